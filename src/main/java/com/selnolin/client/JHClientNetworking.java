/*
 * Carries difficulty settings between this client and the server in both directions, plus
 * per-player thirst from the server. scheduleSettingsPush stores a snapshot in pendingSettings,
 * and the JOIN handler wired by register() hands that snapshot to sendSettingsToServer exactly
 * once. The two receivers write incoming server data into shared client state: the
 * JHSettings.get() instance and the JHSurvivalSystems thirst cache. register() must be called
 * before a connection joins, or the pending snapshot is never sent.
 */
package com.selnolin.client;

import com.selnolin.network.JHNetworking;
import com.selnolin.settings.JHSettings;
import com.selnolin.systems.JHSurvivalSystems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

/**
 * Client-side networking.
 *
 * On join:  push the scheduled settings (if any) to the server.
 *
 * Receive:  server settings broadcast → update local JHSettings
 *           so the HUD and any UI reflects what the server is enforcing.
 *
 * Receive:  thirst sync from server → update JHSurvivalSystems client-side cache.
 */
@Environment(EnvType.CLIENT)
public class JHClientNetworking {

    // Temporary storage: a copy of the settings to push once JOIN fires.
    private static JHSettings pendingSettings = null;

    /**
     * The snapshot is taken at call time, so later edits to s are not sent, and a second call
     * replaces the first snapshot. Any field added to JHSettings must be added here, in the sync
     * receiver below and in sendSettingsToServer, or it is not carried.
     */
    public static void scheduleSettingsPush(JHSettings s) {
        // Copy current settings — we'll push these once the connection is ready
        pendingSettings = new JHSettings();
        pendingSettings.enabled             = s.enabled;
        pendingSettings.damageMultiplier    = s.damageMultiplier;
        pendingSettings.doubleDamage        = s.doubleDamage;
        pendingSettings.lootChance          = s.lootChance;
        pendingSettings.perPieceLoot        = s.perPieceLoot;
        pendingSettings.mobLootPerPiece     = s.mobLootPerPiece;
        pendingSettings.seasons             = s.seasons;
        pendingSettings.seasonLength        = s.seasonLength;
        pendingSettings.thirst              = s.thirst;
        pendingSettings.thirstDrainRate     = s.thirstDrainRate;
        pendingSettings.temperature         = s.temperature;
        pendingSettings.allHostile          = s.allHostile;
        pendingSettings.phantomsAlways      = s.phantomsAlways;
        pendingSettings.waterNoFallSave     = s.waterNoFallSave;
        pendingSettings.fallDamageMult      = s.fallDamageMult;
        pendingSettings.lowDurability       = s.lowDurability;
        pendingSettings.durabilityMult      = s.durabilityMult;
        pendingSettings.cropsDifficult      = s.cropsDifficult;
        pendingSettings.needsWatering       = s.needsWatering;
        pendingSettings.overwaterKills      = s.overwaterKills;
        pendingSettings.cropGrowthMult      = s.cropGrowthMult;
        pendingSettings.cropLootPerPiece    = s.cropLootPerPiece;
        pendingSettings.recipeGate          = s.recipeGate;
        pendingSettings.hardCooking         = s.hardCooking;
    }

    public static void register() {

        // When the client joins a server, push the pending settings to it.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // With nothing scheduled, joining sends nothing.
            if (pendingSettings == null) return;
            JHSettings p = pendingSettings;
            // Clearing before sending makes each scheduled push fire on one join only; later joins
            // send nothing until scheduleSettingsPush is called again.
            pendingSettings = null;
            // Send on the client thread
            client.execute(() -> sendSettingsToServer(p));
        });

        // Server broadcasts settings —
        // update local JHSettings so the HUD reflects it correctly.
        ClientPlayNetworking.registerGlobalReceiver(JHNetworking.SettingsSyncPayload.ID,
            (payload, ctx) -> ctx.client().execute(() -> {
                // Overwrites the shared settings instance in place, so anything holding
                // JHSettings.get() sees the server's values, and any local edits made before this
                // broadcast are replaced.
                JHSettings s = JHSettings.get();
                s.enabled             = payload.enabled();
                s.damageMultiplier    = payload.damageMultiplier();
                s.doubleDamage        = payload.doubleDamage();
                s.lootChance          = payload.lootChance();
                s.perPieceLoot        = payload.perPieceLoot();
                s.mobLootPerPiece     = payload.mobLootPerPiece();
                s.seasons             = payload.seasons();
                s.seasonLength        = payload.seasonLength();
                s.thirst              = payload.thirst();
                s.thirstDrainRate     = payload.thirstDrainRate();
                s.temperature         = payload.temperature();
                s.allHostile          = payload.allHostile();
                s.phantomsAlways      = payload.phantomsAlways();
                s.waterNoFallSave     = payload.waterNoFallSave();
                s.fallDamageMult      = payload.fallDamageMult();
                s.lowDurability       = payload.lowDurability();
                s.durabilityMult      = payload.durabilityMult();
                s.cropsDifficult      = payload.cropsDifficult();
                s.needsWatering       = payload.needsWatering();
                s.overwaterKills      = payload.overwaterKills();
                s.cropGrowthMult      = payload.cropGrowthMult();
                s.cropLootPerPiece    = payload.cropLootPerPiece();
                s.recipeGate          = payload.recipeGate();
                s.hardCooking         = payload.hardCooking();
            })
        );

        // Server sends thirst for this player — update client-side cache
        ClientPlayNetworking.registerGlobalReceiver(JHNetworking.ThirstPayload.ID,
            (payload, ctx) -> ctx.client().execute(() -> {
                class_310 mc = ctx.client();
                // Thirst that arrives while field_1724 is null is dropped, not kept for later;
                // otherwise it is stored under that player's method_5667 key, which is the same
                // key the HUD reads.
                if (mc.field_1724 != null)
                    JHSurvivalSystems.setThirst(mc.field_1724.method_5667(), payload.thirst());
            })
        );
    }

    /**
     * When canSend is false the settings are dropped without retry, and because the JOIN handler
     * has already cleared pendingSettings, that snapshot is lost.
     */
    public static void sendSettingsToServer(JHSettings s) {
        // Skip if the server doesn't accept settings updates
        if (!ClientPlayNetworking.canSend(JHNetworking.SettingsUpdatePayload.ID)) return;
        // Arguments are positional and must follow the order of the SettingsUpdatePayload
        // components, which this call lists in the same sequence as the field copies above.
        ClientPlayNetworking.send(new JHNetworking.SettingsUpdatePayload(
            s.enabled, s.damageMultiplier, s.doubleDamage,
            s.lootChance, s.perPieceLoot, s.mobLootPerPiece,
            s.seasons, s.seasonLength,
            s.thirst, s.thirstDrainRate, s.temperature,
            s.allHostile, s.phantomsAlways,
            s.waterNoFallSave, s.fallDamageMult,
            s.lowDurability, s.durabilityMult,
            s.cropsDifficult, s.needsWatering, s.overwaterKills,
            s.cropGrowthMult, s.cropLootPerPiece,
            s.recipeGate, s.hardCooking
        ));
    }
}
