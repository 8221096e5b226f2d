// Stand-in for Fabric API's loot table events.
package net.fabricmc.fabric.api.loot.v3;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2960;
import net.minecraft.class_52;

public final class LootTableEvents {
    public static final Event<Modify> MODIFY = new Event<>(hs -> (k, b, s, r) -> hs.forEach(h -> h.modifyLootTable(k, b, s, r)));

    /** source and registries are passed along as the game gives them. */
    public interface Modify { void modifyLootTable(class_2960 key, class_52.class_53 tableBuilder, Object source, Object registries); }
}
