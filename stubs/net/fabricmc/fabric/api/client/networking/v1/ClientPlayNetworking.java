// Stand-in for Fabric API's client-side play networking: payloads go to the server as bytes.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.comp_2242(), handler) == null;
    }

    /** True when connected to a server that registered a receiver for the id. */
    public static boolean canSend(class_8710.class_9154<?> id) {
        // Checks the server's receivers directly; Fabric API checks the channels the connected
        // server declared.
        return class_310.method_1551().connection != null && ServerPlayNetworking.hasReceiver(id);
    }

    public static void send(class_8710 payload) {
        var connection = class_310.method_1551().connection;
        if (connection == null) throw new IllegalStateException("Not connected to a server");
        ServerPlayNetworking.receive(connection.field_14140, PayloadTypeRegistry.playC2S().transfer(payload));
    }

    /** The client side of a connection hands a payload from the server to its receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(class_310 client, class_8710 payload) {
        var handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().comp_2242());
        if (handler == null) throw new IllegalStateException("No client receiver for payload " + payload.method_56479().comp_2242());
        handler.receive(payload, () -> client);
    }

    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }

    public interface Context { class_310 client(); }
}
