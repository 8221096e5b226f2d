// Stand-in for Minecraft's game client: joins servers (or a singleplayer world on an integrated server), opens screens, renders frames.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final int SCALE = 2;
    private static class_310 instance;
    public class_746 field_1724;
    public class_1937 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 currentScreen;
    public class_3244 connection;
    public MinecraftServer integratedServer;
    public Path savesDir = Path.of("saves");
    private final class_1041 window = new class_1041(480, 270);

    /** Another game client, as on another machine; the first one made is the one game client. */
    public class_310() {
        FabricLoaderImpl.init();
        if (instance == null) instance = this;
    }

    public static class_310 method_1551() { return instance != null ? instance : new class_310(); }

    public class_1041 method_22683() { return window; }

    /**
     * Runs at once here; the game queues off-thread tasks for the client thread.
     */
    public void execute(Runnable task) { task.run(); }

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) screen.open(this, window.method_4486(), window.method_4502());
    }

    /** Starts a singleplayer world on an integrated server and joins it. */
    public void startWorld(Path dir) {
        integratedServer = new MinecraftServer(dir);
        integratedServer.hostName = "Player";
        integratedServer.start();
        joinServer(integratedServer, "Player");
    }

    /** Joins a server: the server's JOIN callbacks, then the client's. */
    public void joinServer(MinecraftServer server, String name) {
        class_3218 overworld = server.method_3847(class_1937.field_25179);
        class_3222 player = new class_3222(overworld, name);
        connection = new class_3244(server, player, this);
        field_1687 = overworld.clientView();
        field_1724 = new class_746(field_1687, player.method_5667());
        server.join(connection);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, ClientPlayNetworking::send, this);
    }

    /** Leaves the world: disconnects, and stops and saves an integrated server. */
    public void leave() {
        connection.server.disconnect(connection);
        if (integratedServer != null) integratedServer.stop();
        integratedServer = null;
        connection = null;
        field_1724 = null;
        field_1687 = null;
    }

    /** Renders a frame: the HUD over the world, then the open screen. */
    public BufferedImage renderFrame(int mouseX, int mouseY) {
        BufferedImage image = new BufferedImage(window.method_4486() * SCALE, window.method_4502() * SCALE, BufferedImage.TYPE_INT_ARGB);
        class_332 ctx = new class_332(image, SCALE);
        ctx.method_25294(0, 0, window.method_4486(), window.method_4502(), field_1687 != null ? 0xFF5A7D3A : 0xFF202020);
        if (field_1687 != null) HudRenderCallback.EVENT.invoker().onHudRender(ctx, new class_9779() {});
        if (currentScreen != null) currentScreen.method_25394(ctx, mouseX, mouseY, 0f);
        return image;
    }

    /** Renders a frame and saves it as a PNG: the frame. */
    public BufferedImage saveFrame(Path png) throws IOException {
        BufferedImage frame = renderFrame(0, 0);
        ImageIO.write(frame, "png", png.toFile());
        return frame;
    }
}
