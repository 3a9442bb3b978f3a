/*
 * Mixin accessor that exposes the getter function CycleOption uses to read its value from Options.
 */
package de.syriro.belovedkeybindings.asm.mixins.core;

import java.util.function.Function;

import net.minecraft.client.CycleOption;
import net.minecraft.client.Options;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(CycleOption.class)
public interface AccessorsCycleOption {
    @Accessor("getter")
    Function<Options, Object> getValueGetter();
}
