package de.syriro.belovedkeybindings.asm.mixins.core;

import net.minecraft.client.ProgressOption;
import net.minecraft.client.gui.components.SliderButton;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads the ProgressOption that a SliderButton stores in its option field.
 */
@Mixin(SliderButton.class)
public interface AccessorsSliderButton {
    @Accessor("option")
    ProgressOption getOption();
}
