/*
 * On the client, this swaps the controls screen's key-binding list for a custom one after the
 * screen initializes, and forwards each mouse click and key press on that screen to
 * SyncHandler.checkUpdate as KeyData. The Controlling-aware list is used when
 * BelovedKeybindings.isControllingInstalled is set. Swapping means removing the old list from the
 * screen's listeners, writing the replacement into the private field, then registering the
 * replacement as a listener, so input reaches the new list rather than the old one.
 */
package de.syriro.belovedkeybindings.handler;

import de.syriro.belovedkeybindings.BelovedKeybindings;
import de.syriro.belovedkeybindings.KeyData;
import de.syriro.belovedkeybindings.gui.KeyBindingListReplacement;
import de.syriro.belovedkeybindings.gui.combat.ControllingKeyBindingListReplacement;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.client.gui.IGuiEventListener;
import net.minecraft.client.gui.screen.ControlsScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.list.KeyBindingList;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

@Mod.EventBusSubscriber(modid = "belovedkeybindings", value = Dist.CLIENT)
public class GuiEventHandler {

    @SubscribeEvent
    public static void onOpenControlsScreen(GuiScreenEvent.InitGuiEvent.Post event) {
        // Every screen fires this event, so all other screens are left untouched.
        if (!(event.getGui() instanceof ControlsScreen)) return;
        ControlsScreen controlsScreen = (ControlsScreen) event.getGui();

        //Replace KeybindingList with custom List
        KeyBindingList replacement;
        if (BelovedKeybindings.isControllingInstalled) {
            replacement = new ControllingKeyBindingListReplacement(controlsScreen, event.getGui().getMinecraft());
        } else {
            replacement = new KeyBindingListReplacement(controlsScreen, event.getGui().getMinecraft());
        }
        // The old list is read before the field is overwritten, because it is needed to remove it
        // from the listener collection.
        KeyBindingList old = ObfuscationReflectionHelper.getPrivateValue(ControlsScreen.class, controlsScreen, "field_146494_r");

        //Remove old List from Eventlistener and set our replacement instead
        controlsScreen.func_231039_at__().remove(old);
        ObfuscationReflectionHelper.setPrivateValue(ControlsScreen.class, controlsScreen, replacement, "field_146494_r");
        try {
            //Add replacement to eventlisteners
            Method addChildMethod = ObfuscationReflectionHelper.findMethod(Screen.class, "func_230481_d_", IGuiEventListener.class);
            // On a reflection failure, the error is logged and the stack trace printed, and the
            // screen stays open.
            addChildMethod.invoke(controlsScreen, replacement);
        } catch (IllegalAccessException | InvocationTargetException e) {
            BelovedKeybindings.LOGGER.fatal("Exception while adding the Keybindlist replacement to the EventListeners of ControlsScreen! Please report this to the belovedkeybindings Author!");
            e.printStackTrace();
        }
    }

    @SubscribeEvent
    public static void onMouseInputControlsScreen(GuiScreenEvent.MouseClickedEvent.Pre event) {
        if (!(event.getGui() instanceof ControlsScreen)) return;
        ControlsScreen gui = (ControlsScreen) event.getGui();
        // Without field_146491_f there is nothing to pair the input with, so no KeyData is built.
        if (gui.field_146491_f == null) return;

        // Pre events run before the screen handles the click, so the check sees the pending button
        // before the screen applies it.
        KeyData data = new KeyData(gui.field_146491_f.func_151464_g(), gui.field_146491_f.getKeyModifier(), InputMappings.Type.MOUSE.func_197944_a(event.getButton()));

        SyncHandler.checkUpdate(data);

    }

    @SubscribeEvent
    public static void onKeyboardInputControlsScreen(GuiScreenEvent.KeyboardKeyPressedEvent.Pre event) {
        if (!(event.getGui() instanceof ControlsScreen)) return;
        ControlsScreen gui = (ControlsScreen) event.getGui();
        if (gui.field_146491_f == null) return;

        // The keyboard counterpart builds the input from both the key code and the scan code.
        KeyData data = new KeyData(gui.field_146491_f.func_151464_g(), gui.field_146491_f.getKeyModifier(), InputMappings.func_197954_a(event.getKeyCode(), event.getScanCode()));

        SyncHandler.checkUpdate(data);
    }
}
