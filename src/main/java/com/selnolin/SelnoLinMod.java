/*
 * Runs the mod's one-time common startup in a fixed order: settings first, then server networking
 * and commands, then a loot condition type and the loot modifiers, and last the survival and crop
 * systems, logging before and after.
 */
package com.selnolin;

import com.selnolin.command.JHCommand;
import com.selnolin.loot.JHDifficultyLootCondition;
import com.selnolin.loot.JHLootModifier;
import com.selnolin.network.JHNetworking;
import com.selnolin.settings.JHSettings;
import com.selnolin.systems.JHCropSystem;
import com.selnolin.systems.JHSurvivalSystems;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5342;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelnoLinMod implements ModInitializer {
    /**
     * MOD_ID names the logger and is also the namespace of the difficulty_check identifier
     * registered below, so changing it changes the registered condition id.
     */
    public static final String MOD_ID = "selnolin";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[SelnoLin] Loading...");

        // Settings
        JHSettings.register();

        // Networking
        JHNetworking.registerServer();

        // Commands
        JHCommand.register();

        // Loot conditions + modifiers
        JHDifficultyLootCondition.TYPE = class_2378.method_10230(
            class_7923.field_41135,
            class_2960.method_60655(MOD_ID, "difficulty_check"),
            new class_5342(JHDifficultyLootCondition.CODEC)
        );
        // Runs after JHDifficultyLootCondition.TYPE has been assigned above, so TYPE already holds
        // the registered value by the time the loot modifiers register.
        JHLootModifier.register();

        // Core systems
        JHSurvivalSystems.register();
        JHCropSystem.register();

        LOGGER.info("[SelnoLin] Loaded!");
    }
}
