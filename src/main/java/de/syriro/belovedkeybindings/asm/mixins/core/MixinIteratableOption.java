/*
 * After every setValueIndex call on a CycleOption, sends the option's translation key and the
 * index found by IteratableOptionHelper to SyncHandler as IteratableData.
 */
package de.syriro.belovedkeybindings.asm.mixins.core;

import de.syriro.belovedkeybindings.data.IteratableData;
import de.syriro.belovedkeybindings.handler.SyncHandler;
import de.syriro.belovedkeybindings.util.IteratableOptionHelper;

import net.minecraft.client.CycleOption;
import net.minecraft.client.Option;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.TranslatableComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CycleOption.class)
public abstract class MixinIteratableOption extends Option {
    public MixinIteratableOption(String translationKeyIn) {
        super(translationKeyIn);
    }

    /**
     * valueIn is not used; the synced index comes from the helper lookup by key.
     */
    @Inject(method = "setValueIndex(Lnet/minecraft/client/Options;I)V", at = @At("RETURN"))
    public void onChangeValue(Options options, int valueIn, CallbackInfo ci) {

        // An empty lookup means the helper does not know this option, and nothing is sent. The
        // cast assumes the caption is a TranslatableComponent.
        IteratableOptionHelper.getOptionIndexByName(((TranslatableComponent) getCaption()).getKey()).ifPresent(
                optionIndex -> {
                    IteratableData data = new IteratableData(((TranslatableComponent) getCaption()).getKey(), optionIndex);
                    SyncHandler.updateOption(data);
                }
        );
    }

    @Shadow
    public abstract AbstractWidget createButton(Options options, int x, int y, int width);
}
