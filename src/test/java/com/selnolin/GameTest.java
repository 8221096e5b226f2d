package com.selnolin;

import com.selnolin.settings.JHSettings;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/** A singleplayer world on the stand-in game client, the mod loaded by the loader as the game starts. */
public abstract class GameTest {
    /**
     * One client serves every test, so leave() must reset it after each one.
     */
    protected static final class_310 client = class_310.method_1551();
    @TempDir protected Path dir;
    protected MinecraftServer server;
    protected class_3218 world;
    protected class_3222 player;

    /** Creates the world, joins it, and switches the mod on. */
    protected JHSettings startWorld() {
        // Each test gets a fresh temp folder, so no world carries over between tests.
        client.startWorld(dir.resolve("world"));
        server = client.integratedServer;
        world = server.method_3847(class_1937.field_25179);
        player = server.method_3760().method_14571().get(0);
        // The mod is turned on here, whatever the loaded settings say.
        JHSettings.get().enabled = true;
        return JHSettings.get();
    }

    /** A water bottle as the game makes it: a potion whose contents are water. */
    protected static class_1799 waterBottle() {
        return new class_1799(class_1802.field_8574).set(class_9334.field_49651, new class_1844(Optional.of(class_1847.field_8991), List.of()));
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    @AfterEach
    void leave() {
        // A test that never joined has no connection to leave. The screen is cleared either way,
        // so the next test starts with none.
        if (client.connection != null) client.leave();
        client.method_1507(null);
    }
}
