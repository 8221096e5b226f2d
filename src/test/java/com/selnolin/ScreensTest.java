/*
 * Drives the create-world screen, JHSettingsScreen and the HUD through synthetic clicks, drags,
 * scrolls and key presses at fixed coordinates. It then checks the JHSettings fields they change,
 * the SettingsSyncPayload packets the client connection records, and pixel colours in the rendered
 * frames. Coordinates are in the scaled window, so moving a widget in either screen moves the
 * targets these tests hit.
 */
package com.selnolin;

import static org.junit.jupiter.api.Assertions.*;

import com.selnolin.client.JHSettingsScreen;
import com.selnolin.network.JHNetworking;
import com.selnolin.settings.JHSettings;
import com.selnolin.systems.JHSurvivalSystems;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2487;
import net.minecraft.class_437;
import net.minecraft.class_525;

import org.junit.jupiter.api.Test;

/** Screens and the HUD on the stand-in client; each frame is saved under target/frames to be looked at. */
class ScreensTest extends GameTest {

    /**
     * Sends button 0 to whatever screen is current; with no screen open this throws a
     * NullPointerException.
     */
    private static void click(double x, double y) { client.currentScreen.method_25402(x, y, 0); }

    private static BufferedImage frame(String name) throws Exception {
        // The folder is created first so that saveFrame has somewhere to write.
        Files.createDirectories(Path.of("target/frames"));
        return client.saveFrame(Path.of("target/frames", name + ".png"));
    }

    /** Pixels of exactly this colour in a rectangle of the scaled window (a frame is drawn at twice its size). */
    private static int count(BufferedImage img, int x, int y, int w, int h, int argb) {
        int n = 0;
        // Each window pixel covers 2 × 2 frame pixels; a rectangle at x 250 that is 8 wide scans
        // frame columns 500 to 515.
        for (int px = x * 2; px < (x + w) * 2; px++)
            for (int py = y * 2; py < (y + h) * 2; py++) if (img.getRGB(px, py) == argb) n++;
        return n;
    }

    @Test
    void createWorldScreenTogglesOpensSettingsAndPushesThemIntoTheNewWorld() throws Exception {
        JHSettings.get().enabled = false;
        JHSettings.get().damageMultiplier = 4f;
        client.savesDir = dir;
        client.method_1507(new class_525());
        // The toggle flips enabled from the false set above and relabels the second child.
        click(200, 220);
        assertTrue(JHSettings.get().enabled);
        assertEquals("§c☠ Just Harder: §aON", client.currentScreen.children().get(1).getMessage().getString());
        frame("create_world");

        click(308, 220);
        assertInstanceOf(JHSettingsScreen.class, client.currentScreen);
        click(240, 250);
        assertInstanceOf(class_525.class, client.currentScreen);
        // Coming back from the settings screen must leave exactly 3 children, so the toggle and
        // the settings button are not added twice.
        assertEquals(3, client.currentScreen.children().size());

        // Creating the world closes the screen. The settings file is read only after leave, and
        // the values chosen before the world existed must be in it.
        click(150, 250);
        assertNull(client.currentScreen);
        assertTrue(JHSettings.get().enabled);
        client.leave();
        class_2487 saved = class_2487.read(dir.resolve("New World/overworld/data/jh_settings.dat"));
        assertTrue(saved.method_10577("enabled"));
        assertEquals(4f, saved.method_10583("damageMultiplier"));
    }

