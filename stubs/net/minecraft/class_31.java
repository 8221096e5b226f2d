// Stand-in for Minecraft's level properties (an empty mixin's target).
package net.minecraft;

public class class_31 {}
