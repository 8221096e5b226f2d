// Stand-in for Minecraft's block state: a block and, for crops, its age.
package net.minecraft;

public record class_2680(class_2248 method_26204, int age) {
    public boolean method_26212(class_1937 world, class_2338 pos) { return method_26204.solid; }
}
