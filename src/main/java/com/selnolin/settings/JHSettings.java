/*
 * Holds every gameplay toggle and tuning value as public fields on one shared instance, which
 * other systems read through get(). That instance starts as a default-valued object. On server
 * start it is replaced by whatever the overworld's state storage returns for ID through TYPE,
 * which pairs the default constructor with fromNbt. method_75 writes each field under its own key
 * and fromNbt reads the same keys back, so adding a field means changing both. Until
 * SERVER_STARTED fires, get() returns defaults, not saved values.
 */
package com.selnolin.settings;

import com.selnolin.SelnoLinMod;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * Global settings stored in the world save file.
 * All system toggles live here.
 */
public class JHSettings extends class_18 {

    // ── Master toggle ─────────────────────────────────────────────────────────
    public boolean enabled = false;

    // ── Combat ────────────────────────────────────────────────────────────────
    public boolean doubleDamage = true;
    /**
     * A plain float with no clamping; fromNbt accepts any stored value for it.
     */
    public float damageMultiplier = 2.0f;
    public boolean perPieceLoot = true;
    public float lootChance = 0.10f; // base chance per piece

    // ── Crops ─────────────────────────────────────────────────────────────────
    public boolean cropsDifficult = true;
    /**
     * When off, the crop water tick and watering both stop, and JHCropSystem.getGrowthMult ignores
     * the water level entirely.
     */
    public boolean needsWatering = true;
    /**
     * Checked only on a drain step whose new level is still at least OVERWATER (9); each such step
     * then removes the crop with a 25% chance.
     */
    public boolean overwaterKills = true;
    /**
     * Starting factor in JHCropSystem.getGrowthMult before the water and season factors multiply
     * in; for example 0.5 × 0.15 for dry soil × 0.8 in spring gives 0.06.
     */
    public float cropGrowthMult = 0.5f;   // 50% growth speed
    public boolean cropLootPerPiece = true;

    // ── Seasons ───────────────────────────────────────────────────────────────
    public boolean seasons = true;
    /**
     * Used as a divisor in JHSeasons.getCurrent, so it must stay positive; a year is four of
     * these, so 24000 gives a 96000-tick year.
     */
    public int seasonLength = 24000; // ticks per season (1 Minecraft day = 1 season)

    // ── Environmental Survival ────────────────────────────────────────────────
    public boolean thirst = true;
    /**
     * Divides the drain intervals: 2.0 turns the 800-tick thirst interval into 400. A value of 0
     * gives an infinite float quotient, which casts to Integer.MAX_VALUE, so thirst drain in
     * effect never fires.
     */
    public float thirstDrainRate = 1.0f;   // multiplier on drain speed
    /**
     * Read per player each world tick by JHSurvivalSystems alongside thirst; both also require
     * enabled.
     */
    public boolean temperature = true;

    // ── Mobs ──────────────────────────────────────────────────────────────────
    public boolean allHostile = false;
    public boolean phantomsAlways = false; // phantoms regardless of sleep
    public boolean mobLootPerPiece = true;

    // ── Falling ───────────────────────────────────────────────────────────────
    public boolean waterNoFallSave = false;
    public float fallDamageMult = 1.0f;

    // ── Items ─────────────────────────────────────────────────────────────────
    public boolean lowDurability = true;
    public float durabilityMult = 0.15f;

    // ── Crafting ──────────────────────────────────────────────────────────────
    public boolean recipeGate = true;
    public boolean hardCooking = true;

    // ── Persistence ───────────────────────────────────────────────────────────

    public static final String ID = "jh_settings";
    /**
     * The first two arguments give the default-object and stored-data constructors that load and
     * persist request under ID; the third is passed as null.
     */
    public static final class_18.class_8645<JHSettings> TYPE = new class_18.class_8645<>(
        JHSettings::new,
        JHSettings::fromNbt,
        null
    );

    /**
     * Holds defaults until the server starts, and load swaps the reference. Code that kept an old
     * object across a restart would therefore see stale values, which is why callers go through
     * get().
     */
    private static JHSettings instance = new JHSettings();

    public static JHSettings get() {
        return instance;
    }

    /** Hooks settings loading and saving into the server lifecycle. */
    public static void register() {
        // Because loading waits for SERVER_STARTED, anything reading get() earlier in startup sees
        // default values.
        ServerLifecycleEvents.SERVER_STARTED
            .register(server -> load(server));
        // On stop this only calls method_80 on whichever instance load installed.
        ServerLifecycleEvents.SERVER_STOPPING
            .register(server -> save(server));
    }

    /**
     * Fetches the state storage of the world keyed by class_1937.field_25179, installs the object
     * it returns for ID, and logs the enabled flag.
     */
    private static void load(MinecraftServer server) {
        class_26 psm = server.method_3847(class_1937.field_25179)
            .method_17983();
        instance = psm.method_17924(TYPE, ID);
        SelnoLinMod.LOGGER.info("[SelnoLin] Settings loaded. Enabled: {}", instance.enabled);
    }

    private static void save(MinecraftServer server) {
        instance.method_80();
    }

