/*
 * Rewrites the first float argument of class_1657's damage method at its head. When enabled and
 * doubleDamage are set and the player is neither creative nor method_7325, the value is multiplied
 * by damageMultiplier. Everything later in that method sees the scaled value.
 */
package com.selnolin.mixin;

import com.selnolin.settings.JHSettings;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

// ══════════════════════════════════════════════════════════════════════
// PLAYER DAMAGE — scales damage taken by players
// ══════════════════════════════════════════════════════════════════════
@Mixin(class_1657.class)
public class PlayerDamageMixin {
    @ModifyVariable(method = "damage", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private float selnolin$scaleDamage(float amount) {
        JHSettings s = JHSettings.get();
        if (!s.enabled || !s.doubleDamage) return amount;
        class_1657 self = (class_1657)(Object)this;
        if (self.method_7337() || self.method_7325()) return amount;
        // For example, an amount of 4 with damageMultiplier 2 becomes 8, and a multiplier of 1
        // leaves it unchanged.
        return amount * s.damageMultiplier;
    }
}
