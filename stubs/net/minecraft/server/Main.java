// Stand-in for Minecraft's dedicated server launcher: loads the mods, opens the world, ticks and reads console commands.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_2168;

public class Main {
    public static void main(String[] args) throws Exception {
        FabricLoaderImpl.init();
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
        server.start();
        System.out.println("Done! Type a command, or stop");
        Thread ticker = new Thread(() -> {
            while (true) {
                synchronized (server) { server.tick(); }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        ticker.setDaemon(true);
        ticker.start();
        class_2168 console = new class_2168(server, 4, System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Here the loop itself ends on the line stop or at end of input, whereas in Minecraft stop
        // is a command the server runs.
        for (String line; (line = in.readLine()) != null && !line.strip().equals("stop"); ) {
            if (!line.isBlank()) synchronized (server) { server.execute(console, line.strip()); }
        }
        ticker.interrupt();
        synchronized (server) { server.stop(); }
        System.out.println("Stopped, world saved.");
    }
}
