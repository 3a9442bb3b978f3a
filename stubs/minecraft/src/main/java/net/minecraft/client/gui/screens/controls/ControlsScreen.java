// Stand-in for Minecraft 1.17.1's ControlsScreen with Forge's key modifiers: the auto-jump button and the key list;
// while a mapping is selected, the next mouse button or key is bound to it, and Escape unbinds it.
package net.minecraft.client.gui.screens.controls;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Option;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.OptionsSubScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraftforge.client.settings.KeyModifier;

public class ControlsScreen extends OptionsSubScreen {
    /** selectedKey */
    public KeyMapping f_97514_;

    public ControlsScreen(Screen lastScreen, Options options) {
        super(lastScreen, options, new TranslatableComponent("controls.title"));
    }

    @Override
    protected void init() {
        addRenderableWidget(Option.f_91631_.createButton(options, f_96543_ / 2 - 155 + 160, 18, 150));
        addRenderableWidget(new ControlList(this, minecraft));
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (f_97514_ == null) return super.mouseClicked(mouseX, mouseY, button);
        bind(KeyModifier.getActiveModifier(), InputConstants.Type.MOUSE.m_84895_(button));
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode) {
        // With no mapping selected this returns false, where Minecraft passes the key on to
        // Screen, which closes the screen on Escape.
        if (f_97514_ == null) return false;
        InputConstants.Key key = keyCode == 256 ? InputConstants.f_84822_ : InputConstants.m_84827_(keyCode, scanCode);
        bind(KeyModifier.isKeyCodeModifier(key) ? KeyModifier.NONE : KeyModifier.getActiveModifier(), key);
        return true;
    }

    private void bind(KeyModifier modifier, InputConstants.Key key) {
        f_97514_.setKeyModifierAndCode(modifier, key);
        options.m_92159_(f_97514_, key);
        f_97514_ = null;
        KeyMapping.m_90854_();
    }
}
