/*
 * Widens OptionsList rows by 22 pixels and shifts the scrollbar to match.
 */
package de.syriro.belovedkeybindings.asm.mixins.core;

import net.minecraft.client.gui.components.OptionsList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(OptionsList.class)
public abstract class MixinOptionRowList {
    /**
     * Shadowed so the scrollbar check can call getRowWidth, which already includes the widening
     * below.
     */
    @Shadow public abstract int getRowWidth();

    @Inject(method = "getRowWidth()I", at = @At(value = "RETURN"), cancellable = true)
    public void onGettingRowWidth(CallbackInfoReturnable<Integer> cir) {
        // Only widths below 422 grow: 400 becomes 422 and 421 becomes 443, while 422 or more is
        // returned unchanged.
        if (cir.getReturnValueI()<422) cir.setReturnValue(cir.getReturnValueI() + 22);
    }

    @Inject(method = "getScrollbarPosition()I", at = @At(value = "RETURN"), cancellable = true)
    public void onGettingScrollbarPosition(CallbackInfoReturnable<Integer> cir) {
        // The scrollbar moves 22 pixels right only while its position is below getRowWidth().
        if (cir.getReturnValueI()<this.getRowWidth()) cir.setReturnValue(cir.getReturnValueI() + 22);
    }
}
