// Stand-in for Minecraft 1.17.1's AbstractSliderButton: a click sets the value from where it lands.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    @Override
    protected void onClick(double mouseX, double mouseY) {
        value = Math.max(0, Math.min(1, (mouseX - (f_93620_ + 4)) / (width - 8)));
        applyValue();
        updateMessage();
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();
}
