// Stand-in for Minecraft 1.17.1's SliderButton: the slider of a ProgressOption.
package net.minecraft.client.gui.components;

import net.minecraft.client.Options;
import net.minecraft.client.ProgressOption;

public class SliderButton extends AbstractSliderButton {
    private final Options options;
    private final ProgressOption option;

    public SliderButton(Options options, int x, int y, int width, int height, ProgressOption option) {
        super(x, y, width, height, option.getMessage(options), option.toPct(option.get(options)));
        this.options = options;
        this.option = option;
    }

    @Override
    protected void applyValue() {
        option.m_92223_(options, option.toValue(value));
        // Snaps to the stored value; Minecraft's keeps the clicked spot and saves options.
        value = option.toPct(option.get(options));
    }

    @Override
    protected void updateMessage() {
        setMessage(option.getMessage(options));
    }
}
