// Stand-in for Fabric API's command registration callback.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>(hs -> (d, r, e) -> hs.forEach(h -> h.register(d, r, e)));

    /** registryAccess and environment are passed along as the game gives them. */
    void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, Object environment);
}
