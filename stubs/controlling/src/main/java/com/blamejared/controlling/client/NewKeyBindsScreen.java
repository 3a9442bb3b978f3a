// Stand-in for Controlling's key binding screen: the game's controls screen with Controlling's key list.
package com.blamejared.controlling.client;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.controls.ControlList;
import net.minecraft.client.gui.screens.controls.ControlsScreen;

public class NewKeyBindsScreen extends ControlsScreen {
    public NewKeyBindsScreen(Screen lastScreen, Options options) {
        super(lastScreen, options);
    }

    @Override
    protected void init() {
        super.init();
        children().stream().filter(ControlList.class::isInstance).findFirst().ifPresent(this::removeWidget);
        addRenderableWidget(new NewKeyBindsList(this, minecraft));
    }
}
