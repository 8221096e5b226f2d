/*
 * Registers a "selnolin" command with enable, disable and status subcommands through Fabric's
 * command registration event. Only sources that pass method_9259(2) can run it. setMode writes the
 * enabled flag on the shared JHSettings instance and calls method_80 on it. It then builds one
 * sync payload from JHNetworking, sends it to each player in the server's list, and reports the
 * new mode to the source. status only reads the flag and reports it.
 */
package com.selnolin.command;

import com.selnolin.network.JHNetworking;
import com.selnolin.settings.JHSettings;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class JHCommand {
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                class_2170.method_9247("selnolin")
                    .requires(src -> src.method_9259(2))
                    .then(class_2170.method_9247("enable").executes(ctx -> setMode(ctx, true)))
                    .then(class_2170.method_9247("disable").executes(ctx -> setMode(ctx, false)))
                    .then(class_2170.method_9247("status").executes(JHCommand::status))
            )
        );
    }
    /**
     * The flag is written before buildSettingsSync is called, so the payload built below carries
     * the new value.
     */
    private static int setMode(CommandContext<class_2168> ctx, boolean enable) {
        var src = ctx.getSource();
        JHSettings.get().enabled = enable;
        JHSettings.get().method_80();
        // Sync all online players
        var payload = JHNetworking.buildSettingsSync();
        // The same payload object is sent to every player in the list from method_14571, so all
        // clients get one settings snapshot.
        for (var player : src.method_9211().method_3760().method_14571()) {
            ServerPlayNetworking.send(player, payload);
        }
        src.method_9226(() -> class_2561.method_43470("[SelnoLin] " + (enable
            ? "§4ENABLED§r — Just Harder mode on!"
            : "§aDisabled§r — Normal mode.")), true);
        // Brigadier treats the returned int as the command's result count, and 1 marks a single
        // success.
        return 1;
    }
    /**
     * Reads the flag without changing it, and passes false where setMode passes true to
     * method_9226.
     */
    private static int status(CommandContext<class_2168> ctx) {
        boolean on = JHSettings.get().enabled;
        ctx.getSource().method_9226(() -> class_2561.method_43470("[SelnoLin] Currently: " + (on ? "§4JUST HARDER ACTIVE" : "§aNormal")), false);
        return 1;
    }
}
