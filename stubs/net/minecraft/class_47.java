// Stand-in for Minecraft's loot context.
package net.minecraft;

public record class_47(class_5819 method_294) {}