    @Test
    void settingsScreenTogglesSlidesScrollsAndSendsOnDone() throws Exception {
        JHSettings s = startWorld();
        class_437 parent = new class_525();
        client.method_1507(new JHSettingsScreen(parent));
        click(380, 80);
        assertFalse(s.doubleDamage);
        // 223 + 179 / 2 is the middle of a slider running from x 223 to 402, which gives a damage
        // multiplier of 3.
        click(223 + 179 / 2.0, 110);
        assertEquals(3f, s.damageMultiplier, 0.01f);
        client.currentScreen.method_25403(500, 110, 0, 100, 0);
        client.currentScreen.method_25406(500, 110, 0);
        client.currentScreen.method_25403(223, 110, 0, -100, 0);
        // The 5 means the drag towards x 500 set the top of the range, and the drag to x 223 that
        // follows method_25406 changed nothing.
        assertEquals(5f, s.damageMultiplier);
        click(240, 40);
        assertFalse(s.enabled);
        frame("settings_top");

        client.currentScreen.method_25401(240, 150, 0, -1000);
        click(380, 205);
        assertFalse(s.recipeGate);
        // The list is already at its end, so further scrolling moves nothing and the same click
        // flips recipeGate back.
        client.currentScreen.method_25401(240, 150, 0, -10);
        click(380, 205);
        assertTrue(s.recipeGate);
        click(223 + 179 / 2.0, 165);
        assertEquals(0.525f, s.lootChance, 0.003f); // the slider's middle, between 5% and 100%
        frame("settings_end");

        int sent = client.connection.clientReceived.size();
        // Done returns to the parent and sends the edited values, multiplier 5 with doubleDamage
        // off, in a sync packet.
        click(240, 250);
        assertSame(parent, client.currentScreen);
        assertTrue(client.connection.clientReceived.subList(sent, client.connection.clientReceived.size()).stream()
            .anyMatch(p -> p instanceof JHNetworking.SettingsSyncPayload sync && sync.damageMultiplier() == 5f && !sync.doubleDamage()));
    }

    @Test
    void hiddenEntriesTakeNoClicksSeasonLengthIsInDaysAndEscapeSendsLikeDone() {
        JHSettings s = startWorld();
        float growth = s.cropGrowthMult;
        class_437 parent = new class_525();
        client.method_1507(new JHSettingsScreen(parent));
        client.currentScreen.method_25401(240, 150, 0, -6); // Growth Rate's slider now lies under Done
        click(240, 250);
        assertSame(parent, client.currentScreen);
        // The click landed on Done, not on the slider hidden under it, so the growth multiplier is
        // unchanged.
        assertEquals(growth, s.cropGrowthMult);

        client.method_1507(new JHSettingsScreen(parent));
        client.currentScreen.method_25401(240, 150, 0, -19);
        click(223 + 179 / 2.0, 220);
        // The middle of 1 to 24 days is 12.5, and 12.5 × 24000 ticks gives 300000.
        assertEquals(300000, s.seasonLength); // 12.5 days, between 1 and 24
        int sent = client.connection.clientReceived.size();
        // This key press returns to the parent and sends a sync packet just as Done does.
        client.currentScreen.method_25404(256, 0, 0);
        assertSame(parent, client.currentScreen);
        assertTrue(client.connection.clientReceived.subList(sent, client.connection.clientReceived.size()).stream()
            .anyMatch(p -> p instanceof JHNetworking.SettingsSyncPayload sync && sync.seasonLength() == 300000));
    }

    @Test
    void hudShowsThirstSeasonAndTemperatureOnlyWhenItShould() throws Exception {
        JHSettings s = startWorld();
        world.setTime(24000);
        JHSurvivalSystems.setThirst(player.method_5667(), 7);
        world.setBiome(player.method_24515(), -0.5f);
        BufferedImage hud = frame("hud");
        // Thirst 7 gives three icons of the first colour, one of the second and six of the third,
        // which fits two points per icon.
        for (int i = 0; i < 10; i++) {
            int color = i < 3 ? 0xFFFF9900 : i == 3 ? 0xFF66BBFF : 0xFF444455;
            assertTrue(count(hud, 250 + i * 8, 221, 8, 9, color) > 0, "icon " + i);
        }
        // The two other regions, at the top right and just above the icons, must each contain
        // their expected colour.
        assertTrue(count(hud, 390, 5, 90, 9, 0xFFFFFF55) > 0);
        assertTrue(count(hud, 200, 205, 80, 9, 0xFF55FFFF) > 0);

        int background = hud.getRGB(0, 0);
        Runnable[] hide = {() -> s.enabled = false, () -> client.field_1724.creative = true,
            () -> client.field_1724.spectator = true, () -> client.field_1690.field_1842 = true};
        for (Runnable h : hide) {
            h.run();
            // A frame that is background everywhere, 4 × 480 × 270 frame pixels, means nothing was
            // drawn; each condition is undone before the next so that each is tested alone.
            assertEquals(4 * 480 * 270, count(client.renderFrame(0, 0), 0, 0, 480, 270, background));
            s.enabled = true;
            client.field_1724.creative = client.field_1724.spectator = client.field_1690.field_1842 = false;
        }
    }
}
