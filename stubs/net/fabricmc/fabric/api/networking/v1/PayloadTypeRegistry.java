// Stand-in for Fabric API's payload type registry: keeps each payload's codec by id and direction.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B extends class_2540> {
    private static final PayloadTypeRegistry<class_2540> S2C = new PayloadTypeRegistry<>(), C2S = new PayloadTypeRegistry<>();
    private final Map<class_2960, class_9139<? super B, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry<class_2540> playS2C() { return S2C; }
    public static PayloadTypeRegistry<class_2540> playC2S() { return C2S; }

    /**
     * Registering an id twice replaces its codec here; Fabric API throws instead.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        codecs.put(id.comp_2242(), codec);
    }

    /** Writes the payload to bytes with its codec, and reads those bytes back with the same codec, as the other side does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_8710 transfer(class_8710 payload) {
        class_9139 codec = codecs.get(payload.method_56479().comp_2242());
        if (codec == null) throw new IllegalStateException("No codec registered for payload " + payload.method_56479().comp_2242());
        class_2540 out = new class_2540(Unpooled.buffer());
        codec.encode(out, payload);
        class_2540 in = new class_2540(Unpooled.wrappedBuffer(ByteBufUtil.getBytes(out)));
        class_8710 read = (class_8710) codec.decode(in);
        if (in.isReadable()) throw new IllegalStateException("Payload " + payload.method_56479().comp_2242() + " left bytes unread");
        return read;
    }
}
