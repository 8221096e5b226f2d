// Stand-in for Minecraft's command source: a permission level and where feedback goes.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final int level;
    private final Consumer<String> output;

    public class_2168(MinecraftServer server, int level, Consumer<String> output) {
        this.server = server;
        this.level = level;
        this.output = output;
    }

    public boolean method_9259(int level) { return this.level >= level; }
    public MinecraftServer method_9211() { return server; }
    /**
     * broadcastToOps is ignored here, while the game also passes the feedback on to other
     * operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { output.accept(feedback.get().getString()); }
    public void sendError(String message) { output.accept(message); }
}
