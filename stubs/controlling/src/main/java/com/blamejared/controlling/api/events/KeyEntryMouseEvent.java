// Stand-in for what Controlling's two mouse events on a row of its key list share; a listener that takes the
// input marks it handled.
package com.blamejared.controlling.api.events;

import com.blamejared.controlling.client.NewKeyBindsList;

import net.minecraftforge.eventbus.api.Event;

public abstract class KeyEntryMouseEvent extends Event {
    private final NewKeyBindsList.KeyEntry entry;
    private final double mouseX;
    private final double mouseY;
    private final int buttonId;
    private boolean handled;

    protected KeyEntryMouseEvent(NewKeyBindsList.KeyEntry entry, double mouseX, double mouseY, int buttonId) {
        this.entry = entry;
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.buttonId = buttonId;
    }

    public NewKeyBindsList.KeyEntry getEntry() {
        return entry;
    }

    public double getMouseX() {
        return mouseX;
    }

    public double getMouseY() {
        return mouseY;
    }

    public int getButtonId() {
        return buttonId;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
