// Stand-in for Minecraft's server world: ticks time, random ticks, entities and (in the overworld) the phantom spawner.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    /** Random ticks per 16x16x16 section each tick, as the game's default randomTickSpeed. */
    private static final int RANDOM_TICK_SPEED = 3;
    public final MinecraftServer server;
    private final class_26 stateManager;
    private final class_2910 phantomSpawner = new class_2910();
    public final Map<class_2398, Integer> particles = new HashMap<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key, Path dir, float biomeTemperature) {
        super(key, false, new Data());
        this.server = server;
        this.stateManager = new class_26(dir.resolve(key.id().method_12832()).resolve("data"));
        data.biome = new class_1959(biomeTemperature);
    }

    /** The same world as a client sees it. */
    public class_1937 clientView() { return new class_1937(method_27983(), true, data); }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : data.entities) if (e instanceof class_3222 p) players.add(p);
        return players;
    }

    public class_26 method_17983() { return stateManager; }

    /**
     * Returns count here; the game returns how many players received them.
     */
    public int method_14199(class_2398 type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.merge(type, count, Integer::sum);
        return count;
    }

    /** Breaks the block at a position and rolls its loot table: the drops. */
    public List<class_1799> breakBlock(class_2338 pos) {
        class_2248 block = method_8320(pos).method_26204();
        method_8501(pos, class_2246.field_10124.method_9564());
        return server.lootTable(class_7923.field_41175.method_10221(block)).generate(new class_47(method_8409()));
    }

    public void tick() {
        data.time++;
        for (var e : new ArrayList<>(data.blocks.entrySet()))
            if (method_8409().method_43048(4096) < RANDOM_TICK_SPEED)
                e.getValue().method_26204().method_9514(e.getValue(), this, e.getKey(), method_8409());
        for (class_1297 e : new ArrayList<>(data.entities)) e.tick();
        if (method_27983() == field_25179) phantomSpawner.method_6445(this, true, false);
    }
}
