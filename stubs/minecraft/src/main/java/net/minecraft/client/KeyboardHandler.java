// Stand-in for Minecraft 1.17.1's KeyboardHandler: a key press on the open screen, with Forge's pre-press event
// first; modifier keys given with it are held while it is pressed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class KeyboardHandler {
    private final Minecraft minecraft;

    KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void press(int keyCode, int scanCode, int... heldKeys) {
        Screen screen = minecraft.screen;
        if (screen == null) return;
        for (int held : heldKeys) InputConstants.setHeld(held, true);
        InputConstants.setHeld(keyCode, true);
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.KeyboardKeyPressedEvent.Pre(screen, keyCode, scanCode));
        screen.keyPressed(keyCode, scanCode);
        InputConstants.setHeld(keyCode, false);
        for (int held : heldKeys) InputConstants.setHeld(held, false);
    }
}
