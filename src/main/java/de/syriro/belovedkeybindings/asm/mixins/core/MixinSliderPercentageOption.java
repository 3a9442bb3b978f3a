/*
 * Reports every change of a ProgressOption to SyncHandler as SliderPercentageData; the constructor
 * only passes the key to Option, and createButton is declared as a shadow, not implemented here.
 */
package de.syriro.belovedkeybindings.asm.mixins.core;

import de.syriro.belovedkeybindings.data.SliderPercentageData;
import de.syriro.belovedkeybindings.handler.SyncHandler;

import net.minecraft.client.Option;
import net.minecraft.client.Options;
import net.minecraft.client.ProgressOption;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.TranslatableComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ProgressOption.class)
public abstract class MixinSliderPercentageOption extends Option {
    public MixinSliderPercentageOption(String translationKeyIn) {
        super(translationKeyIn);
    }

    /**
     * Runs after every set call, so each slider change sends the raw double to SyncHandler under
     * the option's translation key. The cast assumes a TranslatableComponent.
     */
    @Inject(method = "m_92223_(Lnet/minecraft/client/Options;D)V", at = @At("RETURN"))
    public void onChangingValue(Options options, double valueIn, CallbackInfo ci) {
        // valueIn is sent exactly as passed to the setter; nothing is read back from the options.
        SyncHandler.updateOption(new SliderPercentageData(((TranslatableComponent) getCaption()).getKey(), valueIn));
    }

    /**
     * Declared as a shadow of the target's createButton; nothing in this mixin calls it.
     */
    @Shadow
    public abstract AbstractWidget createButton(Options options, int x, int y, int width);
}
