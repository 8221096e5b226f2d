// Stand-in for Fabric API's server-side play networking: payloads go to the player's client as bytes.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.comp_2242(), handler) == null;
    }

    public static boolean hasReceiver(class_8710.class_9154<?> id) { return RECEIVERS.containsKey(id.comp_2242()); }

    public static void send(class_3222 player, class_8710 payload) {
        // Delivers within this call; Fabric API sends a packet over the player's connection
        // instead.
        player.field_13987.receiveOnClient(PayloadTypeRegistry.playS2C().transfer(payload));
    }

    /** The server side of a connection hands a payload from the client to its receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_8710 payload) {
        var handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().comp_2242());
        if (handler == null) throw new IllegalStateException("No server receiver for payload " + payload.method_56479().comp_2242());
        // Runs the handler on the caller's thread, and this Context lacks Fabric API's
        // responseSender.
        handler.receive(payload, new ContextImpl(player, player.field_13987.server));
    }

    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }

    public interface Context { class_3222 player(); MinecraftServer server(); }

    private record ContextImpl(class_3222 player, MinecraftServer server) implements Context {}
}
