/*
 * Draws the overlay on every HUD frame through a callback registered by register(), reading the
 * shared JHSettings each time so server syncs take effect on the next frame. When enabled, it
 * draws a ten-icon thirst row from the JHSurvivalSystems cache, a season name with a day count
 * near the top right, and a freezing or scorching warning based on a float temperature and a
 * dimension check.
 */
package com.selnolin.client;

import com.selnolin.settings.JHSettings;
import com.selnolin.systems.JHSeasons;
import com.selnolin.systems.JHSurvivalSystems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * Renders the SelnoLin HUD overlay:
 *  - Thirst bar (drawn at the food bar area when thirst is on)
 *  - Season indicator text in the top-right corner
 *  - Temperature warning if in extreme temperature
 */
@Environment(EnvType.CLIENT)
public class JHHudRenderer {

    public static void register() {
        HudRenderCallback.EVENT.register(JHHudRenderer::render);
    }

    private static void render(class_332 context, class_9779 tc) {
        class_310 mc = class_310.method_1551();
        // Nothing is drawn when field_1724 is null or the field_1842 flag is set; both checks run
        // before settings are read.
        if (mc.field_1724 == null || mc.field_1690.field_1842) return;
        JHSettings s = JHSettings.get();
        if (!s.enabled) return;

        class_746 player = mc.field_1724;
        // Skips the whole overlay when either method_7337 or method_7325 returns true.
        if (player.method_7337() || player.method_7325()) return;

        int W = mc.method_22683().method_4486();
        int H = mc.method_22683().method_4502();

        // ── Thirst bar ──────────────────────────────────────────────────────
        if (s.thirst) {
            // This value comes from the cache filled by the thirst receiver in JHClientNetworking.
            int thirst = JHSurvivalSystems.getThirst(player.method_5667());
            // Row of 10 icons at x = W/2 + 10, y = H - 49; each icon covers two thirst points
            int barX = W / 2 + 10;
            int barY = H - 49;

            for (int i = 0; i < 10; i++) {
                int px = barX + i * 8;
                // filled is the thirst left for icon i. For example, thirst 7 gives 7, 5 and 3 for
                // icons 0 to 2 (full), 1 for icon 3 (half), and negative values for icons 4 to 9
                // (empty).
                int filled = thirst - i * 2;
                String sym;
                int color;
                if (filled >= 2) {
                    sym = "◆";
                    // The tier depends on total thirst, not on the icon, so every full icon shares
                    // one color: 4 or below, 5 to 8, or above 8.
                    color = thirst <= 4 ? 0xFFFF4444 : thirst <= 8 ? 0xFFFF9900 : 0xFF3399FF;
                } else if (filled == 1) {
                    sym = "◈";
                    color = thirst <= 4 ? 0xFFFF6666 : 0xFF66BBFF;
                } else {
                    sym = "◇";
                    color = 0xFF444455;
                }
                context.method_51433(mc.field_1772, sym, px, barY, color, true);
            }
        }

        // ── Season text ─────────────────────────────────────────────────────
        if (s.seasons && mc.field_1687 != null) {
            JHSeasons.Season cur = JHSeasons.getCurrent(mc.field_1687.method_8510());
            // With seasonLength 96000 and a time value of 100000, tickInCycle is 100000, 100000 %
            // 96000 is 4000, and 4000 / 24000 + 1 gives Day 1.
            long tickInCycle = mc.field_1687.method_8510() % (s.seasonLength * 4L);
            long dayInSeason  = (tickInCycle % s.seasonLength) / 24000L + 1;
            String txt = cur.color + cur.name + " §7Day " + dayInSeason;
            context.method_51439(mc.field_1772,
                class_2561.method_43470(txt), W - 90, 5, 0xFFFFFF, true);
        }

        // ── Temperature warning ──────────────────────────────────────────────
        if (s.temperature && mc.field_1687 != null) {
            class_6880<class_1959> bio = mc.field_1687.method_23753(player.method_24515());
            float temp = bio.comp_349().method_8712();
            boolean nether = mc.field_1687.method_27983() == class_1937.field_25180;
            String msg = null;
            // Freezing is tested first, so a value below 0.15 shows Freezing even when the nether
            // check also holds.
            if (temp < 0.15f) msg = "§b* Freezing *";
            else if (temp > 1.8f || nether) msg = "§c* Scorching *";
            if (msg != null)
                context.method_27534(mc.field_1772,
                    class_2561.method_43470(msg), W / 2, H - 65, 0xFFFFFF);
        }
    }
}
