/*
 * After each applyValue on a volume slider, sends SyncHandler.updateOption a SoundSliderData keyed
 * by the f_94660_ SoundSource's enum name. The value is read back through
 * Minecraft.m_91087_().f_91066_.m_92147_ for that source, not taken from the slider itself.
 */
package de.syriro.belovedkeybindings.asm.mixins.core;

import de.syriro.belovedkeybindings.data.SoundSliderData;
import de.syriro.belovedkeybindings.handler.SyncHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.VolumeSlider;
import net.minecraft.sounds.SoundSource;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(VolumeSlider.class)
public class MixinVolumeSlider {
    @Shadow @Final private SoundSource f_94660_;

    @Inject(at = @At("RETURN"), method = "applyValue")
    public void onValueChanged(CallbackInfo ci) {
        SyncHandler.updateOption(new SoundSliderData(f_94660_.name(), Minecraft.m_91087_().f_91066_.m_92147_(f_94660_)));
    }
}
