// Stand-in for Controlling's KeyEntryMouseClickedEvent: a mouse button was clicked on a row of its key list.
package com.blamejared.controlling.api.events;

import com.blamejared.controlling.client.NewKeyBindsList;

public class KeyEntryMouseClickedEvent extends KeyEntryMouseEvent {
    public KeyEntryMouseClickedEvent(NewKeyBindsList.KeyEntry entry, double mouseX, double mouseY, int buttonId) {
        super(entry, mouseX, mouseY, buttonId);
    }
}
