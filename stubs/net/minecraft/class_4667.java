// Stand-in for one of Minecraft's screens (an empty mixin's target).
package net.minecraft;

public class class_4667 {}
