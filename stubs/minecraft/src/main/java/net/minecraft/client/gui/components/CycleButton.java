// Stand-in for Minecraft 1.17.1's CycleButton: the button of a cycling or on/off option.
package net.minecraft.client.gui.components;

import net.minecraft.client.Option;
import net.minecraft.network.chat.Component;

public class CycleButton extends Button {
    private final Option option;

    public CycleButton(int x, int y, int width, int height, Option option, Component message, OnPress onPress) {
        super(x, y, width, height, message, onPress);
        this.option = option;
    }

    public Option getOption() {
        return option;
    }
}
