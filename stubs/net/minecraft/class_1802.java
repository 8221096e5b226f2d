// Stand-in for Minecraft's items: those the mod names, and seeds.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = new class_1792();  // air
    public static final class_1792 field_8574 = new class_1812();  // potion
    public static final class_1792 field_8103 = new class_1783();  // milk bucket
    public static final class_1792 field_8208 = new class_1792();  // mushroom stew
    public static final class_1792 field_8515 = new class_1792();  // beetroot soup
    public static final class_1792 field_8308 = new class_1792();  // rabbit stew
    public static final class_1792 field_8766 = new class_1792();  // suspicious stew
    public static final class_1792 WHEAT_SEEDS = new class_1747(class_2246.WHEAT);
}
