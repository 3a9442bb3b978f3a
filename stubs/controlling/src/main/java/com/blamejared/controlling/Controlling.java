// Stand-in for the Controlling mod: opens its own key binding screen in place of the game's controls screen.
package com.blamejared.controlling;

import com.blamejared.controlling.client.NewKeyBindsScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.controls.ControlsScreen;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

@Mod("controlling")
public class Controlling {
    public Controlling() {
        MinecraftForge.EVENT_BUS.addListener(Controlling::openGui);
    }

    private static void openGui(GuiOpenEvent event) {
        if (event.getGui() instanceof ControlsScreen && !(event.getGui() instanceof NewKeyBindsScreen)) {
            event.setGui(new NewKeyBindsScreen(null, Minecraft.m_91087_().f_91066_));
        }
    }
}
