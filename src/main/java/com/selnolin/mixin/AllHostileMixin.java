/*
 * At the end of each movement tick on the server, while enabled and allHostile are set, a
 * class_1308 entity that is not a class_1588 looks for a player within 12 using method_18460. If
 * it finds one that is not creative and not method_7325, it makes that player its target. When
 * method_5858 to that player is below 2.25, it deals 2 damage once every 20 world ticks, which is
 * when method_8510 % 20 is 0.
 */
package com.selnolin.mixin;

import com.selnolin.settings.JHSettings;

import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public class AllHostileMixin {
    @Inject(method = "tickMovement", at = @At("TAIL"))
    private void selnolin$makeHostile(CallbackInfo ci) {
        JHSettings s = JHSettings.get();
        if (!s.enabled || !s.allHostile) return;
        class_1308 self = (class_1308)(Object)this;
        if (self.method_37908().method_8608()) return;
        if (self instanceof class_1588) return;
        class_1657 target = self.method_37908().method_18460(self, 12);
        // With no target, or a target that fails these checks, the entity keeps whatever target it
        // already had.
        if (target == null || target.method_7337() || target.method_7325()) return;
        self.method_5980(target);
        // Contact damage
        if (self.method_5858(target) < 2.25 && self.method_37908().method_8510() % 20 == 0)
            target.method_5643(self.method_37908().method_48963().method_48812(self), 2f);
    }
}
