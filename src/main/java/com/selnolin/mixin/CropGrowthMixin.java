/*
 * Slows class_2302 crops by cancelling some of their random ticks when enabled and cropsDifficult
 * are set. JHCropSystem gives a growth multiplier from the world, the position and the block's
 * registry path. A tick survives only if a random float is not above that multiplier.
 */
package com.selnolin.mixin;

import com.selnolin.settings.JHSettings;
import com.selnolin.systems.JHCropSystem;

import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2302.class)
public class CropGrowthMixin {
    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    private void selnolin$slowGrowth(class_2680 state, class_3218 world, class_2338 pos, class_5819 random, CallbackInfo ci) {
        JHSettings s = JHSettings.get();
        if (!s.enabled || !s.cropsDifficult) return;
        
        class_2302 self = (class_2302)(Object)this;
        // method_12832 takes only the path part of the block's registry id, so crops from
        // different namespaces with the same path share one multiplier lookup.
        String cropId = class_7923.field_41175.method_10221(self).method_12832();
        float mult    = JHCropSystem.getGrowthMult(world, pos, cropId);
        
        // Ensure this crop is registered for tracking
        JHCropSystem.ensureTracked(pos);
        
        // ensureTracked runs before this check, so cancelled ticks still register the position.
        // For example, with mult 0.4, a draw of 0.7 cancels the tick and a draw of 0.3 lets
        // vanilla growth run.
        if (random.method_43057() > mult) ci.cancel();
    }
}
