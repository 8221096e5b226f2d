// Stand-in for Minecraft's draw context: paints rectangles and strings (with § colour codes) onto an image.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class class_332 {
    private static final int[] CODES = {0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
        0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};
    private final Graphics2D g;

    /** Draws on an image of the scaled window's size times the pixel scale. */
    public class_332(BufferedImage image, int scale) {
        g = image.createGraphics();
        g.scale(scale, scale);
        g.setFont(class_327.FONT);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_25300(class_327 tr, String text, int centerX, int y, int color) { method_25303(tr, text, centerX - tr.width(text) / 2, y, color); }
    public int method_25303(class_327 tr, String text, int x, int y, int color) { return method_51433(tr, text, x, y, color, true); }
    public int method_51439(class_327 tr, class_2561 text, int x, int y, int color, boolean shadow) { return method_51433(tr, text.getString(), x, y, color, shadow); }
    public void method_27534(class_327 tr, class_2561 text, int centerX, int y, int color) { method_25300(tr, text.getString(), centerX, y, color); }

    public int method_51433(class_327 tr, String text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000; // no alpha given: opaque, as the game does
        if (shadow) draw(text, x + 1, y + 1, color, true);
        return draw(text, x, y, color, false);
    }

    private int draw(String text, int x, int y, int base, boolean shadow) {
        int color = base;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                int code = Character.digit(text.charAt(++i), 16);
                // Codes k to o change nothing here, while the game draws them scrambled, bold,
                // struck through, underlined or italic; an uppercase R here is not taken as a
                // reset.
                color = code >= 0 ? 0xFF000000 | CODES[code] : text.charAt(i) == 'r' ? base : color;
                continue;
            }
            int argb = shadow ? (color & 0xFF000000) | (color & 0xFCFCFC) >> 2 : color;
            g.setColor(new Color(argb, true));
            g.drawString(String.valueOf(c), x, y + 7);
            x += g.getFontMetrics().charWidth(c);
        }
        return x;
    }
}
