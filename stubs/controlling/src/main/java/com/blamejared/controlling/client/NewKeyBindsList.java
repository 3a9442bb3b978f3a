// Stand-in for Controlling's key list: one row per key mapping, each posting Controlling's entry events so that other
// mods can add widgets to it.
package com.blamejared.controlling.client;

import com.blamejared.controlling.api.events.KeyEntryListenersEvent;
import com.blamejared.controlling.api.events.KeyEntryMouseClickedEvent;
import com.blamejared.controlling.api.events.KeyEntryMouseReleasedEvent;
import com.blamejared.controlling.api.events.KeyEntryRenderEvent;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.common.MinecraftForge;

/**
 * Unlike Controlling's list, which has category headers and a search filter, this one has a plain
 * row for every key mapping in array order, each with a change button and a reset button.
 */
public class NewKeyBindsList extends AbstractSelectionList<NewKeyBindsList.KeyEntry> {
    public NewKeyBindsList(NewKeyBindsScreen screen, Minecraft minecraft) {
        super(minecraft, screen.f_96543_, screen.f_96544_, 43, screen.f_96544_ - 32, 20);
        for (KeyMapping keyMapping : minecraft.f_91066_.f_92059_) addEntry(new KeyEntry(screen, keyMapping));
    }

    @Override
    public int getRowWidth() {
        return 252;
    }

    public static class KeyEntry extends AbstractSelectionList.Entry<KeyEntry> {
        private final KeyMapping keybinding;
        private final Button btnChangeKeyBinding;
        private final Button btnResetKeyBinding;

        KeyEntry(NewKeyBindsScreen screen, KeyMapping keybinding) {
            this.keybinding = keybinding;
            this.btnChangeKeyBinding = new Button(0, 0, 75, 20, keybinding.getTranslatedKeyMessage(), button -> screen.f_97514_ = keybinding);
            this.btnResetKeyBinding = new Button(0, 0, 50, 20, new TranslatableComponent("controls.reset"), button -> {
                keybinding.setKeyModifierAndCode(KeyModifier.NONE, keybinding.getDefaultKey());
                KeyMapping.m_90854_();
            });
        }

        public KeyMapping getKeybinding() {
            return keybinding;
        }

        @Override
        public void render(PoseStack stack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTicks) {
            btnChangeKeyBinding.f_93620_ = left + 105;
            btnChangeKeyBinding.f_93621_ = top;
            btnChangeKeyBinding.setMessage(keybinding.getTranslatedKeyMessage());
            btnChangeKeyBinding.m_6305_(stack, mouseX, mouseY, partialTicks);
            btnResetKeyBinding.f_93620_ = left + 190;
            btnResetKeyBinding.f_93621_ = top;
            btnResetKeyBinding.m_6305_(stack, mouseX, mouseY, partialTicks);
            MinecraftForge.EVENT_BUS.post(new KeyEntryRenderEvent(this, stack, left, top, mouseX, mouseY, partialTicks));
        }

        @Override
        public List<? extends GuiEventListener> children() {
            List<GuiEventListener> listeners = new ArrayList<>(List.of(btnChangeKeyBinding, btnResetKeyBinding));
            MinecraftForge.EVENT_BUS.post(new KeyEntryListenersEvent(this, listeners));
            return listeners;
        }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int buttonId) {
            KeyEntryMouseClickedEvent event = new KeyEntryMouseClickedEvent(this, mouseX, mouseY, buttonId);
            MinecraftForge.EVENT_BUS.post(event);
            return event.isHandled() || btnChangeKeyBinding.m_6375_(mouseX, mouseY, buttonId) || btnResetKeyBinding.m_6375_(mouseX, mouseY, buttonId);
        }

        @Override
        public boolean mouseReleased(double mouseX, double mouseY, int buttonId) {
            KeyEntryMouseReleasedEvent event = new KeyEntryMouseReleasedEvent(this, mouseX, mouseY, buttonId);
            MinecraftForge.EVENT_BUS.post(event);
            return event.isHandled() || btnChangeKeyBinding.m_6348_(mouseX, mouseY, buttonId) || btnResetKeyBinding.m_6348_(mouseX, mouseY, buttonId);
        }
    }
}
