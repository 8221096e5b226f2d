// Stand-in for Minecraft's potions: water, the one the mod names.
package net.minecraft;

public final class class_1847 {
    public static final class_6880<class_1842> field_8991 = new class_6880<>(new class_1842());  // water
}
