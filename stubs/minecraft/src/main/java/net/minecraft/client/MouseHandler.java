// Stand-in for Minecraft 1.17.1's MouseHandler: a click on the open screen, with Forge's pre-click event first.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class MouseHandler {
    private final Minecraft minecraft;

    MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void click(double x, double y, int button) {
        Screen screen = minecraft.screen;
        if (screen == null) return;
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.MouseClickedEvent.Pre(screen, button));
        screen.mouseClicked(x, y, button);
        screen.mouseReleased(x, y, button);
    }
}
