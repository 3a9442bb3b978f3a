/*
 * After func_230972_a_ runs on a SoundSlider, sends SoundSliderData for the slider's
 * field_212933_a category to SyncHandler.
 */
package de.syriro.belovedkeybindings.asm.mixins.core;

import de.syriro.belovedkeybindings.data.SoundSliderData;
import de.syriro.belovedkeybindings.handler.SyncHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.SoundSlider;
import net.minecraft.util.SoundCategory;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SoundSlider.class)
public abstract class MixinSoundSlider {
    @Shadow @Final private SoundCategory field_212933_a;

    @Inject(at = @At("RETURN"),
            method = "func_230972_a_()V")
    public void onValueChanged(CallbackInfo ci) {
        // The identifier is the enum constant's name(), and the value is read back through the
        // Minecraft instance for that category after the method has returned.
        SyncHandler.updateOption(new SoundSliderData(field_212933_a.name(), Minecraft.func_71410_x().field_71474_y.func_186711_a(field_212933_a)));
    }
}
