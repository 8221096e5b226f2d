package com.selnolin.mixin;

import com.selnolin.systems.JHCropSystem;

import net.minecraft.class_1937;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Detects when a crop block is removed (harvested) to clear its tracking data.
 */
@Mixin(class_4970.class)
public class BlockStateReplacedMixin {

    /**
     * Fires on every block-state replacement, so the client check and the crop check run first.
     */
    @Inject(method = "onStateReplaced", at = @At("HEAD"))
    private void selnolin$onCropRemoved(class_2680 state, class_1937 world,
                                          class_2338 pos, class_2680 newState, boolean moved, CallbackInfo ci) {
        if (world.method_8608()) return; // client side
        
        // If a crop is being removed and replaced with air/non-crop, clear tracking
        if (state.method_26204() instanceof class_2302 && !(newState.method_26204() instanceof class_2302)) {
            JHCropSystem.onCropRemoved(pos);
        }
    }
}
