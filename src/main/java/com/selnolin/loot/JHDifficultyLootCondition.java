/*
 * A loot condition that always passes unless both enabled and perPieceLoot are set. When both are
 * set, it passes only if a random draw falls below lootChance.
 */
package com.selnolin.loot;

import com.selnolin.settings.JHSettings;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_47;
import net.minecraft.class_5341;
import net.minecraft.class_5342;

public class JHDifficultyLootCondition implements class_5341 {
    /**
     * method_29325 returns this static field, so the field must be assigned before the condition
     * type is queried.
     */
    public static class_5342 TYPE;

    @Override
    public class_5342 method_29325() { return TYPE; }

    @Override
    public boolean test(class_47 ctx) {
        JHSettings s = JHSettings.get();
        if (!s.enabled) return true; // normal mode: always pass
        if (!s.perPieceLoot) return true; // loot disabled: always pass
        // Takes a float from the loot context's random source. For example, with lootChance 0.25 a
        // draw of 0.1 passes and a draw of 0.4 fails.
        return ctx.method_294().method_43057() < s.lootChance;
    }

    /**
     * unit builds a codec with no fields, and each decode creates a fresh condition.
     */
    public static final MapCodec<JHDifficultyLootCondition> CODEC =
        MapCodec.unit(JHDifficultyLootCondition::new);
}
