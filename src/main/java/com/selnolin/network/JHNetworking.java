/*
 * Defines three custom packets and the server-side wiring for them: a full settings snapshot sent
 * to clients, one player's thirst value sent to that player, and a settings change sent by a
 * client. When a player joins, the server sends the current JHSettings snapshot and then that
 * player's thirst. An accepted update is copied into the shared JHSettings object returned by
 * JHSettings.get(), method_80 is called on it, and a fresh snapshot goes to every listed player.
 * registerServer registers the payload types, so it has to run before any of these packets is sent
 * or received.
 */
package com.selnolin.network;

import com.selnolin.settings.JHSettings;
import com.selnolin.systems.JHSurvivalSystems;

import io.netty.buffer.ByteBuf;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public class JHNetworking {

    // ---- Payloads ----

    /** Full settings snapshot sent to clients. */
    public record SettingsSyncPayload(
        boolean enabled, float damageMultiplier, boolean doubleDamage,
        float lootChance, boolean perPieceLoot, boolean mobLootPerPiece,
        boolean seasons, int seasonLength,
        boolean thirst, float thirstDrainRate,
        boolean temperature,
        boolean allHostile, boolean phantomsAlways, boolean waterNoFallSave,
        float fallDamageMult, boolean lowDurability, float durabilityMult,
        boolean cropsDifficult, boolean needsWatering, boolean overwaterKills,
        float cropGrowthMult, boolean cropLootPerPiece,
        boolean recipeGate, boolean hardCooking
    ) implements class_8710 {
        /**
         * The wire id "selnolin:settings_sync" is distinct from "settings_update", so each
         * direction is matched with its own codec.
         */
        public static final class_8710.class_9154<SettingsSyncPayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("selnolin", "settings_sync"));

        /**
         * Each write below is paired by position with a read in the decoder lambda, so fields must
         * be added, removed or reordered in both lambdas together, or every later field is
         * misread. With Netty sizes (boolean 1 byte, float 4, int 4), the 17 booleans, 6 floats
         * and 1 int come to 17 + 24 + 4 = 45 bytes per packet.
         */
        public static final class_9139<class_2540, SettingsSyncPayload> CODEC =
            class_9139.method_56438((p, buf) -> {
                buf.method_52964(p.enabled());
                buf.method_52941(p.damageMultiplier());
                buf.method_52964(p.doubleDamage());
                buf.method_52941(p.lootChance());
                buf.method_52964(p.perPieceLoot());
                buf.method_52964(p.mobLootPerPiece());
                buf.method_52964(p.seasons());
                // seasonLength is the only int and is read back with readInt at the same position.
                buf.method_53002(p.seasonLength());
                buf.method_52964(p.thirst());
                buf.method_52941(p.thirstDrainRate());
                buf.method_52964(p.temperature());
                buf.method_52964(p.allHostile());
                buf.method_52964(p.phantomsAlways());
                buf.method_52964(p.waterNoFallSave());
                buf.method_52941(p.fallDamageMult());
                buf.method_52964(p.lowDurability());
                buf.method_52941(p.durabilityMult());
                buf.method_52964(p.cropsDifficult());
                buf.method_52964(p.needsWatering());
                buf.method_52964(p.overwaterKills());
                buf.method_52941(p.cropGrowthMult());
                buf.method_52964(p.cropLootPerPiece());
                buf.method_52964(p.recipeGate());
                buf.method_52964(p.hardCooking());
            },
            buf -> new SettingsSyncPayload(
                buf.readBoolean(), buf.readFloat(), buf.readBoolean(),
                buf.readFloat(), buf.readBoolean(), buf.readBoolean(),
                buf.readBoolean(), buf.readInt(),
                buf.readBoolean(), buf.readFloat(), buf.readBoolean(),
                buf.readBoolean(), buf.readBoolean(), buf.readBoolean(),
                buf.readFloat(), buf.readBoolean(), buf.readFloat(),
                buf.readBoolean(), buf.readBoolean(), buf.readBoolean(),
                buf.readFloat(), buf.readBoolean(),
                buf.readBoolean(), buf.readBoolean())
            );

        /**
         * Returning the same ID that CODEC is registered under is what links an instance to its
         * codec when it is sent.
         */
        @Override public class_8710.class_9154<SettingsSyncPayload> method_56479() { return ID; }
    }

    /** Per-player thirst update: server → client. */
    public record ThirstPayload(int thirst) implements class_8710 {
        public static final class_8710.class_9154<ThirstPayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("selnolin", "thirst_sync"));
        /**
         * The decoder is the record constructor and the encoder is the thirst accessor, both
         * applied through the int codec field_49675.
         */
        public static final class_9139<ByteBuf, ThirstPayload> CODEC =
            class_9135.field_49675.method_56432(ThirstPayload::new, ThirstPayload::thirst);
        @Override public class_8710.class_9154<ThirstPayload> method_56479() { return ID; }
    }

    /** Client → server: request a settings change. */
    public record SettingsUpdatePayload(
        boolean enabled, float damageMultiplier, boolean doubleDamage,
        float lootChance, boolean perPieceLoot, boolean mobLootPerPiece,
        boolean seasons, int seasonLength,
        boolean thirst, float thirstDrainRate,
        boolean temperature,
        boolean allHostile, boolean phantomsAlways, boolean waterNoFallSave,
        float fallDamageMult, boolean lowDurability, float durabilityMult,
        boolean cropsDifficult, boolean needsWatering, boolean overwaterKills,
        float cropGrowthMult, boolean cropLootPerPiece,
        boolean recipeGate, boolean hardCooking
    ) implements class_8710 {
        /**
         * This id is registered only for client-to-server traffic in registerServer.
         */
        public static final class_8710.class_9154<SettingsUpdatePayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("selnolin", "settings_update"));

        /**
         * The layout is the same as the sync codec's, but it is a separate copy, so a field change
         * means editing both codecs and both record headers.
         */
        public static final class_9139<class_2540, SettingsUpdatePayload> CODEC =
            class_9139.method_56438((p, buf) -> {
                buf.method_52964(p.enabled());
                buf.method_52941(p.damageMultiplier());
                buf.method_52964(p.doubleDamage());
                buf.method_52941(p.lootChance());
                buf.method_52964(p.perPieceLoot());
                buf.method_52964(p.mobLootPerPiece());
                buf.method_52964(p.seasons());
                // The int sits between two booleans here as well, matching readInt in the decoder.
                buf.method_53002(p.seasonLength());
                buf.method_52964(p.thirst());
                buf.method_52941(p.thirstDrainRate());
                buf.method_52964(p.temperature());
                buf.method_52964(p.allHostile());
                buf.method_52964(p.phantomsAlways());
                buf.method_52964(p.waterNoFallSave());
                buf.method_52941(p.fallDamageMult());
                buf.method_52964(p.lowDurability());
                buf.method_52941(p.durabilityMult());
                buf.method_52964(p.cropsDifficult());
                buf.method_52964(p.needsWatering());
                buf.method_52964(p.overwaterKills());
                buf.method_52941(p.cropGrowthMult());
                buf.method_52964(p.cropLootPerPiece());
                buf.method_52964(p.recipeGate());
                buf.method_52964(p.hardCooking());
            },
            buf -> new SettingsUpdatePayload(
                buf.readBoolean(), buf.readFloat(), buf.readBoolean(),
                buf.readFloat(), buf.readBoolean(), buf.readBoolean(),
                buf.readBoolean(), buf.readInt(),
                buf.readBoolean(), buf.readFloat(), buf.readBoolean(),
                buf.readBoolean(), buf.readBoolean(), buf.readBoolean(),
                buf.readFloat(), buf.readBoolean(), buf.readFloat(),
                buf.readBoolean(), buf.readBoolean(), buf.readBoolean(),
                buf.readFloat(), buf.readBoolean(),
                buf.readBoolean(), buf.readBoolean())
            );

        @Override public class_8710.class_9154<SettingsUpdatePayload> method_56479() { return ID; }
    }

    // ---- Server setup ----

    public static void registerServer() {
        // Both server-to-client types are registered with their codecs here, so buildSettingsSync
        // and sendThirstUpdate depend on this having run.
        PayloadTypeRegistry.playS2C().register(SettingsSyncPayload.ID, SettingsSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ThirstPayload.ID, ThirstPayload.CODEC);
        // The update type has to be registered before registerGlobalReceiver below can receive it.
        PayloadTypeRegistry.playC2S().register(SettingsUpdatePayload.ID, SettingsUpdatePayload.CODEC);

        // Each joining player gets the whole current settings state, so a client never has to ask
        // for it.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            sender.sendPacket(buildSettingsSync());
            // The thirst value is sent only to the joining player, not broadcast.
            sendThirstUpdate(handler.field_14140);
        });

        // A sender without permission is dropped silently: no settings change, no save call and no
        // resync reply.
        ServerPlayNetworking.registerGlobalReceiver(SettingsUpdatePayload.ID, (payload, context) -> {
            // Only operators, or the host of a singleplayer world, change the world's settings
            if (!context.player().method_5687(2) && !context.server().method_19466(context.player().method_7334())) return;
            // The settings object is changed in place, so any code holding JHSettings.get() sees
            // the new values at once.
            JHSettings s = JHSettings.get();
            // All 24 fields are stored exactly as received, with no clamping, so a sent multiplier
            // of -1.0 stays -1.0.
            applyPayload(payload, s);
            // This runs only after every field has been applied, so it sees the complete new
            // state.
            s.method_80();
            // A new snapshot is built for each recipient from the just-updated settings, so all of
            // them receive the same values.
            context.server().method_3760().method_14571().forEach(p ->
                ServerPlayNetworking.send(p, buildSettingsSync()));
        });
    }

    /**
     * This copies the fields one by one, so a field added to the payload is silently ignored until
     * a matching line is added here.
     */
    private static void applyPayload(SettingsUpdatePayload p, JHSettings s) {
        s.enabled          = p.enabled();
        s.damageMultiplier = p.damageMultiplier();
        s.doubleDamage     = p.doubleDamage();
        s.lootChance       = p.lootChance();
        s.perPieceLoot     = p.perPieceLoot();
        s.mobLootPerPiece  = p.mobLootPerPiece();
        s.seasons          = p.seasons();
        s.seasonLength     = p.seasonLength();
        s.thirst           = p.thirst();
        s.thirstDrainRate  = p.thirstDrainRate();
        s.temperature      = p.temperature();
        s.allHostile       = p.allHostile();
        s.phantomsAlways   = p.phantomsAlways();
        s.waterNoFallSave  = p.waterNoFallSave();
        s.fallDamageMult   = p.fallDamageMult();
        s.lowDurability    = p.lowDurability();
        s.durabilityMult   = p.durabilityMult();
        s.cropsDifficult   = p.cropsDifficult();
        s.needsWatering    = p.needsWatering();
        s.overwaterKills   = p.overwaterKills();
        s.cropGrowthMult   = p.cropGrowthMult();
        s.cropLootPerPiece = p.cropLootPerPiece();
        s.recipeGate       = p.recipeGate();
        s.hardCooking      = p.hardCooking();
    }

    // ---- Helpers ----

    public static SettingsSyncPayload buildSettingsSync() {
        // The snapshot reflects the settings at the moment of the call, and later changes need
        // another call and another send.
        JHSettings s = JHSettings.get();
        // The arguments are positional in record order, so swapping two fields of the same type
        // (for example lootChance and damageMultiplier) compiles but sends each value under the
        // wrong name.
        return new SettingsSyncPayload(
            s.enabled, s.damageMultiplier, s.doubleDamage,
            s.lootChance, s.perPieceLoot, s.mobLootPerPiece,
            s.seasons, s.seasonLength,
            s.thirst, s.thirstDrainRate,
            s.temperature,
            s.allHostile, s.phantomsAlways, s.waterNoFallSave,
            s.fallDamageMult, s.lowDurability, s.durabilityMult,
            s.cropsDifficult, s.needsWatering, s.overwaterKills,
            s.cropGrowthMult, s.cropLootPerPiece,
            s.recipeGate, s.hardCooking);
    }

    /**
     * This sends one player's thirst to that player only and is called from the join handler.
     */
    public static void sendThirstUpdate(class_3222 player) {
        // Thirst is looked up in JHSurvivalSystems by the player's method_5667() value, and the
        // result is wrapped as an int payload.
        ServerPlayNetworking.send(player, new ThirstPayload(JHSurvivalSystems.getThirst(player.method_5667())));
    }
}
