// Stand-in for Fabric API's client connection events.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_310;

public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(hs -> (h, p, c) -> hs.forEach(x -> x.onPlayReady(h, p, c)));

    /** handler is the client's side of the connection, passed along. */
    public interface Join { void onPlayReady(Object handler, PacketSender sender, class_310 client); }
}
