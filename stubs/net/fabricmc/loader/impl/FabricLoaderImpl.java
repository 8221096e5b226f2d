// Stand-in for Fabric Loader: calls every mod's entrypoints, once per JVM.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.launch.MixinAgent;

public final class FabricLoaderImpl {
    private static boolean started;

    /** Called by the game as it starts: the "main" entrypoints, then on the client the "client" ones. */
    public static synchronized void init() {
        if (started) return;
        started = true;
        for (JsonObject mod : MixinAgent.MODS) for (Object e : entrypoints(mod, "main")) ((ModInitializer) e).onInitialize();
        // Unlike Fabric Loader, "server" entrypoints never run here.
        if (MixinAgent.side == EnvType.CLIENT)
            for (JsonObject mod : MixinAgent.MODS) for (Object e : entrypoints(mod, "client")) ((ClientModInitializer) e).onInitializeClient();
    }

    private static java.util.List<Object> entrypoints(JsonObject mod, String key) {
        var list = new java.util.ArrayList<Object>();
        if (!mod.has("entrypoints") || !mod.getAsJsonObject("entrypoints").has(key)) return list;
        for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            try {
                // Takes only plain class names with a no-argument constructor; Fabric Loader also
                // accepts "::" member references and adapter objects.
                list.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create entrypoint " + name, e);
            }
        }
        return list;
    }
}
