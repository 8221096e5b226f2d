/*
 * A scrollable settings panel that edits the shared JHSettings instance in place through getter
 * and setter lambdas. The setup override rebuilds a flat list of section, toggle and slider
 * entries and totals their heights. Render, click, drag and scroll handlers all walk that same
 * list, starting at the top of the clip region minus scrollOffset, so they agree on where each
 * entry sits. A slider click starts a drag and the mouse-release handler ends it. Closing sends
 * the settings to the server when a world is loaded, then returns to the parent screen.
 */
package com.selnolin.client;

import com.selnolin.settings.JHSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class JHSettingsScreen extends class_437 {

    /**
     * Screen shown again on close; it is stored as given.
     */
    private final class_437 parent;
    /**
     * Pixels the list is shifted up. It stays between 0 and totalContentHeight minus the clip
     * height because the wheel handler clamps it.
     */
    private int scrollOffset = 0;
    /**
     * Sum of all entry heights plus 10 pixels of bottom padding, computed after the entries are
     * built. With 6 sections at 20 and 22 rows at 26 it is 702.
     */
    private int totalContentHeight = 0;
    private static final int ENTRY_HEIGHT = 26;
    private static final int PANEL_WIDTH = 360;

    public JHSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Just Harder - Settings"));
        this.parent = parent;
    }

    /**
     * Holds entries in display order, which is also the order the render and input loops use to
     * stack them vertically.
     */
    private final List<SettingEntry> entries = new ArrayList<>();

    @Override
    protected void method_25426() {
        // Cleared first so that running setup again does not duplicate the rows.
        entries.clear();
        JHSettings s = JHSettings.get();

        // ── COMBAT ──────────────────────────────────────────────────────────
        addSection("Combat");
        addToggle("Double Damage",       "Take more damage", () -> s.doubleDamage, v -> s.doubleDamage = v);
        // Each slider getter maps the stored value onto 0..1 and its setter maps it back, with the
        // same bounds that are passed as min and max. getReal depends on that match for its label.
        // For example, a multiplier of 3 gives (3-1)/4 = 0.5.
        addSlider("Damage Multiplier",   "x damage taken", () -> (double)(s.damageMultiplier-1)/4, v -> s.damageMultiplier=(float)(1+v*4), "x", 1, 5);
        addToggle("Water Not Fall Safety","Water won't save you", () -> s.waterNoFallSave, v -> s.waterNoFallSave=v);
        addSlider("Fall Multiplier",     "x fall damage", () -> (double)(s.fallDamageMult-1)/4, v -> s.fallDamageMult=(float)(1+v*4), "x", 1, 5);
        addToggle("All Mobs Hostile",    "Peaceful mobs attack you", () -> s.allHostile, v -> s.allHostile=v);
        addToggle("Phantoms Always",     "Phantoms ignore sleep", () -> s.phantomsAlways, v -> s.phantomsAlways=v);
        addToggle("Low Durability",      "Items break much faster", () -> s.lowDurability, v -> s.lowDurability=v);
        addSlider("Durability",          "% of normal durability", () -> (double)(s.durabilityMult-0.05)/0.95, v -> s.durabilityMult=(float)(0.05+v*0.95), "%", 0.05, 1.0);

        // ── FARMING ─────────────────────────────────────────────────────────
        addSection("Crops & Farming");
        addToggle("Hard Crops",          "Crops grow slower", () -> s.cropsDifficult, v -> s.cropsDifficult=v);
        addSlider("Growth Rate",         "x growth speed", () -> (double)(s.cropGrowthMult-0.05)/0.95, v -> s.cropGrowthMult=(float)(0.05+v*0.95), "x", 0.05, 1.0);
        addToggle("Needs Watering",      "Water crops or they die", () -> s.needsWatering, v -> s.needsWatering=v);
        addToggle("Overwater Kills",     "Too much water kills crops", () -> s.overwaterKills, v -> s.overwaterKills=v);
        addToggle("Crop Per-Piece Loot", "Each crop rolls separately", () -> s.cropLootPerPiece, v -> s.cropLootPerPiece=v);

        // ── SEASONS ─────────────────────────────────────────────────────────
        addSection("Seasons");
        addToggle("Seasons",             "Crops grow by season", () -> s.seasons, v -> s.seasons=v);
        // Stored in ticks of 24000 per day, so the range 24000..576000 is shown as 1 d to 24 d.
        addSlider("Season Length",       "days per season", () -> (double)(s.seasonLength-24000)/552000, v -> s.seasonLength=(int)(24000+v*552000), "d", 24000, 576000);

        // ── SURVIVAL ────────────────────────────────────────────────────────
        addSection("Survival");
        addToggle("Thirst",              "Drink water to survive", () -> s.thirst, v -> s.thirst=v);
        addSlider("Thirst Drain Rate",   "x drain speed", () -> (double)(s.thirstDrainRate-0.5)/4.5, v -> s.thirstDrainRate=(float)(0.5+v*4.5), "x", 0.5, 5.0);
        addToggle("Temperature",         "Hot/cold biomes damage you", () -> s.temperature, v -> s.temperature=v);

        // ── LOOT ────────────────────────────────────────────────────────────
        addSection("Loot");
        addToggle("Ore Per-Piece Loot",  "Each ore item rolls alone", () -> s.perPieceLoot, v -> s.perPieceLoot=v);
        addToggle("Mob Per-Piece Loot",  "Each mob item rolls alone", () -> s.mobLootPerPiece, v -> s.mobLootPerPiece=v);
        addSlider("Loot Chance",         "% chance per item", () -> (double)(s.lootChance-0.05)/0.95, v -> s.lootChance=(float)(0.05+v*0.95), "%", 0.05, 1.0);

        // ── CRAFTING ────────────────────────────────────────────────────────
        addSection("Crafting");
        addToggle("Recipe Gate",         "Workbench tiers gate recipes", () -> s.recipeGate, v -> s.recipeGate=v);

        // Calculate content height
        totalContentHeight = 0;
        // Must run after every entry is added, because the scroll limit and scrollbar size come
        // from this total.
        for (SettingEntry e : entries) totalContentHeight += e.height();
        totalContentHeight += 10;

        // Done button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> this.method_25419())
            .method_46434(this.field_22789/2 - 60, this.field_22790 - 30, 120, 20).method_46431());
    }

    // Done and Escape both send the settings and return to the parent screen
    @Override
    public void method_25419() {
        // Settings go to the server only while a world exists. From the title menu they are just
        // kept locally in JHSettings.
        if (class_310.method_1551().field_1687 != null)
            JHClientNetworking.sendSettingsToServer(JHSettings.get());
        this.field_22787.method_1507(parent);
    }

    private void addSection(String label) {
        entries.add(new SectionEntry(label));
    }

    private void addToggle(String name, String desc, Supplier<Boolean> getter, Consumer<Boolean> setter) {
        entries.add(new ToggleEntry(name, desc, getter, setter));
    }

    private void addSlider(String name, String desc, Supplier<Double> getter,
            Consumer<Double> setter, String unit, double min, double max) {
        entries.add(new SliderEntry(name, desc, getter, setter, unit, min, max));
    }

    @Override public boolean method_25421() { return false; }

    /**
     * Left empty so this override draws nothing. The render method paints its own full-screen
     * overlay instead.
     */
    @Override
    public void method_25420(class_332 ctx, int mx, int my, float delta) {}

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        // Dark overlay
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0xEE0A0A12);

        // Panel background
        int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        // The panel spans from 35 pixels below the top to 35 above the bottom, which leaves room
        // for the title and the Done button.
        int panelY = 35;
        int panelH = this.field_22790 - 70;
        ctx.method_25294(panelX - 1, panelY - 1, panelX + PANEL_WIDTH + 1, panelY + panelH + 1, 0xFF445566);
        ctx.method_25294(panelX, panelY, panelX + PANEL_WIDTH, panelY + panelH, 0xFF0D1520);

        // Header
        ctx.method_25300(this.field_22793, "Just Harder - Settings", this.field_22789/2, 14, 0xFF4FC3F7);
        // Master toggle
        JHSettings s = JHSettings.get();
        // The master switch occupies the top 15 pixels of the panel, above the scrolled area, so
        // it never scrolls away.
        int masterColor = s.enabled ? 0xFF66FF66 : 0xFFFF4444;
        String masterLabel = s.enabled ? "JUST HARDER: ON  (click to toggle)" : "JUST HARDER: OFF  (click to toggle)";
        ctx.method_25294(panelX, panelY, panelX + PANEL_WIDTH, panelY + 15,
            s.enabled ? 0xFF0D2E1A : 0xFF2E0D0D);
        ctx.method_25300(this.field_22793, masterLabel, this.field_22789/2, panelY + 3, masterColor);

        // Clip region
        int clipY = panelY + 16;
        int clipH = panelH - 16;

        // Entries are laid out from the clip top, shifted by scrollOffset. Those lying wholly
        // outside the clip band are skipped.
        int y = clipY - scrollOffset;
        for (SettingEntry entry : entries) {
            int eh = entry.height();
            if (y + eh > clipY && y < clipY + clipH) {
                entry.render(ctx, panelX + 8, y, mx, my, PANEL_WIDTH - 16);
            }
            y += eh;
        }

        // Scrollbar
        if (totalContentHeight > clipH) {
            // The thumb is sized to the visible fraction, with a minimum of 20 pixels. For
            // example, clipH 300 and total 600 give 150. With scrollOffset 150 and maxScroll 300
            // it sits 75 pixels down.
            int barH = Math.max(20, clipH * clipH / totalContentHeight);
            int maxScroll = Math.max(1, totalContentHeight - clipH);
            int barY = clipY + (int)((float)scrollOffset / maxScroll * (clipH - barH));
            ctx.method_25294(panelX + PANEL_WIDTH + 2, clipY, panelX + PANEL_WIDTH + 5, clipY + clipH, 0xFF1A2030);
            ctx.method_25294(panelX + PANEL_WIDTH + 2, barY, panelX + PANEL_WIDTH + 5, barY + barH, 0xFF7799BB);
        }

        // Called last so the Done button draws above the overlay and panel.
        super.method_25394(ctx, mx, my, delta);
    }

    @Override
    public boolean method_25401(double mx, double my, double hAmt, double vAmt) {
        // Repeats the clip height from render, the screen height minus 86, because this handler
        // has no stored copy.
        int panelH = this.field_22790 - 70 - 16;
        int maxScroll = Math.max(0, totalContentHeight - panelH);
        // Each wheel unit moves the list 14 pixels. Scrolling up (positive vAmt) lowers the
        // offset, and the result is clamped to 0..maxScroll.
        scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - vAmt * 14));
        return true;
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        int panelY = 35;
        // Master toggle click
        if (mx >= panelX && mx < panelX + PANEL_WIDTH && my >= panelY && my < panelY + 16) {
            // The click toggles the flag in memory only. Nothing is sent until the screen closes.
            JHSettings.get().enabled = !JHSettings.get().enabled;
            return true;
        }
        int clipY = panelY + 16;
        int clipH = this.field_22790 - 70 - 16;
        // Only clicks within the clip region reach the entries
        if (my < clipY || my >= clipY + clipH) return super.method_25402(mx, my, button);
        int y = clipY - scrollOffset;
        for (SettingEntry entry : entries) {
            // The first entry that claims the click stops the loop. Only toggles and sliders can
            // return true.
            if (entry.onClick(mx, my, panelX + 8, y, PANEL_WIDTH - 16, button)) return true;
            y += entry.height();
        }
        return super.method_25402(mx, my, button);
    }

    @Override
    public boolean method_25403(double mx, double my, int button, double dx, double dy) {
        int panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        int panelY = 35;
        int clipY = panelY + 16;
        int y = clipY - scrollOffset;
        for (SettingEntry entry : entries) {
            // No clip check is needed here because only a slider whose dragging flag was set by a
            // click reacts.
            if (entry.onDrag(mx, my, panelX + 8, y, PANEL_WIDTH - 16, dx)) return true;
            y += entry.height();
        }
        return super.method_25403(mx, my, button, dx, dy);
    }

    @Override
    public boolean method_25406(double mx, double my, int button) {
        // Releasing the mouse ends any slider drag
        for (SettingEntry entry : entries) {
            // Clears every slider, not just the one under the mouse, so no drag survives a release
            // anywhere.
            if (entry instanceof SliderEntry slider) slider.dragging = false;
        }
        return super.method_25406(mx, my, button);
    }

    // ─── Entry interfaces ─────────────────────────────────────────────────────

    @Environment(EnvType.CLIENT)
    interface SettingEntry {
        /**
         * x and w are the row's left edge and usable width (the panel width minus 16 in this
         * screen), and y is its scrolled top.
         */
        void render(class_332 ctx, int x, int y, int mx, int my, int w);
        default boolean onClick(double mx, double my, int x, int y, int w, int btn) { return false; }
        default boolean onDrag(double mx, double my, int x, int y, int w, double dx) { return false; }
        /**
         * Rows use 26 pixels unless overridden. Sections use 20.
         */
        default int height() { return ENTRY_HEIGHT; }
    }

    /**
     * As a record it cannot reach the screen's field_22793, so it takes the text renderer from the
     * client instance instead.
     */
    @Environment(EnvType.CLIENT)
    record SectionEntry(String label) implements SettingEntry {
        public void render(class_332 ctx, int x, int y, int mx, int my, int w) {
            ctx.method_25294(x - 4, y + 12, x + w + 4, y + 13, 0xFF334455);
            ctx.method_25303(class_310.method_1551().field_1772, label, x, y + 3, 0xFFFFAA00);
        }
        public int height() { return 20; }
    }

    @Environment(EnvType.CLIENT)
    class ToggleEntry implements SettingEntry {
        final String name, desc;
        final Supplier<Boolean> getter;
        final Consumer<Boolean> setter;

        ToggleEntry(String name, String desc, Supplier<Boolean> getter, Consumer<Boolean> setter) {
            this.name=name; this.desc=desc; this.getter=getter; this.setter=setter;
        }

        public void render(class_332 ctx, int x, int y, int mx, int my, int w) {
            boolean val = getter.get();
            // The 38-pixel button sits 4 pixels from the row's right edge. The same box is used
            // for hover here and for hits in onClick.
            int bx = x + w - 42;
            boolean hov = mx >= bx && mx < bx + 38 && my >= y && my < y + 20;
            int bgColor = val ? (hov ? 0xFF1E7A38 : 0xFF155228) : (hov ? 0xFF7A1E1E : 0xFF521515);
            ctx.method_25294(bx, y + 2, bx + 38, y + 18, bgColor);
            ctx.method_25300(field_22793, val ? "ON" : "OFF", bx + 19, y + 6,
                val ? 0xFF88FF88 : 0xFFFF8888);
            ctx.method_25303(field_22793, name, x, y + 3, 0xFFFFFFFF);
            ctx.method_25303(field_22793, desc, x, y + 13, 0xFF888899);
        }

        public boolean onClick(double mx, double my, int x, int y, int w, int btn) {
            int bx = x + w - 42;
            if (mx >= bx && mx < bx + 38 && my >= y && my < y + 20) {
                // Flips whatever the getter returns at click time rather than a cached value.
                setter.accept(!getter.get());
                return true;
            }
            return false;
        }
    }

    @Environment(EnvType.CLIENT)
    class SliderEntry implements SettingEntry {
        final String name, desc, unit;
        final Supplier<Double> getter;
        final Consumer<Double> setter;
        final double min, max;
        boolean dragging = false;

        SliderEntry(String name, String desc, Supplier<Double> getter,
                    Consumer<Double> setter, String unit, double min, double max) {
            this.name=name; this.desc=desc; this.getter=getter; this.setter=setter;
            this.unit=unit; this.min=min; this.max=max;
        }

        /**
         * Clamps the getter's result to 0..1, so a stored value outside the slider's range still
         * draws within the bar.
         */
        double getNorm() { return Math.max(0, Math.min(1, getter.get())); }
        double getReal() { return min + getNorm() * (max - min); }

        public void render(class_332 ctx, int x, int y, int mx, int my, int w) {
            ctx.method_25303(field_22793, name, x, y + 3, 0xFFFFFFFF);
            ctx.method_25303(field_22793, desc, x, y + 13, 0xFF888899);

            // Slider bar
            int sx = x + 155, sw = w - 165, sy = y + 9;
            ctx.method_25294(sx, sy, sx + sw, sy + 5, 0xFF1A2A3A);
            ctx.method_25294(sx + 1, sy + 1, sx + (int)(getNorm()*sw), sy + 4, 0xFF336699);

            // Handle
            int hx = sx + (int)(getNorm() * (sw - 5));
            boolean hov = mx >= hx - 2 && mx < hx + 7 && my >= sy - 3 && my < sy + 8;
            ctx.method_25294(hx, sy - 2, hx + 5, sy + 7, hov ? 0xFFCCDDFF : 0xFF8BAAD4);

            // Value label
            String val;
            // Percent units show the real value times 100 with no decimals, day units convert
            // ticks to days, and other units show two decimals followed by the unit text.
            if (unit.equals("%")) val = String.format("%.0f%%", getReal() * 100);
            else if (unit.equals("d")) val = String.format("%.0f d", getReal() / 24000);
            else val = String.format("%.2f%s", getReal(), unit);
            ctx.method_25303(field_22793, val, sx + sw + 5, y + 5, 0xFFFFDD55);
        }

        public boolean onClick(double mx, double my, int x, int y, int w, int btn) {
            int sx = x + 155, sw = w - 165;
            if (mx >= sx && mx < sx + sw && my >= y + 5 && my < y + 20) {
                // The new value is where the click falls across the bar. For example, mx at sx+90
                // with sw 179 gives about 0.503, clamped to 0..1 before the setter maps it back.
                setter.accept(Math.max(0, Math.min(1, (mx - sx) / sw)));
                dragging = true;
                return true;
            }
            return false;
        }

        public boolean onDrag(double mx, double my, int x, int y, int w, double dx) {
            if (!dragging) return false;
            int sx = x + 155, sw = w - 165;
            // Uses the absolute mouse position, the same as onClick, so the value follows the
            // cursor even when it leaves the bar, clamped at either end.
            setter.accept(Math.max(0, Math.min(1, (mx - sx) / sw)));
            return true;
        }
    }
}
