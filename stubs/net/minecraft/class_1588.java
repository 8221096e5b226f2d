// Stand-in for Minecraft's hostile mob.
package net.minecraft;

public class class_1588 extends class_1308 {
    public class_1588(class_1937 world) { super(world); }
}
