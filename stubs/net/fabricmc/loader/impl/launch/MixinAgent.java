// Stand-in for Fabric Loader's launcher: a -javaagent that applies the mods' mixins through the real Mixin.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    /** The side this JVM runs as: the agent's argument, "client" or "server". */
    public static EnvType side = EnvType.SERVER;
    /** Every fabric.mod.json on the class path. */
    public static final List<JsonObject> MODS = new ArrayList<>();

    public static void premain(String args, Instrumentation inst) throws Exception {
        side = "client".equalsIgnoreCase(args) ? EnvType.CLIENT : EnvType.SERVER;
        for (URL url : Collections.list(MixinAgent.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                MODS.add(JsonParser.parseReader(in).getAsJsonObject());
            }
        }
        MixinBootstrap.init();
        // Each mixins entry must be a string here; Fabric Loader also takes objects with a config
        // and an environment, which throw in this stub.
        for (JsonObject mod : MODS)
            if (mod.has("mixins"))
                for (JsonElement cfg : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(cfg.getAsString());
        MixinServiceKnot.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((MixinServiceKnot) MixinService.getService())
            .getMixinInternal(IMixinTransformerFactory.class).createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> cls, ProtectionDomain pd, byte[] bytes) {
                // Only classes under net/minecraft/ reach Mixin, while Fabric Loader runs mixins
                // on any class its own loader loads.
                if (name == null || !name.startsWith("net/minecraft/")) return null;
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    // The JVM swallows a transformer's exception and loads the class unmixed: fail loudly instead
                    System.err.println("[Mixin] failed to transform " + name);
                    t.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
