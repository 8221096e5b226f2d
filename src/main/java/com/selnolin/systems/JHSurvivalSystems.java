/*
 * Tracks thirst and applies temperature exposure for each connected player, driven from the end of
 * every world tick. Thirst values and per-player counters live in static maps keyed by player
 * UUID. They are cleared on server start, set to full thirst on join and removed on disconnect.
 * Each tick walks the world's players, skipping any for whom method_7337 or method_7325 is true,
 * and runs the thirst and temperature steps that the settings enable. The drink hooks add thirst
 * and push the new value to the client through JHNetworking.
 */
package com.selnolin.systems;

import com.selnolin.network.JHNetworking;
import com.selnolin.settings.JHSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

/**
 * Environmental survival systems:
 *   - Dehydration (thirst bar)
 *   - Temperature exposure
 */
public class JHSurvivalSystems {

    // player uuid -> thirst (0-20, same scale as hunger)
    private static final Map<UUID, Integer> thirstMap   = new HashMap<>();
    /**
     * Counts ticks since the last thirst point was lost; it resets to 0 on each drain.
     */
    private static final Map<UUID, Integer> thirstTimers = new HashMap<>();

    // player uuid -> tick counter for temperature checks
    private static final Map<UUID, Integer> tempTimers   = new HashMap<>();

    /**
     * Upper bound for setThirst, and the value given on join and reported for unknown players.
     */
    public static final int MAX_THIRST = 20;
    /**
     * At rate 1.0 one point is lost every 800 ticks (40 seconds), so a full bar of 20 lasts about
     * 16000 ticks.
     */
    private static final int DRAIN_BASE = 800; // ticks between drain at rate 1.0

    // -------------------------------------------------------------------------
    // Registration
    // -------------------------------------------------------------------------

