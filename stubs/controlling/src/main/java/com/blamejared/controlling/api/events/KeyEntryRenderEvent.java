// Stand-in for Controlling's KeyEntryRenderEvent: a row of its key list was rendered at x, y.
package com.blamejared.controlling.api.events;

import com.blamejared.controlling.client.NewKeyBindsList;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraftforge.eventbus.api.Event;

public class KeyEntryRenderEvent extends Event {
    private final NewKeyBindsList.KeyEntry entry;
    private final PoseStack stack;
    private final int x;
    private final int y;
    private final int mouseX;
    private final int mouseY;
    private final float partialTicks;

    public KeyEntryRenderEvent(NewKeyBindsList.KeyEntry entry, PoseStack stack, int x, int y, int mouseX, int mouseY, float partialTicks) {
        this.entry = entry;
        this.stack = stack;
        this.x = x;
        this.y = y;
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.partialTicks = partialTicks;
    }

    public NewKeyBindsList.KeyEntry getEntry() {
        return entry;
    }

    public PoseStack getStack() {
        return stack;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getMouseX() {
        return mouseX;
    }

    public int getMouseY() {
        return mouseY;
    }

    public float getPartialTicks() {
        return partialTicks;
    }
}
