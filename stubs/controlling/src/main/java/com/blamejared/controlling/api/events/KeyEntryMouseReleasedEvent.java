// Stand-in for Controlling's KeyEntryMouseReleasedEvent: a mouse button was released on a row of its key list.
package com.blamejared.controlling.api.events;

import com.blamejared.controlling.client.NewKeyBindsList;

public class KeyEntryMouseReleasedEvent extends KeyEntryMouseEvent {
    public KeyEntryMouseReleasedEvent(NewKeyBindsList.KeyEntry entry, double mouseX, double mouseY, int buttonId) {
        super(entry, mouseX, mouseY, buttonId);
    }
}
