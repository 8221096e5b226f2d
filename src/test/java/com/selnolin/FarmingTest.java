/*
 * Covers seasonal crop growth and crop watering. JHSeasons is queried directly with explicit tick
 * times. The growth and watering tests place wheat or carrots, tick the server, then read back
 * block states and the water levels that JHCropSystem keeps per position. Settings such as
 * seasonLength and thirstDrainRate are set on the JHSettings from startWorld before the behaviour
 * they govern runs.
 */
package com.selnolin;

import static org.junit.jupiter.api.Assertions.*;

import com.selnolin.settings.JHSettings;
import com.selnolin.systems.JHCropSystem;
import com.selnolin.systems.JHSeasons;

import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class FarmingTest extends GameTest {

    @Test
    void seasonsFollowWorldTimeAndSlowCropsByKind() {
        JHSettings s = startWorld();
        // A season length of 1000 makes a 4000-tick cycle: 999 is still spring, 3500 falls in the
        // fourth slot (winter), and 4000 wraps back to spring.
        s.seasonLength = 1000;
        assertEquals(JHSeasons.Season.SPRING, JHSeasons.getCurrent(999));
        assertEquals(JHSeasons.Season.WINTER, JHSeasons.getCurrent(3500));
        assertEquals(JHSeasons.Season.SPRING, JHSeasons.getCurrent(4000));
        // The multiplier depends on the crop name as well as the time: at 1500 wheat keeps 1.0
        // while kale drops to 0.6, and kale rises to 0.9 at 2500.
        assertEquals(1.0f, JHSeasons.getGrowthMult(1500, "wheat"));
        assertEquals(0.6f, JHSeasons.getGrowthMult(1500, "kale"));
        assertEquals(0.9f, JHSeasons.getGrowthMult(2500, "kale"));
        assertEquals("\u00a7bSeason: Winter \u00a77| Growth: \u00a7cVery Slow", JHSeasons.getSeasonTooltip(3500, "wheat"));
        s.seasons = false;
        // With seasons off, getCurrent reports SUMMER whatever the time, and no tooltip is given.
        assertEquals(JHSeasons.Season.SUMMER, JHSeasons.getCurrent(3500));
        assertNull(JHSeasons.getSeasonTooltip(3500, "wheat"));
    }

    @Test
    void cropsGrowSlowerInWinterThanSummer() {
        startWorld();
        // With a season one day long, 24000 starts the second slot, which the seed tooltip names
        // Summer, and 72000 starts the fourth, winter; summer growth must be more than three times
        // winter growth.
        assertTrue(growth(24000) > 3 * growth(72000));
    }

    /** Total growth of a field of wheat over 4096 ticks from the given time (a day a season). */
    private int growth(long time) {
        world.setTime(time);
        for (int x = 0; x < 100; x++) world.method_8501(new class_2338(x, 0, 100), class_2246.WHEAT.method_9564());
        tick(4096);
        int ages = 0;
        // Summing the ages of 100 crops smooths out random growth steps, so the factor-of-three
        // comparison holds steadily.
        for (int x = 0; x < 100; x++) ages += world.method_8320(new class_2338(x, 0, 100)).age();
        return ages;
    }

    @Test
    void unwateredCropsDryOutWhileWateredOnesLive() {
        startWorld().thirstDrainRate = 30f; // a drain period of 200 ticks
        class_2338 dry = new class_2338(0, 0, 200), wet = new class_2338(1, 0, 200), farmland = new class_2338(2, 0, 200);
        for (class_2338 pos : List.of(dry, wet)) world.method_8501(pos, class_2246.WHEAT.method_9564());
        // The dry crop is tracked without ever being watered, so it can run dry; the wet one gets
        // tracked through watering.
        JHCropSystem.ensureTracked(dry);
        player.mainHand = new class_1799(class_1802.field_8103);
        // Only the water bottle used on a crop gives field_5812. The field_8103 item used on the
        // crop, and the bottle used on farmland where no crop was placed, both give field_5811.
        assertEquals(class_1269.field_5811, player.useItemOn(wet));
        player.mainHand = waterBottle();
        assertEquals(class_1269.field_5811, player.useItemOn(farmland));
        assertEquals(class_1269.field_5812, player.useItemOn(wet));
        // One watering sets the level to 7 and gives 12 particles of field_11202.
        assertEquals(7, JHCropSystem.getWaterLevel(wet));
        assertEquals(12, world.particles.get(class_2398.field_11202));

        // Seven drain periods of 1400 ticks in all. The dry crop is still wheat at the start of
        // each period. The wet crop is watered again after periods 1, 3 and 5.
        for (int period = 0; period < 7; period++) {
            assertSame(class_2246.WHEAT, world.method_8320(dry).method_26204());
            tick(200);
            if (period % 2 == 1) player.useItemOn(wet);
        }
        assertSame(class_2246.field_10124, world.method_8320(dry).method_26204());
        assertEquals(5, world.particles.get(class_2398.field_11251));
        assertSame(class_2246.WHEAT, world.method_8320(wet).method_26204());
        // 5 is the level that a position no longer tracked reports, as the broken crop below also
        // shows, so a dried-out crop is dropped from tracking.
        assertEquals(5, JHCropSystem.getWaterLevel(dry));
    }

    @Test
    void overwateredCropsMayDrownAndRemovedCropsStopBeingTracked() {
        startWorld().thirstDrainRate = 30f;
        player.mainHand = waterBottle();
        for (int x = 0; x < 40; x++) {
            class_2338 pos = new class_2338(x, 0, 300);
            world.method_8501(pos, class_2246.CARROTS.method_9564());
            // Each carrot gets three waterings; after one 200-tick period, some but not all of the
            // 40 have become field_10124, so drowning is left to chance.
            for (int i = 0; i < 3; i++) player.useItemOn(pos);
        }
        tick(200);
        long drowned = java.util.stream.IntStream.range(0, 40)
            .filter(x -> world.method_8320(new class_2338(x, 0, 300)).method_26204() == class_2246.field_10124).count();
        assertTrue(drowned > 0 && drowned < 40);

        class_2338 pos = new class_2338(0, 0, 400);
        world.method_8501(pos, class_2246.WHEAT.method_9564());
        player.useItemOn(pos);
        assertEquals(7, JHCropSystem.getWaterLevel(pos));
        world.breakBlock(pos);
        // After the crop is broken, its level goes from 7 back to the untracked 5.
        assertEquals(5, JHCropSystem.getWaterLevel(pos));
    }

    @Test
    void seedsShowTheSeasonOnTheirTooltip() {
        startWorld().seasons = true;
        world.setTime(24000);
        assertEquals("\u00a7eSeason: Summer \u00a77| Growth: \u00a7aFast",
            new class_1799(class_1802.WHEAT_SEEDS).getTooltip().get(0).getString());
        // An item made from a block with no season data gets no tooltip line.
        assertTrue(new class_1799(new class_1747(class_2246.STONE)).getTooltip().isEmpty());
    }
}
