// Stand-in for Minecraft's screen: its size, its buttons, and the mouse handlers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    public int field_22789, field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) { field_22785 = title; }

    /** Opens at the window's scaled size: the buttons are cleared, then init adds them anew. */
    public final void open(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    /** init */
    protected void method_25426() {}

    protected <T extends class_4185> T method_37063(T button) { children.add(button); return button; }

    public List<class_4185> children() { return children; }

    public boolean method_25421() { return true; }

    /** keyPressed: Escape (GLFW key 256) closes the screen. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Closes even if method_25421 says not to; the game checks it first.
        if (keyCode != 256) return false;
        method_25419();
        return true;
    }

    /** close: no screen is open any more. */
    public void method_25419() { field_22787.method_1507(null); }

    public void method_25420(class_332 ctx, int mx, int my, float delta) { ctx.method_25294(0, 0, field_22789, field_22790, 0xC0101010); }

    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        method_25420(ctx, mx, my, delta);
        for (class_4185 button : children) button.render(ctx, field_22793);
    }

    public boolean method_25401(double mx, double my, double horizontal, double vertical) { return false; }

    public boolean method_25402(double mx, double my, int button) {
        for (class_4185 b : List.copyOf(children)) if (b.mouseClicked(mx, my)) return true;
        return false;
    }

    public boolean method_25403(double mx, double my, int button, double dx, double dy) { return false; }

    public boolean method_25406(double mx, double my, int button) { return false; }
}
