// Stand-in for Minecraft's block position, packed into a long as the game packs it.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    public long method_10063() {
        return ((long) method_10263 & 0x3FFFFFFL) << 38 | ((long) method_10260 & 0x3FFFFFFL) << 12 | (method_10264 & 0xFFFL);
    }

    public static class_2338 method_10092(long packed) {
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public class_2338 method_10086(int n) { return new class_2338(method_10263, method_10264 + n, method_10260); }
}
