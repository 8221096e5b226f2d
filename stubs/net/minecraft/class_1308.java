// Stand-in for Minecraft's mob: keeps a target. A plain one stands for a peaceful mob.
package net.minecraft;

import java.util.UUID;

public class class_1308 extends class_1309 {
    public class_1309 target;

    public class_1308(class_1937 world) { super(world, UUID.randomUUID()); }

    public void method_5980(class_1309 target) { this.target = target; }

    @Override
    public void method_6007() { super.method_6007(); }
}
