// Stand-in for Minecraft's registries.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_5342> field_41135 = new class_2378<>();
}
