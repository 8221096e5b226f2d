/*
 * Client-only mixin applied to class_315 that declares no fields, methods or injections.
 */
package com.selnolin.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_315;

import org.spongepowered.asm.mixin.Mixin;

@Environment(EnvType.CLIENT)
@Mixin(class_315.class)
public class GameOptionsMixin {}
