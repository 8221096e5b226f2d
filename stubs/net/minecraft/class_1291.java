// Stand-in for Minecraft's status effect.
package net.minecraft;

public record class_1291(String name) {}
