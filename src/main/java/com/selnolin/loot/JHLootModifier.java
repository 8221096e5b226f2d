package com.selnolin.loot;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;

public class JHLootModifier {
    public static void register() {
        // Add the difficulty condition to every pool of every loot table
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // Every pool gets its own condition, so each pool rolls independently.
            tableBuilder.modifyPools(pool ->
                pool.method_356(JHDifficultyLootCondition::new)
            );
        });
    }
}
