/*
 * Static handlers for Controlling's key-entry events that give each KeyMapping a cloud-sync button
 * and a blacklist button in that library's controls screen. All four handlers share
 * keyBindingButtonList: whichever event first meets a KeyMapping creates its pair, and later
 * events reuse the same instances, so positions set while rendering carry over to click handling.
 * The listeners event adds the pair to the entry's listeners, the render event places and draws
 * them, and clicks and releases go to the cloud button before the blacklist button.
 */
package de.syriro.belovedkeybindings.compat;

import com.blamejared.controlling.api.events.KeyEntryListenersEvent;
import com.blamejared.controlling.api.events.KeyEntryMouseClickedEvent;
import com.blamejared.controlling.api.events.KeyEntryMouseReleasedEvent;
import com.blamejared.controlling.api.events.KeyEntryRenderEvent;

import de.syriro.belovedkeybindings.data.KeyBindingData;
import de.syriro.belovedkeybindings.gui.BlackListButton;
import de.syriro.belovedkeybindings.gui.CloudDataButton;
import de.syriro.belovedkeybindings.gui.ToggleIconButton;
import de.syriro.belovedkeybindings.handler.BlacklistHandler;
import de.syriro.belovedkeybindings.handler.SyncHandler;

import java.util.HashMap;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ControllingCombatHandler {
    /**
     * Maps each KeyMapping to its button pair, with index 0 the CloudDataButton and index 1 the
     * BlackListButton; entries are only added here, so the map grows by one for each distinct
     * KeyMapping seen.
     */
    private static final HashMap<KeyMapping, ToggleIconButton[]> keyBindingButtonList = new HashMap<>();

    /**
     * Handle controlling option screen addition
     *
     * @param event key entry listeners event
     */
    public static void onEntryListener(KeyEntryListenersEvent event) {
        KeyMapping keyMapping = event.getEntry().getKeybinding();
        if (!keyBindingButtonList.containsKey(keyMapping)) {
            KeyBindingData data = new KeyBindingData(keyMapping);
            // The KeyBindingData is built once and captured, so the sync check and the toggle both
            // use that same object on every call.
            CloudDataButton cloudDataButton = new CloudDataButton(() -> SyncHandler.isSynced(data), button -> SyncHandler.addOrRemoveSync(data));
            BlackListButton blackListButton = new BlackListButton(() -> BlacklistHandler.isBlacklisted(keyMapping), button -> BlacklistHandler.addOrRemoveKeybinding(keyMapping));
            keyBindingButtonList.put(keyMapping, new ToggleIconButton[]{cloudDataButton, blackListButton});
        }

        // Runs on every listeners event; the map lookup means the same two instances are added
        // each time rather than new ones.
        event.getListeners().add(keyBindingButtonList.get(keyMapping)[0]);
        event.getListeners().add(keyBindingButtonList.get(keyMapping)[1]);
    }

    public static void onEntryMouseClicked(KeyEntryMouseClickedEvent event) {
        KeyMapping keyMapping = event.getEntry().getKeybinding();
        // Same lazy creation as in onEntryListener, so a click arriving before any listeners or
        // render event still finds a pair.
        if (!keyBindingButtonList.containsKey(keyMapping)) {
            KeyBindingData data = new KeyBindingData(keyMapping);
            CloudDataButton cloudDataButton = new CloudDataButton(() -> SyncHandler.isSynced(data), button -> SyncHandler.addOrRemoveSync(data));
            BlackListButton blackListButton = new BlackListButton(() -> BlacklistHandler.isBlacklisted(keyMapping), button -> BlacklistHandler.addOrRemoveKeybinding(keyMapping));
            keyBindingButtonList.put(keyMapping, new ToggleIconButton[]{cloudDataButton, blackListButton});
        }

        // The cloud button's m_6375_ result becomes the handled flag. If it is true the blacklist
        // button is never asked; otherwise its result overwrites the flag, so handled ends true
        // only if one of the two took the click.
        event.setHandled(keyBindingButtonList.get(keyMapping)[0].m_6375_(event.getMouseX(), event.getMouseY(), event.getButtonId()));
        if (event.isHandled()) return;
        event.setHandled(keyBindingButtonList.get(keyMapping)[1].m_6375_(event.getMouseX(), event.getMouseY(), event.getButtonId()));
    }

    public static void onEntryMouseReleased(KeyEntryMouseReleasedEvent event) {
        KeyMapping keyMapping = event.getEntry().getKeybinding();
        if (!keyBindingButtonList.containsKey(keyMapping)) {
            KeyBindingData data = new KeyBindingData(keyMapping);
            CloudDataButton cloudDataButton = new CloudDataButton(() -> SyncHandler.isSynced(data), button -> SyncHandler.addOrRemoveSync(data));
            BlackListButton blackListButton = new BlackListButton(() -> BlacklistHandler.isBlacklisted(keyMapping), button -> BlacklistHandler.addOrRemoveKeybinding(keyMapping));
            keyBindingButtonList.put(keyMapping, new ToggleIconButton[]{cloudDataButton, blackListButton});
        }
        // Same two-step order as clicks, using m_6348_ for releases; the blacklist button is asked
        // only when the cloud button returns false.
        event.setHandled(keyBindingButtonList.get(keyMapping)[0].m_6348_(event.getMouseX(), event.getMouseY(), event.getButtonId()));
        if (event.isHandled()) return;
        event.setHandled(keyBindingButtonList.get(keyMapping)[1].m_6348_(event.getMouseX(), event.getMouseY(), event.getButtonId()));
    }

    public static void onEntryRender(KeyEntryRenderEvent event) {
        KeyMapping keyMapping = event.getEntry().getKeybinding();
        if (!keyBindingButtonList.containsKey(keyMapping)) {
            KeyBindingData data = new KeyBindingData(keyMapping);
            CloudDataButton cloudDataButton = new CloudDataButton(() -> SyncHandler.isSynced(data), button -> SyncHandler.addOrRemoveSync(data));
            BlackListButton blackListButton = new BlackListButton(() -> BlacklistHandler.isBlacklisted(keyMapping), button -> BlacklistHandler.addOrRemoveKeybinding(keyMapping));
            keyBindingButtonList.put(keyMapping, new ToggleIconButton[]{cloudDataButton, blackListButton});
        }
        // Uses the same offsets as the vanilla row mixin: with event.getX() = 100 the cloud
        // button's f_93620_ is 165 and the blacklist button's is 185, both at event.getY().
        keyBindingButtonList.get(keyMapping)[0].f_93620_ = event.getX() + 105 - 40;
        keyBindingButtonList.get(keyMapping)[0].f_93621_ = event.getY();
        keyBindingButtonList.get(keyMapping)[0].m_6305_(event.getStack(), event.getMouseX(), event.getMouseY(), event.getPartialTicks());

        keyBindingButtonList.get(keyMapping)[1].f_93620_ = event.getX() + 105 - 20;
        keyBindingButtonList.get(keyMapping)[1].f_93621_ = event.getY();
        keyBindingButtonList.get(keyMapping)[1].m_6305_(event.getStack(), event.getMouseX(), event.getMouseY(), event.getPartialTicks());

    }
}
