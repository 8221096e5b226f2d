/*
 * Exercises thirst and temperature on a started world. JHSurvivalSystems holds thirst per player
 * UUID: ticking the server drains it and applies effects and damage, and finishUsing a drink
 * refills it. Biome temperature, a block overhead, armour, touchingWater, an added effect and the
 * dimension decide whether cold or heat does harm. Several tests turn doubleDamage off first so
 * that health losses can be checked at their unscaled size, and thirst changes are also checked as
 * ThirstPayload packets the client receives.
 */
package com.selnolin;

import static org.junit.jupiter.api.Assertions.*;

import com.selnolin.network.JHNetworking;
import com.selnolin.settings.JHSettings;
import com.selnolin.systems.JHSurvivalSystems;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class SurvivalTest extends GameTest {

    private int thirst() { return JHSurvivalSystems.getThirst(player.method_5667()); }

    @Test
    void thirstDrainsFasterSprintingAndHurtsWhenLow() {
        startWorld().doubleDamage = false;
        UUID id = player.method_5667();
        tick(800);
        // Standing for 800 ticks costs one point, and the new value reaches the client.
        assertEquals(19, thirst());
        assertTrue(client.connection.clientReceived.contains(new JHNetworking.ThirstPayload(19)));
        player.sprinting = true;
        tick(240);
        // Sprinting loses the next point within 240 ticks.
        assertEquals(18, thirst());
        player.sprinting = false;

        JHSurvivalSystems.setThirst(id, 5);
        tick(1);
        // One tick is enough for the effects to follow: thirst 5 adds field_5909 alone, and thirst
        // 2 also adds field_5911.
        assertTrue(player.method_6059(class_1294.field_5909) && !player.method_6059(class_1294.field_5911));
        JHSurvivalSystems.setThirst(id, 2);
        tick(1);
        assertTrue(player.method_6059(class_1294.field_5911));

        // Clearing the effects ensures that the amplifiers checked below come only from ticks at
        // zero thirst.
        player.effects.clear();
        JHSurvivalSystems.setThirst(id, 0);
        tick(1000);
        assertEquals(0, thirst());
        assertEquals(2, player.effects.get(class_1294.field_5909).amplifier);
        assertEquals(1, player.effects.get(class_1294.field_5911).amplifier);
        // Thirst stays at 0 rather than going below it. 1000 / 80 is integer division giving 12,
        // so one point of damage lands every 80 ticks: 20 − 12 = 8.
        assertEquals(20f - 1000 / 80, player.health);
        assertEquals("dehydration", player.lastDamageSource.name());
    }

    @Test
    void drinksRestoreThirstUpToFull() {
        startWorld();
        JHSurvivalSystems.setThirst(player.method_5667(), 0);
        player.finishUsing(waterBottle());
        // A water bottle raises thirst from 0 to 6.
        assertEquals(6, thirst());
        assertTrue(player.actionBar.get(0).contains("Refreshing"));
        class_1799 swiftness = new class_1799(class_1802.field_8574).set(class_9334.field_49651,
            new class_1844(Optional.of(new class_6880<>(new class_1842(new class_1293(class_1294.field_5909, 100, 0, false, true)))), List.of()));
        // A potion whose contents carry a class_1293 effect, unlike water, restores nothing.
        player.finishUsing(swiftness);
        assertEquals(6, thirst());
        player.finishUsing(new class_1799(class_1802.field_8103));
        assertEquals(14, thirst());
        player.finishUsing(new class_1799(class_1802.field_8308));
        assertEquals(17, thirst());
        player.finishUsing(new class_1799(class_1802.field_8103));
        // field_8103 adds 8 (6 to 14) and field_8308 adds 3 (to 17); a second field_8103 would
        // give 25 but is capped at 20.
        assertEquals(20, thirst());
        assertTrue(client.connection.clientReceived.contains(new JHNetworking.ThirstPayload(17)));
    }

    @Test
    void thirstSparesCreativeAndSpectatorPlayersAndStopsWhenSwitchedOff() {
        JHSettings s = startWorld();
        player.creative = true;
        tick(800);
        player.creative = false;
        player.spectator = true;
        tick(800);
        player.spectator = false;
        s.thirst = false;
        tick(800);
        s.thirst = true;
        s.enabled = false;
        tick(800);
        // Each of the four exemptions is set alone and undone before the next; thirst still being
        // 20 after all 3200 ticks shows that none of them drained it.
        assertEquals(20, thirst());
    }

    @Test
    void coldFreezesOnlyTheExposedAndUnarmoured() {
        startWorld().doubleDamage = false;
        world.setBiome(player.method_24515(), -0.5f);
        tick(120);
        assertTrue(player.method_6059(class_1294.field_5909));
        // At −0.5, 120 ticks cost 1.5 health and add field_5909.
        assertEquals(18.5f, player.health);
        assertTrue(player.actionBar.get(0).contains("freezing"));

        // A block eight above the player is enough to give cover from the cold.
        world.method_8501(player.method_24515().method_10086(8), class_2246.STONE.method_9564());
        assertNoHarmOver(120);
        world.method_8501(player.method_24515().method_10086(8), class_2246.field_10124.method_9564());
        player.armor[0] = player.armor[1] = new class_1799(new class_1792());
        assertNoHarmOver(120);
        player.armor[0] = class_1799.EMPTY;
        // With one armour piece left and touchingWater set, the cold still does no harm.
        player.touchingWater = true;
        assertNoHarmOver(120);
    }

    private void assertNoHarmOver(int ticks) {
        // Effects left from the earlier exposure are cleared so that only new harm is counted.
        player.effects.clear();
        float health = player.health;
        tick(ticks);
        assertEquals(health, player.health);
        assertFalse(player.method_6059(class_1294.field_5909));
    }

    @Test
    void heatBurnsWithoutFireResistanceAndTheEndChills() {
        startWorld().doubleDamage = false;
        world.setBiome(player.method_24515(), 2.0f);
        tick(200);
        // At 2.0, 200 ticks cost 1 health; once the field_5918 effect is added, the next 200 ticks
        // cost nothing.
        assertEquals(19f, player.health);
        assertTrue(player.actionBar.get(0).contains("heat"));
        player.method_6092(new class_1293(class_1294.field_5918, 10000, 0, false, true));
        tick(200);
        assertEquals(19f, player.health);

        class_3218 nether = server.method_3847(class_1937.field_25180), end = server.method_3847(class_1937.field_25181);
        class_3222 inNether = new class_3222(nether, "Blaze"), inEnd = new class_3222(end, "Ender");
        nether.setBiome(inNether.method_24515(), 0.5f);
        nether.method_8649(inNether);
        end.method_8649(inEnd);
        tick(200);
        assertEquals(19f, inNether.health);
        // A Nether player at 0.5 loses no health, while an End player gets field_5911 whatever the
        // biome.
        assertTrue(inEnd.method_6059(class_1294.field_5911));
    }
}
