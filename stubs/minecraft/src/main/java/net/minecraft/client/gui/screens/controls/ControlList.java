// Stand-in for Minecraft 1.17.1's ControlList: one row per key mapping, with its name, a button that selects the
// mapping for rebinding and a button that resets it.
package net.minecraft.client.gui.screens.controls;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraftforge.client.settings.KeyModifier;

public class ControlList extends AbstractSelectionList<ControlList.KeyEntry> {
    final ControlsScreen controlsScreen;

    public ControlList(ControlsScreen controlsScreen, Minecraft minecraft) {
        super(minecraft, controlsScreen.f_96543_, controlsScreen.f_96544_, 43, controlsScreen.f_96544_ - 32, 20);
        this.controlsScreen = controlsScreen;
        // Rows follow the array order with no category headers; Minecraft sorts the mappings and
        // puts a heading row before each category.
        for (KeyMapping keyMapping : minecraft.f_91066_.f_92059_) addEntry(new KeyEntry(keyMapping));
    }

    @Override
    public int getRowWidth() {
        return 252;
    }

    public class KeyEntry extends AbstractSelectionList.Entry<KeyEntry> {
        /** key */
        private final KeyMapping f_97445_;
        private final Component name;
        /** changeButton */
        private final Button f_97447_;
        /** resetButton */
        private final Button f_97448_;

        KeyEntry(KeyMapping keyMapping) {
            this.f_97445_ = keyMapping;
            this.name = new TranslatableComponent(keyMapping.m_90860_());
            this.f_97447_ = new Button(0, 0, 75, 20, name, button -> controlsScreen.f_97514_ = keyMapping);
            this.f_97448_ = new Button(0, 0, 50, 20, new TranslatableComponent("controls.reset"), button -> {
                keyMapping.setKeyModifierAndCode(KeyModifier.NONE, keyMapping.getDefaultKey());
                minecraft.f_91066_.m_92159_(keyMapping, keyMapping.getDefaultKey());
                KeyMapping.m_90854_();
            });
        }

        @Override
        public void render(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTicks) {
            // Only the two buttons are drawn and the reset button stays active; Minecraft also
            // draws the mapping's name, disables reset while the key is at its default and marks
            // conflicting keys in red.
            f_97448_.f_93620_ = left + 190;
            f_97448_.f_93621_ = top;
            f_97448_.m_6305_(poseStack, mouseX, mouseY, partialTicks);
            f_97447_.f_93620_ = left + 105;
            f_97447_.f_93621_ = top;
            Component keyName = f_97445_.getTranslatedKeyMessage();
            f_97447_.setMessage(controlsScreen.f_97514_ == f_97445_ ? new TextComponent("> " + keyName.getString() + " <") : keyName);
            f_97447_.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        }

        @Override
        public List<? extends GuiEventListener> children() {
            return List.of(f_97447_, f_97448_);
        }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            return f_97447_.m_6375_(mouseX, mouseY, button) || f_97448_.m_6375_(mouseX, mouseY, button);
        }

        @Override
        public boolean mouseReleased(double mouseX, double mouseY, int button) {
            return f_97447_.m_6348_(mouseX, mouseY, button) || f_97448_.m_6348_(mouseX, mouseY, button);
        }
    }
}
