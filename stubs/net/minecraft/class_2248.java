// Stand-in for Minecraft's block.
package net.minecraft;

public class class_2248 extends class_4970 {
    final boolean solid;
    private final class_2680 defaultState = new class_2680(this, 0);

    public class_2248(boolean solid) { this.solid = solid; }

    public class_2680 method_9564() { return defaultState; }
}
