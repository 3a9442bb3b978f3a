// Stand-in for Controlling's KeyEntryMouseReleasedEvent: a mouse button was released on a row of its key list; a
// listener that takes it marks it handled.
package com.blamejared.controlling.api.events;

import com.blamejared.controlling.client.NewKeyBindsList;

import net.minecraftforge.eventbus.api.Event;

public class KeyEntryMouseReleasedEvent extends Event {
    private final NewKeyBindsList.KeyEntry entry;
    private final double mouseX;
    private final double mouseY;
    private final int buttonId;
    private boolean handled;

    public KeyEntryMouseReleasedEvent(NewKeyBindsList.KeyEntry entry, double mouseX, double mouseY, int buttonId) {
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
