// Stand-in for Minecraft's particle types.
package net.minecraft;

public final class class_2398 {
    public static final class_2398 field_11202 = new class_2398("splash");
    public static final class_2398 field_11251 = new class_2398("smoke");

    public final String name;

    private class_2398(String name) { this.name = name; }
}
