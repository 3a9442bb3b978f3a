// Stand-in for Controlling's KeyEntryListenersEvent: a row of its key list collects the widgets that take its input.
package com.blamejared.controlling.api.events;

import com.blamejared.controlling.client.NewKeyBindsList;

import java.util.List;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraftforge.eventbus.api.Event;

public class KeyEntryListenersEvent extends Event {
    private final NewKeyBindsList.KeyEntry entry;
    private final List<GuiEventListener> listeners;

    public KeyEntryListenersEvent(NewKeyBindsList.KeyEntry entry, List<GuiEventListener> listeners) {
        this.entry = entry;
        this.listeners = listeners;
    }

    public NewKeyBindsList.KeyEntry getEntry() {
        return entry;
    }

    public List<GuiEventListener> getListeners() {
        return listeners;
    }
}
