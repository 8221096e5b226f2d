// Stand-in for Minecraft's server player.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;

    public class_3222(class_3218 world, String name) {
        super(world, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    /** Uses the held stack on a block: the use callbacks first, then the game's own use (nothing here). */
    public class_1269 useItemOn(class_2338 pos) {
        return UseBlockCallback.EVENT.invoker().interact(this, world, class_1268.field_5808, new class_3965(pos));
    }
}
