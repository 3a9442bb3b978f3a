// Stand-in for Minecraft 1.17.1's ProgressOption: an option with a value in a range, shown as a slider.
package net.minecraft.client;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.SliderButton;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;

public class ProgressOption extends Option {
    private final double minValue;
    private final double maxValue;
    private final float steps;
    private final Function<Options, Double> getter;
    private final BiConsumer<Options, Double> setter;

    public ProgressOption(String captionKey, double minValue, double maxValue, float steps, Function<Options, Double> getter, BiConsumer<Options, Double> setter) {
        super(captionKey);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.steps = steps;
        this.getter = getter;
        this.setter = setter;
    }

    @Override
    public AbstractWidget createButton(Options options, int x, int y, int width) {
        return new SliderButton(options, x, y, width, 20, this);
    }

    public double toPct(double value) {
        return Math.max(0, Math.min(1, (toValue((value - minValue) / (maxValue - minValue)) - minValue) / (maxValue - minValue)));
    }

    public double toValue(double pct) {
        double value = minValue + (maxValue - minValue) * Math.max(0, Math.min(1, pct));
        return steps > 0 ? Math.round(value / steps) * (double) steps : value;
    }

    public double get(Options options) {
        return getter.apply(options);
    }

    /** set */
    public void m_92223_(Options options, double value) {
        setter.accept(options, value);
    }

    public Component getMessage(Options options) {
        // Shows the caption and the raw number, such as 12.0, where Minecraft formats each
        // option's text with its own function.
        return new TextComponent(getCaption().getString() + ": " + get(options));
    }
}
