// Stand-in for Minecraft's stem block.
package net.minecraft;

public class class_2513 extends class_2248 {
    public class_2513() { super(false); }
}
