package com.selnolin.systems;

import com.selnolin.settings.JHSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2513;
import net.minecraft.class_2523;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * Crop difficulty system.
 *
 * Tracks per-block water levels and handles growth multipliers,
 * watering interactions, drying out and overwater death.
 */
public class JHCropSystem {

    // block pos (long encoded) -> water level 0-10
    private static final Map<Long, Integer> waterLevels = new HashMap<>();
    // block pos -> ticks since last water check
    private static final Map<Long, Integer> waterTimers = new HashMap<>();

    // Water level thresholds
    public static final int MAX_WATER = 10;
    /**
     * At or below MIN_WATER growth is multiplied by 0.15, and at or above OVERWATER by 0.3. A crop
     * draining from 10 to 9 also risks dying.
     */
    public static final int MIN_WATER = 2;
    public static final int OVERWATER = 9;

    // Ticks between water level decreases (~5 minutes = 6000 ticks)
    private static final int DRAIN_BASE = 6000;

    // -------------------------------------------------------------------------
    // Registration
    // -------------------------------------------------------------------------

    public static void register() {
        // The tick is registered for every world and filters to one world inside, because keys
        // hold only a position.
        ServerTickEvents.END_WORLD_TICK.register(JHCropSystem::tick);

        // Watering: a water bottle (a potion without contents or effects) used on a crop
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            // The result is field_5812 only when waterCrop actually added water. A bottle used on
            // a non-crop, or with the system off, yields field_5811.
            return JHSurvivalSystems.isWaterBottle(player.method_5998(hand))
                && world instanceof class_3218 sw && waterCrop(sw, hit.method_17777())
                ? class_1269.field_5812 : class_1269.field_5811;
        });
    }

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    /** Starts tracking a crop block if it is not tracked yet. */
    public static void ensureTracked(class_2338 pos) {
        // Existing levels are left alone, so calling this on an already watered crop does not
        // reset it to 7.
        long key = pos.method_10063();
        if (!waterLevels.containsKey(key)) {
            // New crops start at 7. One watering brings them to 9, which already counts as
            // overwatered.
            waterLevels.put(key, 7);
            waterTimers.put(key, 0);
        }
    }

    /** Resets tracking for a newly placed crop. */
    public static void onCropPlaced(class_2338 pos) {
        long key = pos.method_10063();
        // Unlike ensureTracked, placement overwrites any old level left at the same position.
        waterLevels.put(key, 7);
        waterTimers.put(key, 0);
    }

    /**
     * Both maps are cleared together to stay in step, since tick iterates waterTimers but reads
     * levels from waterLevels.
     */
    public static void onCropRemoved(class_2338 pos) {
        long key = pos.method_10063();
        waterLevels.remove(key);
        waterTimers.remove(key);
    }

    /**
     * Water level at a crop position, 0 to 10. Returns 5 for untracked crops.
     */
    public static int getWaterLevel(class_2338 pos) {
        // Untracked positions read as 5, which is above MIN_WATER and below OVERWATER, so they get
        // no water penalty.
        return waterLevels.getOrDefault(pos.method_10063(), 5);
    }

    /**
     * Get the total growth multiplier for a crop at a position.
     * Combines configured growth speed, water level, and season.
     *
     * @param level  The server world
     * @param pos    Crop position
     * @param cropId Registry path of the crop block (e.g., "wheat")
     * @return Multiplier in the range 0.0 to 1.0+
     */
    public static float getGrowthMult(class_3218 level, class_2338 pos, String cropId) {
        JHSettings s = JHSettings.get();
        // Example: base 0.5 with water at 2 gives 0.075. A warm crop in winter then multiplies
        // that by 0.1, giving 0.0075.
        float base = s.cropGrowthMult;

        if (s.needsWatering) {
            int water = getWaterLevel(pos);
            if (water <= MIN_WATER) {
                base *= 0.15f;
            } else if (water >= OVERWATER) {
                base *= 0.3f;
            }
        }

        // With the master toggle off but seasons on, JHSeasons reports summer, so warm crops keep
        // 1.0 and cool crops get 0.6.
        if (s.seasons) {
            base *= JHSeasons.getGrowthMult(level.method_8510(), cropId);
        }

        return base;
    }

    /** Adds water to the crop at the given position. */
    public static boolean waterCrop(class_3218 world, class_2338 pos) {
        JHSettings s = JHSettings.get();
        if (!s.enabled || !s.cropsDifficult || !s.needsWatering) return false;

        class_2680 state = world.method_8320(pos);
        if (!isCrop(state)) return false;

        long key = pos.method_10063();
        // An untracked crop starts from 5, so its first watering lands on 7, the same as a freshly
        // placed crop. Levels cap at 10.
        int current = waterLevels.getOrDefault(key, 5);
        waterLevels.put(key, Math.min(MAX_WATER, current + 2));
        // An existing timer is kept, so watering does not delay the next drain.
        waterTimers.putIfAbsent(key, 0);

        world.method_14199(class_2398.field_11202,
            pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
            12, 0.3, 0.3, 0.3, 0.1);
        return true;
    }

    // -------------------------------------------------------------------------
    // Tick: drain water + apply overwater death
    // -------------------------------------------------------------------------

    private static void tick(class_3218 world) {
        JHSettings s = JHSettings.get();
        if (!s.enabled || !s.cropsDifficult || !s.needsWatering) return;

        // Only run full tick every 20 ticks (1 second)
        if (world.method_8510() % 20 != 0) return;
        // Tracked positions are the overworld's: the other worlds' ticks would drain them again
        if (world.method_27983() != class_1937.field_25179) return;

        // The 200-tick floor applies from thirstDrainRate 30 upward. At the default 1.0 a level
        // drains every 6000 ticks, so a crop placed at 7 dries out after 42000 ticks.
        int drainTicks = Math.max(200, (int)(DRAIN_BASE / s.thirstDrainRate));
        List<Long> toRemove = new ArrayList<>();

        // This loop iterates a snapshot and defers removals to toRemove, so the maps only shrink
        // after the loop ends.
        for (Map.Entry<Long, Integer> entry : new HashMap<>(waterTimers).entrySet()) {
            long key = entry.getKey();
            // The timer gains 20 because this body runs once every 20 game ticks, which keeps
            // timers counted in ticks.
            int timer = entry.getValue() + 20;

            if (timer >= drainTicks) {
                waterTimers.put(key, 0);
                int level = waterLevels.getOrDefault(key, 5) - 1;

                // Tracking is dropped even when the block is no longer a crop, which also clears
                // entries for positions that changed.
                if (level <= 0) {
                    class_2338 pos = class_2338.method_10092(key);
                    if (isCrop(world.method_8320(pos))) {
                        world.method_8501(pos, class_2246.field_10124.method_9564());
                        world.method_14199(class_2398.field_11251,
                            pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                            5, 0.2, 0.2, 0.2, 0.01);
                    }
                    toRemove.add(key);
                } else {
                    waterLevels.put(key, level);

                    // The check runs after the decrement, so only a crop that stood at 10 can die
                    // here. Each watering up to 10 gives one 25% roll, on the drain from 10 to 9.
                    if (s.overwaterKills && level >= OVERWATER) {
                        class_2338 pos = class_2338.method_10092(key);
                        if (isCrop(world.method_8320(pos)) && world.method_8409().method_43057() < 0.25f) {
                            world.method_8501(pos, class_2246.field_10124.method_9564());
                            world.method_14199(class_2398.field_11202,
                                pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                                8, 0.2, 0.2, 0.2, 0.1);
                            toRemove.add(key);
                        }
                    }
                }
            } else {
                waterTimers.put(key, timer);
            }
        }

        toRemove.forEach(k -> { waterLevels.remove(k); waterTimers.remove(k); });
    }

    public static boolean isCrop(class_2680 state) {
        // Only blocks of these three classes count. waterCrop ignores anything else, and tick only
        // removes matching blocks.
        return state.method_26204() instanceof class_2302
            || state.method_26204() instanceof class_2513
            || state.method_26204() instanceof class_2523;
    }
}
