/*
 * Toggle button for whether an option is synced to the cloud. ButtonHandler builds it with a
 * supplier that asks SyncHandler and a press action that adds or removes the sync.
 */
package de.syriro.belovedkeybindings.gui;

import java.util.function.Supplier;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CloudDataButton extends ToggleIconButton {
    public CloudDataButton(Supplier<Boolean> changer, Button.OnPress onPressIn) {
        // A synced option (state true) shows the trash icon, and an unsynced one shows the cloud
        // icon.
        super(changer, "cloud", "trash", onPressIn, false);
    }

    @Override
    public String getToolTip() {
        // The text follows the state at call time, so it flips as soon as the supplier's answer
        // does.
        return changer.get() ? new TranslatableComponent("belovedkeybindings.buttons.remove_from_cloud").getString() : new TranslatableComponent("belovedkeybindings.buttons.upload_to_cloud").getString();
    }
}
