// Stand-in for Minecraft's blocks: air, a solid block and the crops, registered under their ids.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(false));
    public static final class_2248 STONE = register("stone", new class_2248(true));
    public static final class_2248 WHEAT = register("wheat", new class_2302());
    public static final class_2248 CARROTS = register("carrots", new class_2302());
    public static final class_2248 PUMPKIN_STEM = register("pumpkin_stem", new class_2513());
    public static final class_2248 SUGAR_CANE = register("sugar_cane", new class_2523());

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id), block);
    }
}
