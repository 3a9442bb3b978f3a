/*
 * Replaces the widget returned by CycleOption.createButton whenever the option's value is a
 * Boolean. The new CycleButton keeps the original's position, size and option, and its press
 * handler drives the original button, refreshes its own label and sends the new value to
 * SyncHandler. Non-Boolean options keep the vanilla widget.
 */
package de.syriro.belovedkeybindings.asm.mixins.core;

import de.syriro.belovedkeybindings.data.BooleanData;
import de.syriro.belovedkeybindings.handler.SyncHandler;

import net.minecraft.client.CycleOption;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.TranslatableComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CycleOption.class)
public class MixinBooleanOption {

    @Inject(at = @At("RETURN"), method = "createButton(Lnet/minecraft/client/Options;III)Lnet/minecraft/client/gui/components/AbstractWidget;", cancellable = true)
    public void createWidget(Options options, int xIn, int yIn, int widthIn, CallbackInfoReturnable<AbstractWidget> cir) {
        // Assumes vanilla always returns a CycleButton here; any other widget makes the cast
        // throw.
        final CycleButton optionButton = (CycleButton) cir.getReturnValue();

        // The value comes from the accessor's getter applied to the client's current options, so
        // the Boolean test runs on live state, not on the option type.
        if (((AccessorsCycleOption) optionButton.getOption()).getValueGetter().apply(Minecraft.m_91087_().f_91066_) instanceof Boolean) {
            final CycleOption<?> booleanOption = (CycleOption<?>) optionButton.getOption();
            cir.setReturnValue(new CycleButton(optionButton.f_93620_, optionButton.f_93621_, optionButton.getWidth(), optionButton.getHeight(), optionButton.getOption(), CommonComponents.optionStatus(optionButton.getOption().getCaption(), (Boolean) ((AccessorsCycleOption) booleanOption).getValueGetter().apply(Minecraft.m_91087_().f_91066_)), (button) -> {
                // The original button does the cycling; the label and the synced value are then
                // read back, so a false option pressed once shows and sends true.
                optionButton.onPress();
                button.setMessage(CommonComponents.optionStatus(optionButton.getOption().getCaption(), (Boolean) ((AccessorsCycleOption) booleanOption).getValueGetter().apply(Minecraft.m_91087_().f_91066_)));
                // The identifier is the option's translation key. The cast fails if that text is
                // not a TranslatableComponent.
                SyncHandler.updateOption(new BooleanData(((TranslatableComponent) booleanOption.getCaption()).getKey(), (Boolean) ((AccessorsCycleOption) booleanOption).getValueGetter().apply(Minecraft.m_91087_().f_91066_)));
            }));
        }
    }
}
