// Stand-in for Minecraft's server player.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    /** The operator level the server gives this player (0: not an operator). */
    public int opLevel;
    private final GameProfile profile;

    public class_3222(class_3218 world, String name) {
        super(world, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        profile = new GameProfile(method_5667(), name);
    }

    public GameProfile method_7334() { return profile; }

    public boolean method_5687(int level) { return opLevel >= level; }

    /** Uses the held stack on a block: the use callbacks first, then the game's own use (nothing here). */
    public class_1269 useItemOn(class_2338 pos) {
        return UseBlockCallback.EVENT.invoker().interact(this, world, class_1268.field_5808, new class_3965(pos));
    }
}
