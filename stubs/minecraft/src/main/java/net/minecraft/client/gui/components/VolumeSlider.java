// Stand-in for Minecraft 1.17.1's VolumeSlider: the volume slider of one sound category.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.sounds.SoundSource;

public class VolumeSlider extends AbstractSliderButton {
    private final SoundSource f_94660_;
    private final Minecraft minecraft;

    public VolumeSlider(Minecraft minecraft, int x, int y, SoundSource source, int width) {
        super(x, y, width, 20, TextComponent.f_131282_, minecraft.f_91066_.m_92147_(source));
        this.f_94660_ = source;
        this.minecraft = minecraft;
        updateMessage();
    }

    @Override
    protected void updateMessage() {
        // The label uses the enum constant's name, where Minecraft shows the category's translated
        // name.
        setMessage(new TextComponent(f_94660_ + ": " + Math.round(value * 100) + "%"));
    }

    @Override
    protected void applyValue() {
        minecraft.f_91066_.m_92149_(f_94660_, (float) value);
    }
}
