/*
 * Mixin on CycleOption that declares no fields, methods or injections.
 */
package de.syriro.belovedkeybindings.asm.mixins.core;

import net.minecraft.client.CycleOption;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(CycleOption.class)
public class MixinCycleOption {
}
