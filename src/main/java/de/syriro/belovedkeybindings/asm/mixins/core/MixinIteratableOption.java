package de.syriro.belovedkeybindings.asm.mixins.core;

import de.syriro.belovedkeybindings.data.IteratableData;
import de.syriro.belovedkeybindings.handler.SyncHandler;
import de.syriro.belovedkeybindings.util.IteratableOptionHelper;

import net.minecraft.client.AbstractOption;
import net.minecraft.client.GameSettings;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.settings.IteratableOption;
import net.minecraft.util.text.TranslationTextComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(IteratableOption.class)
public abstract class MixinIteratableOption extends AbstractOption {
    public MixinIteratableOption(String translationKeyIn) {
        super(translationKeyIn);
    }

    /**
     * Runs after every index change. Options that IteratableOptionHelper has no index for are
     * silently not synced.
     */
    @Inject(method = "setValueIndex(Lnet/minecraft/client/GameSettings;I)V", at = @At("RETURN"))
    public void onChangeValue(GameSettings options, int valueIn, CallbackInfo ci) {

        IteratableOptionHelper.getOptionIndexByName(((TranslationTextComponent) field_243217_ac).func_150268_i()).ifPresent(
                optionIndex -> {
                    // The data holds the index the helper returns for this key, not valueIn.
                    IteratableData data = new IteratableData(((TranslationTextComponent) field_243217_ac).func_150268_i(), optionIndex);
                    SyncHandler.updateOption(data);
                }
        );
    }

    @Shadow
    public abstract Widget func_216586_a(GameSettings options, int x, int y, int width);
}
