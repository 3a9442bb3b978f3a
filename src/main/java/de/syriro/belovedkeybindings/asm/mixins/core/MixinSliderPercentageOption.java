package de.syriro.belovedkeybindings.asm.mixins.core;

import de.syriro.belovedkeybindings.data.SliderPercentageData;
import de.syriro.belovedkeybindings.handler.SyncHandler;

import net.minecraft.client.AbstractOption;
import net.minecraft.client.GameSettings;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.settings.SliderPercentageOption;
import net.minecraft.util.text.TranslationTextComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SliderPercentageOption.class)
public abstract class MixinSliderPercentageOption extends AbstractOption {
    public MixinSliderPercentageOption(String translationKeyIn) {
        super(translationKeyIn);
    }

    /**
     * Runs after every set call, so each slider change sends the raw double to SyncHandler under
     * the option's translation key. The cast assumes a TranslationTextComponent.
     */
    @Inject(method = "set(Lnet/minecraft/client/GameSettings;D)V", at = @At("RETURN"))
    public void onChangingValue(GameSettings options, double valueIn, CallbackInfo ci) {
        SyncHandler.updateOption(new SliderPercentageData(((TranslationTextComponent) field_243217_ac).func_150268_i(), valueIn));
    }

    @Shadow
    public abstract Widget func_216586_a(GameSettings options, int x, int y, int width);
}
