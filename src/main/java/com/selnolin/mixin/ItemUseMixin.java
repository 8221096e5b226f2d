package com.selnolin.mixin;

import com.selnolin.settings.JHSettings;
import com.selnolin.systems.JHSurvivalSystems;

import net.minecraft.class_1309;
import net.minecraft.class_1783;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1812;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks finished item use for consumables: water bottles, milk and soups.
 * Potions and milk finish use in their own override; at HEAD the stack is not yet consumed.
 */
@Mixin({class_1792.class, class_1812.class, class_1783.class})
public class ItemUseMixin {
    // Also hooks the class_1812 and class_1783 overrides. An item that matches no branch below
    // does nothing, and non-class_3222 users are ignored.
    @Inject(method = "finishUsing", at = @At("HEAD"))
    private void selnolin$onItemFinishUse(class_1799 stack, class_1937 world, class_1309 user, CallbackInfoReturnable<class_1799> cir) {
        JHSettings s = JHSettings.get();
        if (!s.enabled || !s.thirst) return;
        if (world.field_9236) return; // client side
        if (!(user instanceof class_3222)) return;
        
        class_3222 player = (class_3222) user;
        class_1792 item = stack.method_7909();
        
        // Water bottle: a potion of water (or no potion) without effects
        if (item == class_1802.field_8574) {
            // Only stacks that pass isWaterBottle count. Other stacks of this item fall through
            // without effect.
            if (JHSurvivalSystems.isWaterBottle(stack)) JHSurvivalSystems.onDrinkWater(player);
        }
        // Milk bucket
        else if (item == class_1802.field_8103) {
            JHSurvivalSystems.onDrinkMilk(player);
        }
        // Soups and stews
        else if (item == class_1802.field_8208 || 
                 item == class_1802.field_8515 || 
                 item == class_1802.field_8308 || 
                 item == class_1802.field_8766) {
            JHSurvivalSystems.onEatSoup(player);
        }
    }
}
