package de.syriro.belovedkeybindings.asm.mixins.core;

import de.syriro.belovedkeybindings.data.BooleanData;
import de.syriro.belovedkeybindings.handler.SyncHandler;

import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.DialogTexts;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.gui.widget.button.OptionButton;
import net.minecraft.client.settings.BooleanOption;
import net.minecraft.util.text.TranslationTextComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BooleanOption.class)
public class MixinBooleanOption {

    /**
     * After vanilla builds the widget, it is replaced with one of the same position, size, option
     * and label whose press also pushes the new value to SyncHandler.
     */
    @Inject(at = @At("RETURN"), method = "createWidget(Lnet/minecraft/client/GameSettings;III)Lnet/minecraft/client/gui/widget/Widget;", cancellable = true)
    public void createWidget(GameSettings options, int xIn, int yIn, int widthIn, CallbackInfoReturnable<Widget> cir) {
        // Assumes vanilla always returns an OptionButton here; any other widget makes the cast
        // throw.
        final OptionButton optionButton = (OptionButton) cir.getReturnValue();

        if (optionButton.func_238517_a_() instanceof BooleanOption) {
            final BooleanOption booleanOption = (BooleanOption) optionButton.func_238517_a_();
            cir.setReturnValue(new OptionButton(optionButton.field_230690_l_, optionButton.field_230691_m_, optionButton.func_230998_h_(), optionButton.func_238483_d_(), optionButton.func_238517_a_(), DialogTexts.func_244281_a(optionButton.func_238517_a_().field_243217_ac, booleanOption.func_216741_b(Minecraft.func_71410_x().field_71474_y)), (button) -> {
                // The original button's press runs first, so the label and the synced value both
                // read the setting after the toggle.
                optionButton.func_230930_b_();
                button.func_238482_a_(DialogTexts.func_244281_a(optionButton.func_238517_a_().field_243217_ac, booleanOption.func_216741_b(Minecraft.func_71410_x().field_71474_y)));
                // The identifier is the option's translation key. The cast fails if that text is
                // not a TranslationTextComponent.
                SyncHandler.updateOption(new BooleanData(((TranslationTextComponent) booleanOption.field_243217_ac).func_150268_i(), booleanOption.func_216741_b(Minecraft.func_71410_x().field_71474_y)));
            }));
        }
    }
}
