/*
 * Toggle button for a key binding's blacklist state: the supplied state picks both the icon and
 * the translated tooltip, and the caller passes in the press action.
 */
package de.syriro.belovedkeybindings.gui;

import java.util.function.Supplier;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.TranslatableComponent;

public class BlackListButton extends ToggleIconButton {
    public BlackListButton(Supplier<Boolean> changer, Button.OnPress onPressIn) {
        // The base class draws the false icon when the state is true, so a blacklisted entry shows
        // the whitelist icon and an unlisted one the blacklist icon.
        super(changer, "blacklist", "whitelist", onPressIn, false);
    }

    @Override
    public String getToolTip() {
        return changer.get() ? new TranslatableComponent("belovedkeybindings.buttons.remove_from_blacklist").getString() : new TranslatableComponent("belovedkeybindings.buttons.add_to_blacklist").getString();
    }
}
