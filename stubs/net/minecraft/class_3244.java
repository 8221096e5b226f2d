// Stand-in for Minecraft's server play network handler: one connection, the server player at one end and its client at the other.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_3244 {
    public final class_3222 field_14140;
    public final MinecraftServer server;
    final class_310 client;
    /** What reached the client's end, decoded, in order. */
    public final List<class_8710> clientReceived = new CopyOnWriteArrayList<>();

    public class_3244(MinecraftServer server, class_3222 player, class_310 client) {
        this.server = server;
        this.field_14140 = player;
        this.client = client;
        player.field_13987 = this;
    }

    /** A payload that reached the client's end. */
    public void receiveOnClient(class_8710 payload) {
        clientReceived.add(payload);
        ClientPlayNetworking.receive(client, payload);
    }
}
