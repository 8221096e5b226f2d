/*
 * Adds a phantom spawn pass at the head of the phantom spawner when enabled and phantomsAlways are
 * set. It runs only if method_23886 is true and monster spawning is on, and it uses its own
 * cooldown. Each eligible player gets a one-in-six roll for a group of phantoms, placed 20 blocks
 * above them with horizontal offsets. If at least one phantom spawns, the injection returns that
 * count and vanilla spawning is skipped for that call. Otherwise vanilla logic runs as usual.
 */
package com.selnolin.mixin;

import com.selnolin.settings.JHSettings;

import net.minecraft.class_1299;
import net.minecraft.class_1593;
import net.minecraft.class_2910;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// ══════════════════════════════════════════════════════════════════════
// PHANTOMS ALWAYS — overrides sleep-deprivation check
// ══════════════════════════════════════════════════════════════════════
@Mixin(class_2910.class)
public class PhantomMixin {
    /**
     * Held per spawner instance and starts at 0.
     */
    @Unique private int selnolin$cooldown; // ticks until the next attempt, as the spawner's own

    @Inject(method = "spawn", at = @At("HEAD"), cancellable = true)
    private void selnolin$alwaysSpawnPhantoms(class_3218 world, boolean spawnMonsters, boolean spawnAnimals, CallbackInfoReturnable<Integer> cir) {
        JHSettings s = JHSettings.get();
        if (!s.enabled || !s.phantomsAlways) return;
        if (!world.method_23886() || !spawnMonsters) return;
        // Decrements before comparing, so the first call takes 0 to -1 and proceeds at once. While
        // the result is still positive, the vanilla method runs untouched.
        if (--selnolin$cooldown > 0) return;
        // A method_43048(60) draw of 30 sets the cooldown to (60 + 30) * 20 = 1800 ticks.
        selnolin$cooldown = (60 + world.method_8409().method_43048(60)) * 20; // one to two minutes
        
        int spawned = 0;
        for (class_3222 player : world.method_18456()) {
            // Players that are method_7325 or creative neither get phantoms nor use up a roll.
            if (player.method_7325() || player.method_7337()) continue;
            if (world.method_8409().method_43048(6) != 0) continue; // 1-in-6 chance per attempt
            
            int count = world.method_8409().method_39332(1, 4);
            for (int i = 0; i < count; i++) {
                // method_5883 can return null, in which case that phantom is skipped without
                // counting.
                class_1593 phantom = class_1299.field_6078.method_5883(world);
                if (phantom != null) {
                    double offsetX = world.method_8409().method_39332(-10, 10);
                    double offsetZ = world.method_8409().method_39332(-10, 10);
                    phantom.method_5808(
                        player.method_23317() + offsetX,
                        player.method_23318() + 20.0,
                        player.method_23321() + offsetZ,
                        0, 0);
                    // Only phantoms that method_8649 accepts count toward the returned total.
                    if (world.method_8649(phantom)) spawned++;
                }
            }
        }
        // Setting a return value on a cancellable injection ends the method here. When nothing
        // spawned, vanilla spawning still runs.
        if (spawned > 0) cir.setReturnValue(spawned);
    }
}
