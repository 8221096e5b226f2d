// Stand-in for Minecraft's server: worlds, players, commands, loot tables, ticking and saving, firing Fabric's events.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Map<class_2960, class_52> lootTables = new HashMap<>();
    /** The name of the player whose singleplayer world this is (none on a dedicated server). */
    public String hostName;

    /** Opens (or creates) the world in a folder. */
    public MinecraftServer(Path dir) {
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179, dir, 0.8f));
        worlds.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180, dir, 2.0f));
        worlds.put(class_1937.field_25181, new class_3218(this, class_1937.field_25181, dir, 0.5f));
        // Registry access and environment are passed as null, unlike Fabric, which hands callbacks
        // real values.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public class_3324 method_3760() { return playerManager; }
    public boolean method_19466(GameProfile profile) { return profile.name().equalsIgnoreCase(hostName); }

    public void start() { ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this); }

    public void tick() {
        // Only the end-of-world-tick event fires; Fabric also fires start and server tick events.
        for (class_3218 world : worlds.values()) {
            world.tick();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
    }

    /** Stops: the stopping event, then each world's dirty saved data is written. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3218 world : worlds.values()) world.method_17983().save();
    }

    /** Runs a typed command line for a source; an unknown command is reported to it. */
    public int execute(class_2168 source, String line) {
        try {
            return dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
        } catch (CommandSyntaxException e) {
            source.sendError(e.getMessage());
            return 0;
        }
    }

    /** A player joins the overworld through a connection. */
    public void join(class_3244 handler) {
        playerManager.method_14571().add(handler.field_14140);
        handler.field_14140.method_37908().method_8649(handler.field_14140);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, p -> ServerPlayNetworking.send(handler.field_14140, p), this);
    }

    public void disconnect(class_3244 handler) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, this);
        playerManager.method_14571().remove(handler.field_14140);
        handler.field_14140.method_37908().entities().remove(handler.field_14140);
    }

    /** A block's loot table, built when first needed: one pool dropping the block's item, then modified by the mods. */
    public class_52 lootTable(class_2960 blockId) {
        return lootTables.computeIfAbsent(blockId, id -> {
            class_52.class_53 builder = new class_52.class_53()
                .method_336(new class_55.class_56().with(new class_1799(new class_1747(class_7923.field_41175.get(id)))));
            // Source and registries are null here; Fabric passes real values.
            LootTableEvents.MODIFY.invoker().modifyLootTable(id, builder, null, null);
            return builder.method_338();
        });
    }
}
