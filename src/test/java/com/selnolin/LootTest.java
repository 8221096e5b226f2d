/*
 * Breaks freshly placed stone repeatedly to check that lootChance thins block drops only while
 * perPieceLoot and the mod are both on.
 */
package com.selnolin;

import static org.junit.jupiter.api.Assertions.*;

import com.selnolin.settings.JHSettings;

import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

class LootTest extends GameTest {

    private int drops(int breaks) {
        int drops = 0;
        for (int i = 0; i < breaks; i++) {
            class_2338 pos = new class_2338(i, 10, 0);
            world.method_8501(pos, class_2246.STONE.method_9564());
            // Each break uses its own x at height 10; the sizes of the returned lists are summed.
            drops += world.breakBlock(pos).size();
        }
        return drops;
    }

    @Test
    void everyPoolDropsOnlyWithTheLootChance() {
        JHSettings s = startWorld();
        s.lootChance = 0.25f;
        int drops = drops(800);
        // 800 breaks at 0.25 give 200 drops on average; the 150 to 250 band allows for chance.
        assertTrue(drops > 150 && drops < 250, "drops: " + drops);
        s.perPieceLoot = false;
        // One drop per stone, 300 from 300, once per-piece loot or the mod is off.
        assertEquals(300, drops(300));
        s.perPieceLoot = true;
        s.enabled = false;
        assertEquals(300, drops(300));
    }
}
