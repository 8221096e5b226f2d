package com.selnolin.mixin.client;

import com.selnolin.client.JHClientNetworking;
import com.selnolin.client.JHSettingsScreen;
import com.selnolin.settings.JHSettings;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_525;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Injects a "☠ Just Harder" toggle button and a settings button into the Create World screen.
 * Clicking the toggle switches the mod on/off in the current settings.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_525.class)
public abstract class CreateWorldScreenMixin extends class_437 {

    /**
     * Mixin classes are never instantiated; this constructor exists only so the class compiles
     * against the superclass constructor of class_437.
     */
    protected CreateWorldScreenMixin() { super(class_2561.method_43473()); }

    /**
     * TAIL runs after the screen's own init, so these buttons are added on top of the vanilla
     * widgets each time the screen is initialised.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void selnolin$addButtons(CallbackInfo ci) {
        // The double cast goes through Object because the compiler does not know this mixin
        // becomes part of class_525.
        class_525 self = (class_525)(Object) this;

        // Toggle button
        method_37063(class_4185.method_46430(getToggleLabel(), btn -> {
            // Flips the shared settings object directly, so the gear screen and the later settings
            // push see the same value.
            JHSettings.get().enabled = !JHSettings.get().enabled;
            // The label is rebuilt from the stored flag rather than negated locally, so it always
            // matches the setting.
            btn.method_25355(getToggleLabel());
        }).method_46434(field_22789 / 2 - 75, field_22790 / 4 + 144, 130, 20).method_46431());

        // Gear button — opens full settings screen
        method_37063(class_4185.method_46430(class_2561.method_43470("§7⚙"), btn ->
            field_22787.method_1507(new JHSettingsScreen(self))
        ).method_46434(field_22789 / 2 + 59, field_22790 / 4 + 144, 18, 20).method_46431());
    }

    // When the world is being created: schedule pushing the settings to the server
    @Inject(method = "createLevel", at = @At("HEAD"))
    private void selnolin$scheduleSettingsPush(CallbackInfo ci) {
        // HEAD schedules the push before the world starts being created, using the settings as
        // they stand at that moment.
        JHClientNetworking.scheduleSettingsPush(JHSettings.get());
    }

    /**
     * Reads the flag on every call, so the label follows changes made from the settings screen.
     */
    private class_2561 getToggleLabel() {
        boolean on = JHSettings.get().enabled;
        return on ? class_2561.method_43470("§c☠ Just Harder: §aON")
                  : class_2561.method_43470("§7☠ Just Harder: §cOFF");
    }
}