    public static void register() {
        // Registered per world, so each player is handled by the world they are in, while the maps
        // are shared across all worlds.
        ServerTickEvents.END_WORLD_TICK.register(JHSurvivalSystems::tick);

        // Clearing here drops entries left over from an earlier server run in the same process.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            thirstMap.clear();
            thirstTimers.clear();
            tempTimers.clear();
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            UUID uid = handler.field_14140.method_5667();
            // Thirst lives only in these in-memory maps, so each join starts again at full thirst.
            thirstMap.put(uid, MAX_THIRST);
            thirstTimers.put(uid, 0);
            tempTimers.put(uid, 0);
            // Sends the fresh value so the client's display starts in step with the server.
            JHNetworking.sendThirstUpdate(handler.field_14140);
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            UUID uid = handler.field_14140.method_5667();
            thirstMap.remove(uid);
            thirstTimers.remove(uid);
            tempTimers.remove(uid);
        });
    }

    // -------------------------------------------------------------------------
    // Accessors
    // -------------------------------------------------------------------------

    public static int getThirst(UUID uuid) {
        // Unknown players read as full rather than empty.
        return thirstMap.getOrDefault(uuid, MAX_THIRST);
    }

    public static void setThirst(UUID uuid, int val) {
        // Clamps to 0..20, so adding 6 at 17 yields 20, and going below zero stops at 0.
        thirstMap.put(uuid, Math.max(0, Math.min(MAX_THIRST, val)));
    }

    public static void addThirst(UUID uuid, int amount) {
        setThirst(uuid, getThirst(uuid) + amount);
    }

    // -------------------------------------------------------------------------
    // Tick
    // -------------------------------------------------------------------------

    private static void tick(class_3218 world) {
        JHSettings s = JHSettings.get();
        if (!s.enabled) return;

        // Only players in the world being ticked are processed.
        for (class_3222 player : world.method_18456()) {
            if (player.method_7337() || player.method_7325()) continue;

            if (s.thirst)      tickThirst(player, world, s);
            if (s.temperature) tickTemperature(player, world, s);
        }
    }

    // -------------------------------------------------------------------------
    // Thirst
    // -------------------------------------------------------------------------

    private static void tickThirst(class_3222 player, class_3218 world, JHSettings s) {
        UUID uid = player.method_5667();

        // Increment thirst timer
        int timer = thirstTimers.getOrDefault(uid, 0) + 1;
        // Recomputed every tick from the current settings, so a rate change applies at once; rate
        // 2.0 gives 400.
        int interval = (int)(DRAIN_BASE / s.thirstDrainRate);

        // Faster drain when sprinting
        if (player.method_5624()) interval = (int)(interval * 0.3f);

        // Sprinting cuts the interval to 30%, so 800 becomes 240. The timer is compared against
        // this tick's interval, so starting to sprint with the timer already past 240 drains on
        // that tick.
        if (timer >= interval) {
            thirstTimers.put(uid, 0);
            int thirst = getThirst(uid);
            // At 0 the timer still resets, but no update is sent.
            if (thirst > 0) {
                setThirst(uid, thirst - 1);
                JHNetworking.sendThirstUpdate(player);
            }
        } else {
            thirstTimers.put(uid, timer);
        }

        // Read again so the effects below use the value after any drain this tick.
        int thirst = getThirst(uid);

        // Dehydration effects
        if (thirst == 0) {
            // Fully dehydrated: weakness II + slowness III + occasional damage
            if (!player.method_6059(class_1294.field_5911))
                player.method_6092(new class_1293(class_1294.field_5911, 100, 1, false, false));
            // Each effect is added only when absent, so a running one is not refreshed; it is
            // reapplied on the first tick after it expires.
            if (!player.method_6059(class_1294.field_5909))
                player.method_6092(new class_1293(class_1294.field_5909, 100, 2, false, false));

            // Deal 1 damage every 4 seconds when at 0 thirst
            if (world.method_8510() % 80 == 0) {
                // Keyed to world time, so damage lands on world ticks divisible by 80, not 80
                // ticks after thirst reached zero.
                player.method_5643(world.method_48963().method_48825(), 1.0f);
            }
        } else if (thirst <= 5) {
            // Very thirsty: slowness I
            if (!player.method_6059(class_1294.field_5909))
                player.method_6092(new class_1293(class_1294.field_5909, 60, 0, false, false));
            // Weakness starts only at 2 and below, so thirst 3 to 5 gives slowness alone.
            if (thirst <= 2) {
                // Critical: also weakness I
                if (!player.method_6059(class_1294.field_5911))
                    player.method_6092(new class_1293(class_1294.field_5911, 60, 0, false, false));
            }
        }
    }

    // -------------------------------------------------------------------------
    // Temperature
    // -------------------------------------------------------------------------

    private static void tickTemperature(class_3222 player, class_3218 world, JHSettings s) {
        UUID uid = player.method_5667();

        // Run every 2 seconds
        int timer = tempTimers.getOrDefault(uid, 0) + 1;
        tempTimers.put(uid, timer);
        // The counter runs every tick and is never reset, so checks happen on every 40th tick per
        // player. The 120, 100 and 200 gates below test the same counter and can only fire on
        // values that are also multiples of 40.
        if (timer % 40 != 0) return;

        // Get local temperature
        float temp = world.method_23753(player.method_24515()).comp_349().method_8712();
        // The Nether counts as hot whatever the biome value says.
        boolean inNether = world.method_27983() == class_1937.field_25180;
        boolean inEnd = world.method_27983() == class_1937.field_25181;

        // Cold biome + exposed + too little armor = freezing
        if (temp < 0.15f && !player.method_5799()) {
            // Shelter and armor are checked only when the biome value is below 0.15 and
            // method_5799 is false.
            boolean sheltered = isSheltered(player, world);
            if (!sheltered) {
                // Frozen damage + slowness
                int armorPieces = 0;
                // Counts non-empty stacks only, with no check on material.
                for (class_1799 armor : player.method_5661()) {
                    if (!armor.method_7960()) armorPieces++;
                }
                if (armorPieces < 2) { // less than 2 full pieces = freeze
                    if (!player.method_6059(class_1294.field_5909))
                        player.method_6092(new class_1293(class_1294.field_5909, 80, 1, false, true));
                    if (timer % 120 == 0) {
                        // Every multiple of 120 is also a multiple of 40, so this fires every 120
                        // ticks, that is every 6 seconds of exposure.
                        player.method_5643(world.method_48963().method_48836(), 1.5f);
                        player.method_7353(class_2561.method_43470("\u00a7b\u2744 You are freezing!"), true);
                    }
                }
            }
        }

        // Hot biome + no fire resistance = burning
        if (temp > 1.8f || inNether) {
            // Heat damage is skipped while the player has the field_5918 effect.
            if (!player.method_6059(class_1294.field_5918)) {
                // The counter must be a multiple of both 40 and 100 here, so damage lands every
                // 200 ticks (10 seconds), not every 100.
                if (timer % 100 == 0) {
                    player.method_5643(world.method_48963().method_48820(), 1.0f);
                    player.method_7353(class_2561.method_43470("\u00a7c\ud83d\udd25 The heat burns you!"), true);
                }
            }
        }

        // End dimension: chill
        if (inEnd && timer % 200 == 0) {
            // A 120-tick effect added every 200 ticks leaves an 80-tick gap between applications.
            player.method_6092(new class_1293(class_1294.field_5911, 120, 0, false, true));
        }
    }

    /** True if player has at least one solid block above them within 8 blocks. */
    private static boolean isSheltered(class_3222 player, class_3218 world) {
        // Checks the 8 positions directly above the player's block; only that one column counts,
        // so an overhang off to the side gives no shelter.
        class_2338 pos = player.method_24515();
        for (int dy = 1; dy <= 8; dy++) {
            class_2338 above = pos.method_10086(dy);
            class_2680 state = world.method_8320(above);
            // The first position where method_26212 is true ends the search.
            if (state.method_26212(world, above)) return true;
        }
        return false;
    }

    // -------------------------------------------------------------------------
    // Drink actions (called from item use)
    // -------------------------------------------------------------------------

    /** Water bottle: a potion of water (or no potion) without effects. */
    public static boolean isWaterBottle(class_1799 stack) {
        // Only stacks of item field_8574 qualify.
        if (stack.method_7909() != class_1802.field_8574) return false;
        // A missing component counts as water. Otherwise the potion must be absent or equal to
        // field_8991, and the custom effect list must be empty.
        class_1844 contents = stack.method_57824(class_9334.field_49651);
        return contents == null ||
            (contents.comp_2380().map(class_1847.field_8991::equals).orElse(true) && !contents.method_57397().iterator().hasNext());
    }

    public static void onDrinkWater(class_3222 player) {
        // Adds 6 thirst, clamped at 20.
        addThirst(player.method_5667(), 6);
        JHNetworking.sendThirstUpdate(player);
        player.method_7353(class_2561.method_43470("\u00a79\ud83d\udca7 Refreshing!"), true);
    }

    public static void onEatSoup(class_3222 player) {
        // Soup gives 3, half of what water gives, and shows no message.
        addThirst(player.method_5667(), 3);
        JHNetworking.sendThirstUpdate(player);
    }

    public static void onDrinkMilk(class_3222 player) {
        // Milk gives 8, the most of the three drink hooks.
        addThirst(player.method_5667(), 8);
        JHNetworking.sendThirstUpdate(player);
        player.method_7353(class_2561.method_43470("\u00a7f\ud83e\udd5b Milk is hydrating!"), true);
    }
}
