/*
 * Runs a dedicated server with two clients to check that settings travel as SettingsSyncPayload
 * packets. Each joining client gets the server's settings and a ThirstPayload. A push from a
 * client through JHClientNetworking takes effect only at operator level, and an accepted change is
 * broadcast to every client and survives a restart in the same directory. A scheduled push is
 * consumed by the next world joined.
 */
package com.selnolin;

import static org.junit.jupiter.api.Assertions.*;

import com.selnolin.client.JHClientNetworking;
import com.selnolin.network.JHNetworking;
import com.selnolin.settings.JHSettings;

import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class SyncTest extends GameTest {

    @Test
    void aClientsChangeReachesEveryPlayerAndIsSavedWithTheWorld() {
        MinecraftServer dedicated = new MinecraftServer(dir.resolve("dedicated"));
        dedicated.start();
        class_310 other = new class_310();
        client.joinServer(dedicated, "Alex");
        other.joinServer(dedicated, "Steve");
        JHNetworking.SettingsSyncPayload joined = lastSync(other);
        assertEquals(JHSettings.get().seasonLength, joined.seasonLength());
        assertTrue(other.connection.clientReceived.contains(new JHNetworking.ThirstPayload(20)));

        JHSettings changed = new JHSettings();
        changed.damageMultiplier = 3.5f;
        changed.seasons = false;
        changed.seasonLength = 48000;
        JHClientNetworking.sendSettingsToServer(changed);
        // lastSync returns the newest packet, so getting back the same instance shows that no new
        // sync reached the other client.
        assertSame(joined, lastSync(other)); // not an operator
        assertNotEquals(3.5f, JHSettings.get().damageMultiplier);
        client.connection.field_14140.opLevel = 2;
        JHClientNetworking.sendSettingsToServer(changed);

        for (class_310 c : new class_310[] {client, other}) {
            JHNetworking.SettingsSyncPayload got = lastSync(c);
            assertNotSame(joined, got);
            assertEquals(3.5f, got.damageMultiplier());
            assertFalse(got.seasons());
            assertEquals(48000, got.seasonLength());
        }
        other.leave();
        dedicated.stop();
        // A new server on the same directory must load the accepted change from the world's save.
        new MinecraftServer(dir.resolve("dedicated")).start();
        assertEquals(3.5f, JHSettings.get().damageMultiplier);
        assertFalse(JHSettings.get().seasons);
        assertEquals(48000, JHSettings.get().seasonLength);
    }

    private static JHNetworking.SettingsSyncPayload lastSync(class_310 c) {
        JHNetworking.SettingsSyncPayload last = null;
        // All packets are scanned and the last sync is kept; the result is null if none arrived.
        for (class_8710 p : c.connection.clientReceived) if (p instanceof JHNetworking.SettingsSyncPayload s) last = s;
        return last;
    }

    @Test
    void aScheduledPushIsSentOnceOnTheNextJoin() {
        JHSettings chosen = new JHSettings();
        chosen.enabled = true;
        chosen.lootChance = 0.5f;
        JHClientNetworking.scheduleSettingsPush(chosen);
        startWorld();
        // The scheduled value reaches the first world joined after scheduling.
        assertEquals(0.5f, lastSync(client).lootChance());
        client.leave();

        client.startWorld(dir.resolve("second"));
        assertEquals(0.10f, lastSync(client).lootChance());
        // The second world gets the default 0.10 and exactly one sync packet, so the push was not
        // repeated.
        assertEquals(1, client.connection.clientReceived.stream().filter(p -> p instanceof JHNetworking.SettingsSyncPayload).count());
    }
}
