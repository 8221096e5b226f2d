// Stand-in for Minecraft's world: time, block states, biomes and entities. A client world views a server world's data.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>(class_2960.method_60655("minecraft", "overworld"));
    public static final class_5321<class_1937> field_25180 = new class_5321<>(class_2960.method_60655("minecraft", "the_nether"));
    public static final class_5321<class_1937> field_25181 = new class_5321<>(class_2960.method_60655("minecraft", "the_end"));

    public final boolean field_9236;
    private final class_5321<class_1937> key;
    protected final Data data;
    private final class_8109 damageSources = new class_8109();

    /** What the server keeps and a client sees: time, blocks, biomes, entities. */
    protected static final class Data {
        long time;
        final Map<class_2338, class_2680> blocks = new HashMap<>();
        final Map<class_2338, class_1959> biomes = new HashMap<>();
        class_1959 biome;
        final List<class_1297> entities = new ArrayList<>();
        final class_5819 random = new class_5819(System.nanoTime());
    }

    protected class_1937(class_5321<class_1937> key, boolean client, Data data) {
        this.key = key;
        this.field_9236 = client;
        this.data = data;
    }

    public class_5321<class_1937> method_27983() { return key; }
    public boolean method_8608() { return field_9236; }
    public long method_8510() { return data.time; }
    public void setTime(long time) { data.time = time; }
    /**
     * Night here is only day time 13000 to 22999 of each 24000-tick day, while the game's isNight
     * checks the sky's darkness, which weather also changes.
     */
    public boolean method_23886() { long day = data.time % 24000; return day >= 13000 && day < 23000; }
    public class_5819 method_8409() { return data.random; }
    public class_8109 method_48963() { return damageSources; }

    public class_6880<class_1959> method_23753(class_2338 pos) { return new class_6880<>(data.biomes.getOrDefault(pos, data.biome)); }
    /** As world generation would: the biome at a position. */
    public void setBiome(class_2338 pos, float temperature) { data.biomes.put(pos, new class_1959(temperature)); }

    public class_2680 method_8320(class_2338 pos) { return data.blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        class_2680 old = method_8320(pos);
        if (state.method_26204() == class_2246.field_10124) data.blocks.remove(pos); else data.blocks.put(pos, state);
        old.method_26204().method_9536(old, this, pos, state, false);
        return true;
    }

    public boolean method_8649(class_1297 entity) { return data.entities.add(entity); }
    public List<class_1297> entities() { return data.entities; }

    /**
     * A negative maxDistance still limits the search here, to its square, while the game then
     * takes a player at any distance.
     */
    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 closest = null;
        double best = maxDistance * maxDistance;
        for (class_1297 e : data.entities) {
            if (e instanceof class_1657 p && !p.method_7325() && e.method_5858(entity) <= best) {
                best = e.method_5858(entity);
                closest = p;
            }
        }
        return closest;
    }
}
