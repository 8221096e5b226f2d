package com.selnolin.client;

import com.selnolin.settings.JHSettings;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

/**
 * Helpers for the master enable toggle.
 */
@Environment(EnvType.CLIENT)
public class JHDifficultyScreen {

    /** Toggle the master enable switch directly without opening a screen. */
    public static void togglePending() {
        // This only flips the local copy and sends nothing. The next server settings broadcast
        // overwrites it.
        JHSettings.get().enabled = !JHSettings.get().enabled;
    }

    public static class_2561 getToggleLabel() {
        return JHSettings.get().enabled
            ? class_2561.method_43470("§c☠ Just Harder: §aON")
            : class_2561.method_43470("§7☠ Just Harder: §cOFF");
    }
}