    /** Marks settings dirty so they are written on the next world save. */
    public static void persist(MinecraftServer server) {
        // Repeats the lookup done in load but discards its result, then calls method_80 on the
        // current instance; the server argument serves only that lookup.
        class_26 psm = server.method_3847(class_1937.field_25179)
            .method_17983();
        psm.method_17924(TYPE, ID);
        instance.method_80();
    }

    // ── NBT ───────────────────────────────────────────────────────────────────

    public static JHSettings fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        // Starts from a default object, so any key absent from the tag keeps its field default
        // instead of reading as false or zero.
        JHSettings s = new JHSettings();
        if (nbt.method_10545("enabled")) s.enabled = nbt.method_10577("enabled");
        if (nbt.method_10545("doubleDamage")) s.doubleDamage = nbt.method_10577("doubleDamage");
        if (nbt.method_10545("damageMultiplier")) s.damageMultiplier = nbt.method_10583("damageMultiplier");
        if (nbt.method_10545("perPieceLoot")) s.perPieceLoot = nbt.method_10577("perPieceLoot");
        if (nbt.method_10545("lootChance")) s.lootChance = nbt.method_10583("lootChance");
        if (nbt.method_10545("cropsDifficult")) s.cropsDifficult = nbt.method_10577("cropsDifficult");
        if (nbt.method_10545("needsWatering")) s.needsWatering = nbt.method_10577("needsWatering");
        if (nbt.method_10545("overwaterKills")) s.overwaterKills = nbt.method_10577("overwaterKills");
        if (nbt.method_10545("cropGrowthMult")) s.cropGrowthMult = nbt.method_10583("cropGrowthMult");
        if (nbt.method_10545("cropLootPerPiece")) s.cropLootPerPiece = nbt.method_10577("cropLootPerPiece");
        if (nbt.method_10545("seasons")) s.seasons = nbt.method_10577("seasons");
        // The only int setting, so it is read and written with different methods from the boolean
        // and float fields; the getter here and the setter in method_75 must keep agreeing on
        // type.
        if (nbt.method_10545("seasonLength")) s.seasonLength = nbt.method_10550("seasonLength");
        if (nbt.method_10545("thirst")) s.thirst = nbt.method_10577("thirst");
        if (nbt.method_10545("thirstDrainRate")) s.thirstDrainRate = nbt.method_10583("thirstDrainRate");
        if (nbt.method_10545("temperature")) s.temperature = nbt.method_10577("temperature");
        if (nbt.method_10545("allHostile")) s.allHostile = nbt.method_10577("allHostile");
        if (nbt.method_10545("phantomsAlways")) s.phantomsAlways = nbt.method_10577("phantomsAlways");
        if (nbt.method_10545("mobLootPerPiece")) s.mobLootPerPiece = nbt.method_10577("mobLootPerPiece");
        if (nbt.method_10545("waterNoFallSave")) s.waterNoFallSave = nbt.method_10577("waterNoFallSave");
        if (nbt.method_10545("fallDamageMult")) s.fallDamageMult = nbt.method_10583("fallDamageMult");
        if (nbt.method_10545("lowDurability")) s.lowDurability = nbt.method_10577("lowDurability");
        if (nbt.method_10545("durabilityMult")) s.durabilityMult = nbt.method_10583("durabilityMult");
        if (nbt.method_10545("recipeGate")) s.recipeGate = nbt.method_10577("recipeGate");
        if (nbt.method_10545("hardCooking")) s.hardCooking = nbt.method_10577("hardCooking");
        return s;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
        nbt.method_10556("enabled", enabled);
        nbt.method_10556("doubleDamage", doubleDamage);
        nbt.method_10548("damageMultiplier", damageMultiplier);
        nbt.method_10556("perPieceLoot", perPieceLoot);
        nbt.method_10548("lootChance", lootChance);
        nbt.method_10556("cropsDifficult", cropsDifficult);
        nbt.method_10556("needsWatering", needsWatering);
        nbt.method_10556("overwaterKills", overwaterKills);
        nbt.method_10548("cropGrowthMult", cropGrowthMult);
        nbt.method_10556("cropLootPerPiece", cropLootPerPiece);
        nbt.method_10556("seasons", seasons);
        nbt.method_10569("seasonLength", seasonLength);
        nbt.method_10556("thirst", thirst);
        nbt.method_10548("thirstDrainRate", thirstDrainRate);
        nbt.method_10556("temperature", temperature);
        nbt.method_10556("allHostile", allHostile);
        nbt.method_10556("phantomsAlways", phantomsAlways);
        nbt.method_10556("mobLootPerPiece", mobLootPerPiece);
        nbt.method_10556("waterNoFallSave", waterNoFallSave);
        nbt.method_10548("fallDamageMult", fallDamageMult);
        nbt.method_10556("lowDurability", lowDurability);
        nbt.method_10548("durabilityMult", durabilityMult);
        nbt.method_10556("recipeGate", recipeGate);
        nbt.method_10556("hardCooking", hardCooking);
        return nbt;
    }
}
