// Stand-in for Minecraft's damage sources of a world.
package net.minecraft;

public class class_8109 {
    /**
     * Each call builds a new source, while Minecraft's returns one shared instance per world.
     */
    public class_1282 method_48825() { return new class_1282("dehydration", null); }
    public class_1282 method_48836() { return new class_1282("freeze", null); }
    public class_1282 method_48820() { return new class_1282("hotFloor", null); }
    public class_1282 method_48827() { return new class_1282("fall", null); }
    public class_1282 method_48812(class_1309 attacker) { return new class_1282("mob", attacker); }
}
