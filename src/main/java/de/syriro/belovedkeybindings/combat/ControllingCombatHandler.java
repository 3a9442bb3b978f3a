/*
 * Adds two toggle buttons to each keybinding row of the Controlling keybinding screen: one for
 * sync and one for the blacklist. It does this by handling Controlling's listener, mouse-click,
 * mouse-release and render events for that row. A single static map caches the button pair for
 * each KeyBinding, and every handler creates the pair the first time it sees a binding and reuses
 * it afterwards. Index 0 is always the sync button and index 1 the blacklist button. Clicks and
 * releases go to the sync button first and reach the blacklist button only if the sync button did
 * not handle them.
 */
package de.syriro.belovedkeybindings.combat;

import com.blamejared.controlling.api.events.KeyEntryListenersEvent;
import com.blamejared.controlling.api.events.KeyEntryMouseClickedEvent;
import com.blamejared.controlling.api.events.KeyEntryMouseReleasedEvent;
import com.blamejared.controlling.api.events.KeyEntryRenderEvent;

import de.syriro.belovedkeybindings.gui.ToggleIconButton;
import de.syriro.belovedkeybindings.handler.BlacklistHandler;
import de.syriro.belovedkeybindings.handler.SyncHandler;

import java.util.HashMap;

import net.minecraft.client.settings.KeyBinding;

public class ControllingCombatHandler {
    /**
     * Shared by all four handlers and never cleared here, so once a binding has buttons, the same
     * two instances serve every later event for that binding.
     */
    private static final HashMap<KeyBinding, ToggleIconButton[]> keyBindingButtonList = new HashMap<>();

    /**
     * Method to add own widgets to controlling GUI
     *
     * @param e      KeyEntryListenersEvent from controlling
     */
    public static void onEntryListener(KeyEntryListenersEvent e) {
        final KeyBinding binding = e.getEntry().getKeybinding();

        if (!keyBindingButtonList.containsKey(binding)) {
            // Each button reads its on/off state from SyncHandler or BlacklistHandler on demand
            // instead of storing its own flag, and its press action toggles that same handler
            // entry for the binding.
            ToggleIconButton cloudButton = new ToggleIconButton(() -> SyncHandler.isSyncedKeybinding(binding), "cloud", "trash", button -> SyncHandler.addOrRemoveSync(binding));
            ToggleIconButton blackListButton = new ToggleIconButton(() -> BlacklistHandler.isBlacklisted(binding), "blacklist", "whitelist", pressedButton -> BlacklistHandler.addOrRemoveKeybinding(binding));
            keyBindingButtonList.put(binding, new ToggleIconButton[]{cloudButton, blackListButton});
        }

        // The cached instances are handed to the screen's listener list on every event, so the
        // screen always receives the same two objects for a binding.
        e.getListeners().add(keyBindingButtonList.get(binding)[0]);
        e.getListeners().add(keyBindingButtonList.get(binding)[1]);
    }

    /**
     * Method to handle mouse clicked event
     *
     * @param e      KeyEntryMouseClickedEvent from controlling
     */
    public static void onEntryMouseClicked(KeyEntryMouseClickedEvent e) {
        final KeyBinding binding = e.getEntry().getKeybinding();

        if (!keyBindingButtonList.containsKey(binding)) {
            ToggleIconButton cloudButton = new ToggleIconButton(() -> SyncHandler.isSyncedKeybinding(binding), "cloud", "trash", button -> SyncHandler.addOrRemoveSync(binding));
            ToggleIconButton blackListButton = new ToggleIconButton(() -> BlacklistHandler.isBlacklisted(binding), "blacklist", "whitelist", pressedButton -> BlacklistHandler.addOrRemoveKeybinding(binding));
            keyBindingButtonList.put(binding, new ToggleIconButton[]{cloudButton, blackListButton});
        }

        // The sync button's answer to the click decides whether the event is marked handled.
        e.setHandled(keyBindingButtonList.get(binding)[0].func_231044_a_(e.getMouseX(), e.getMouseY(), e.getButtonId()));
        // Returning here matters because the next line calls setHandled again, and a false result
        // from the blacklist button would otherwise overwrite a true from the sync button.
        if (e.isHandled()) return;
        e.setHandled(keyBindingButtonList.get(binding)[1].func_231044_a_(e.getMouseX(), e.getMouseY(), e.getButtonId()));
    }

    /**
     * Method to handle mouse released event
     *
     * @param e      KeyEntryMouseReleasedEvent from controlling
     */
    public static void onEntryMouseReleased(KeyEntryMouseReleasedEvent e) {
        final KeyBinding binding = e.getEntry().getKeybinding();

        if (!keyBindingButtonList.containsKey(binding)) {
            ToggleIconButton cloudButton = new ToggleIconButton(() -> SyncHandler.isSyncedKeybinding(binding), "cloud", "trash", button -> SyncHandler.addOrRemoveSync(binding));
            ToggleIconButton blackListButton = new ToggleIconButton(() -> BlacklistHandler.isBlacklisted(binding), "blacklist", "whitelist", pressedButton -> BlacklistHandler.addOrRemoveKeybinding(binding));
            keyBindingButtonList.put(binding, new ToggleIconButton[]{cloudButton, blackListButton});
        }

        // Release follows the same order as clicks: the sync button first, and the blacklist
        // button only if the sync button did not handle it.
        e.setHandled(keyBindingButtonList.get(binding)[0].func_231048_c_(e.getMouseX(), e.getMouseY(), e.getButtonId()));
        if (e.isHandled()) return;
        e.setHandled(keyBindingButtonList.get(binding)[1].func_231048_c_(e.getMouseX(), e.getMouseY(), e.getButtonId()));
    }

    /**
     * Method to handle render event
     *
     * @param e      KeyEntryRenderEvent from controlling
     */
    public static void onEntryRender(KeyEntryRenderEvent e) {
        final KeyBinding binding = e.getEntry().getKeybinding();

        if (!keyBindingButtonList.containsKey(binding)) {
            ToggleIconButton cloudButton = new ToggleIconButton(() -> SyncHandler.isSyncedKeybinding(binding), "cloud", "trash", button -> SyncHandler.addOrRemoveSync(binding));
            ToggleIconButton blackListButton = new ToggleIconButton(() -> BlacklistHandler.isBlacklisted(binding), "blacklist", "whitelist", pressedButton -> BlacklistHandler.addOrRemoveKeybinding(binding));
            keyBindingButtonList.put(binding, new ToggleIconButton[]{cloudButton, blackListButton});
        }

        // Positions are recomputed from the row's coordinates on every render before drawing, so
        // the buttons follow the row. For a row at x = 200, the sync button sits at 265 and the
        // blacklist button at 285, 20 apart.
        keyBindingButtonList.get(binding)[0].field_230690_l_ = e.getX() + 105 - 40;
        keyBindingButtonList.get(binding)[0].field_230691_m_ = e.getY();
        keyBindingButtonList.get(binding)[0].func_230430_a_(e.getStack(), e.getMouseX(), e.getMouseY(), e.getPartialTicks());
        keyBindingButtonList.get(binding)[1].field_230690_l_ = e.getX() + 105 - 20;
        keyBindingButtonList.get(binding)[1].field_230691_m_ = e.getY();
        keyBindingButtonList.get(binding)[1].func_230430_a_(e.getStack(), e.getMouseX(), e.getMouseY(), e.getPartialTicks());
    }
}
