// Stand-in for Minecraft 1.17.1's CycleOption: an option whose button steps through a list of values
// (on/off options are the list false, true).
package net.minecraft.client;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;

public class CycleOption<T> extends Option {
    private final List<T> values;
    private final Function<Options, T> getter;
    private final BiConsumer<Options, T> setter;

    private CycleOption(String captionKey, List<T> values, Function<Options, T> getter, BiConsumer<Options, T> setter) {
        super(captionKey);
        this.values = values;
        this.getter = getter;
        this.setter = setter;
    }

    public static <T> CycleOption<T> create(String captionKey, List<T> values, Function<Options, T> getter, BiConsumer<Options, T> setter) {
        return new CycleOption<>(captionKey, values, getter, setter);
    }

    public static CycleOption<Boolean> createOnOff(String captionKey, Function<Options, Boolean> getter, BiConsumer<Options, Boolean> setter) {
        return create(captionKey, Arrays.asList(false, true), getter, setter);
    }

    @Override
    public AbstractWidget createButton(Options options, int x, int y, int width) {
        return new CycleButton(x, y, width, 20, this, getMessage(options), button -> {
            // Always steps forward, wrapping from the last value to the first; Minecraft's
            // CycleButton steps back when shift is held.
            setValueIndex(options, (values.indexOf(getter.apply(options)) + 1) % values.size());
            button.setMessage(getMessage(options));
        });
    }

    public void setValueIndex(Options options, int index) {
        setter.accept(options, values.get(index));
    }

    private Component getMessage(Options options) {
        T value = getter.apply(options);
        // Non-boolean values show their toString(), where Minecraft gives each value its own
        // translated text.
        return value instanceof Boolean on ? CommonComponents.optionStatus(getCaption(), on) : new TextComponent(getCaption().getString() + ": " + value);
    }
}
