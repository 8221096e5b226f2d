// Stand-in for Minecraft's button: a box with its text that runs its press action when clicked.
package net.minecraft;

public class class_4185 {
    private final int x, y, width, height;
    private class_2561 message;
    private final class_4241 onPress;

    private class_4185(class_7840 built) {
        message = built.message;
        onPress = built.onPress;
        x = built.x;
        y = built.y;
        width = built.width;
        height = built.height;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

    public void method_25355(class_2561 message) { this.message = message; }
    public class_2561 getMessage() { return message; }

    public void render(class_332 ctx, class_327 tr) {
        ctx.method_25294(x, y, x + width, y + height, 0xFF000000);
        ctx.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF6F6F6F);
        ctx.method_25300(tr, message.getString(), x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    /**
     * Any click inside the box presses the button here, while the game's button also needs the
     * left mouse button and an active, visible widget, and plays a click sound.
     */
    public boolean mouseClicked(double mx, double my) {
        if (mx < x || mx >= x + width || my < y || my >= y + height) return false;
        onPress.onPress(this);
        return true;
    }

    public interface class_4241 { void onPress(class_4185 button); }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 message, class_4241 onPress) { this.message = message; this.onPress = onPress; }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(this); }
    }
}
