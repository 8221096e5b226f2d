// Stand-in for Minecraft's packet codecs.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public final class class_9135 {
    public static final class_9139<ByteBuf, Integer> field_49675 = class_9139.method_56438((v, buf) -> buf.writeInt(v), ByteBuf::readInt);
}
