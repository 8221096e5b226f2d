/*
 * A mixin targeting class_31 that declares no members, so it adds no fields or injections.
 */
package com.selnolin.mixin;

import net.minecraft.class_31;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_31.class)
public class LevelPropertiesMixin {
}
