// Stand-in for Minecraft's status effects.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5911 = new class_6880<>(new class_1291("weakness"));
    public static final class_6880<class_1291> field_5909 = new class_6880<>(new class_1291("slowness"));
    public static final class_6880<class_1291> field_5918 = new class_6880<>(new class_1291("fire_resistance"));
}
