// Stand-in for Minecraft 1.17.1's SoundOptionsScreen: a wide master volume slider, then one slider per other sound
// category in two columns.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.VolumeSlider;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.sounds.SoundSource;

public class SoundOptionsScreen extends OptionsSubScreen {
    public SoundOptionsScreen(Screen lastScreen, Options options) {
        super(lastScreen, options, new TranslatableComponent("options.sounds.title"));
    }

    @Override
    protected void init() {
        addRenderableWidget(new VolumeSlider(minecraft, f_96543_ / 2 - 155, f_96544_ / 6 - 12, SoundSource.MASTER, 310));
        int i = 2;
        for (SoundSource source : SoundSource.values()) {
            if (source == SoundSource.MASTER) continue;
            addRenderableWidget(new VolumeSlider(minecraft, f_96543_ / 2 - 155 + i % 2 * 160, f_96544_ / 6 - 12 + 24 * (i >> 1), source, 150));
            i++;
        }
    }
}
