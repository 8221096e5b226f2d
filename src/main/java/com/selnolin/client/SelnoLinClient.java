/*
 * Client entry point: it registers the client networking and HUD hooks and adds a tooltip line
 * showing season information for items that place crop blocks. The tooltip callback queries the
 * currently loaded world on each call and adds nothing when there is no world or the item does not
 * qualify.
 */
package com.selnolin.client;

import com.selnolin.SelnoLinMod;
import com.selnolin.systems.JHCropSystem;
import com.selnolin.systems.JHSeasons;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_1747;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_7923;

/**
 * Client-side entry point for Just Harder.
 * Registers client networking handlers and HUD overlay.
 */
@Environment(EnvType.CLIENT)
public class SelnoLinClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        SelnoLinMod.LOGGER.info("[SelnoLin] Client initializing...");
        JHClientNetworking.register();
        JHHudRenderer.register();
        // Season line on the tooltip of items that plant a crop
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            class_1937 world = class_310.method_1551().field_1687;
            // The item must be a class_1747 whose block's default state passes
            // JHCropSystem.isCrop. Any other item returns early without adding a line.
            if (world == null || !(stack.method_7909() instanceof class_1747 item)
                || !JHCropSystem.isCrop(item.method_7711().method_9564())) return;
            // Passes the world's method_8510 value and the block's registry path, without its
            // namespace, to JHSeasons. A null result means no season line is added.
            String tip = JHSeasons.getSeasonTooltip(world.method_8510(),
                class_7923.field_41175.method_10221(item.method_7711()).method_12832());
            if (tip != null) lines.add(class_2561.method_43470(tip));
        });
        SelnoLinMod.LOGGER.info("[SelnoLin] Client ready.");
    }
}
