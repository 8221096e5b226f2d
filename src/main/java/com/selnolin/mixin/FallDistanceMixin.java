package com.selnolin.mixin;

import com.selnolin.settings.JHSettings;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Detects fall damage events and handles "falling in water doesn't save you" mechanic.
 */
@Mixin(class_1297.class)
public abstract class FallDistanceMixin {

    @Shadow
    public float field_6017; // fallDistance

    /**
     * Only hurts server-side players who are not in creative and land while method_5799 holds.
     */
    @Inject(method = "onLanding", at = @At("HEAD"))
    private void selnolin$fallInWater(CallbackInfo ci) {
        JHSettings s = JHSettings.get();
        if (!s.enabled || !s.waterNoFallSave) return;
        
        class_1297 self = (class_1297)(Object)this;
        if (!(self instanceof class_1657)) return;
        
        class_1657 player = (class_1657)self;
        if (player.method_7337()) return; // creative
        if (this.method_37908().method_8608()) return; // client side
        
        // Check if player is in water
        if (!self.method_5799()) return; // not in water
        
        // Check if there's significant fall distance
        if (field_6017 <= 3f) return; // fall distance too short
        
        // Apply fall damage even though in water
        float damage = (field_6017 - 3f) * s.fallDamageMult;
        // Injected at HEAD, so field_6017 is read before the original landing code runs.
        player.method_5643(this.method_37908().method_48963().method_48827(), damage);
    }

    @Shadow
    public abstract class_1937 method_37908();
}
