// Stand-in for Minecraft's sugar cane block.
package net.minecraft;

public class class_2523 extends class_2248 {
    public class_2523() { super(false); }
}
