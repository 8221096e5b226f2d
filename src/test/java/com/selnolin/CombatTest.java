/*
 * Checks the mod's combat rules on a started world: how much health one hit removes under the
 * damage settings and game mode, what landing in water does, which entities placed near the player
 * take it as target and hit it, and when new class_2910().method_6445 adds class_1593 entities by
 * world time. Each test changes the JHSettings that startWorld returns, and the shared player,
 * between assertions, so each check depends on the values set by the lines before it.
 */
package com.selnolin;

import static org.junit.jupiter.api.Assertions.*;

import com.selnolin.settings.JHSettings;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class CombatTest extends GameTest {

    private float hurt(float amount) {
        // Health is reset to 20 before every hit, so the result is this hit's loss alone; for
        // example, 20 falling to 14 gives 6.
        float health = player.health = 20f;
        player.method_5643(world.method_48963().method_48827(), amount);
        return health - player.health;
    }

    @Test
    void damageTakenIsScaledForSurvivalPlayersOnly() {
        JHSettings s = startWorld();
        // The 6 from a hit of 3 shows that damage is doubled with the settings startWorld leaves.
        assertEquals(6f, hurt(3f));
        s.damageMultiplier = 3.5f;
        // 7 is 2 × 3.5, so the multiplier takes the place of the doubling and is not applied on
        // top of it.
        assertEquals(7f, hurt(2f));
        player.creative = true;
        assertEquals(2f, hurt(2f));
        player.creative = false;
        s.doubleDamage = false;
        // With doubleDamage off, the 3.5 multiplier still set has no effect either.
        assertEquals(2f, hurt(2f));
        s.doubleDamage = true;
        s.enabled = false;
        assertEquals(2f, hurt(2f));
    }

    @Test
    void fallingIntoWaterStillHurts() {
        JHSettings s = startWorld();
        s.doubleDamage = false;
        s.waterNoFallSave = true;
        s.fallDamageMult = 2f;
        player.landInWater(10f);
        assertEquals(6f, player.health);
        assertEquals(0f, player.field_6017);
        // The next three landings have no assertion; the final check of 6 shows that none of them,
        // the short one, the creative one or the one with waterNoFallSave off, removed any more
        // health.
        player.landInWater(3f);
        player.creative = true;
        player.landInWater(10f);
        player.creative = false;
        s.waterNoFallSave = false;
        player.landInWater(10f);
        assertEquals(6f, player.health);
    }

    @Test
    void peacefulMobsNearbyHuntAndHitThePlayer() {
        startWorld().allHostile = true;
        class_1308 near = spawn(new class_1308(world), 1), far = spawn(new class_1308(world), 13);
        class_1308 hostile = spawn(new class_1588(world), 1);
        // After 20 ticks only the entity one block away has targeted the player and hit it for 4;
        // the one at 13 blocks, and the class_1588 one at 1 block, have no target.
        tick(20);
        assertSame(player, near.target);
        assertNull(far.target);
        assertNull(hostile.target);
        assertEquals(16f, player.health);
        assertEquals(near, player.lastDamageSource.attacker());
    }

    private class_1308 spawn(class_1308 mob, double x) {
        mob.method_5808(x, 0, 0, 0, 0);
        world.method_8649(mob);
        return mob;
    }

    @Test
    void phantomsSpawnAtNightWithoutSleepDeprivation() {
        JHSettings s = startWorld();
        s.phantomsAlways = true;
        world.setTime(1000);
        assertEquals(0, new class_2910().method_6445(world, true, false));
        world.setTime(18000);
        int spawned = 0;
        // A call may add nothing, so it is retried up to 200 times; the loop stops at the first
        // call that returns a nonzero count.
        for (int i = 0; i < 200 && spawned == 0; i++) spawned = new class_2910().method_6445(world, true, false);
        var phantoms = world.entities().stream().filter(e -> e instanceof class_1593).toList();
        assertTrue(spawned >= 1 && spawned <= 4);
        assertEquals(spawned, phantoms.size());
        assertEquals(20.0, phantoms.get(0).method_23318());
        s.phantomsAlways = false;
        // With phantomsAlways off, 200 ticks add no class_1593 entities beyond those already
        // counted.
        tick(200);
        assertEquals(spawned, world.entities().stream().filter(e -> e instanceof class_1593).count());
        s.phantomsAlways = true;
        tick(1199); // one attempt at most: the next waits a minute or more
        assertTrue(world.entities().stream().filter(e -> e instanceof class_1593).count() <= spawned + 4);
    }
}
