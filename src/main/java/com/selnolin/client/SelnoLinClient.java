package com.selnolin.client;

import com.selnolin.SelnoLinMod;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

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
        SelnoLinMod.LOGGER.info("[SelnoLin] Client ready.");
    }
}
