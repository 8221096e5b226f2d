// Stand-in for Minecraft's packet buffer: a netty buffer with the game's write calls.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    public class_2540(ByteBuf parent) { super(parent); }

    public class_2540 method_52964(boolean value) { writeBoolean(value); return this; }
    public class_2540 method_52941(float value) { writeFloat(value); return this; }
    public class_2540 method_53002(int value) { writeInt(value); return this; }
}
