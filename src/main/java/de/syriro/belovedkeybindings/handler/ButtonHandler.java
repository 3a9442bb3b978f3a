/*
 * Forge client event handlers that add cloud-sync toggle buttons to the controls and sound options
 * screens and push key binding changes to the sync service. Each button reads its state from
 * SyncHandler by identifier and, on press, builds new data before toggling sync. Key and mouse
 * events on the controls screen rebind the waiting mapping here and then call
 * SyncHandler.updateOption, which uploads only options that are already synced.
 */
package de.syriro.belovedkeybindings.handler;

import com.mojang.blaze3d.platform.InputConstants;

import de.syriro.belovedkeybindings.BelovedKeybindings;
import de.syriro.belovedkeybindings.asm.mixins.core.AccessorsCycleOption;
import de.syriro.belovedkeybindings.config.BelovedKeybindingsConfig;
import de.syriro.belovedkeybindings.data.BooleanData;
import de.syriro.belovedkeybindings.data.KeyBindingData;
import de.syriro.belovedkeybindings.data.SoundSliderData;
import de.syriro.belovedkeybindings.gui.CloudDataButton;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Option;
import net.minecraft.client.gui.screens.SoundOptionsScreen;
import net.minecraft.client.gui.screens.controls.ControlsScreen;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "belovedkeybindings", value = Dist.CLIENT)
public class ButtonHandler {
    /**
     * Adds a button to sync/desync the auto-jump button.
     */
    @SubscribeEvent
    public static void addAutoJumpSyncButton(GuiScreenEvent.InitGuiEvent.Post e) {
        if (e.getGui() instanceof ControlsScreen screen) {
            // The auto-jump value is read again when the button is pressed, so toggling sync uploads
            // the value the option has then.
            BooleanData autoJump = new BooleanData("options.autoJump", (Boolean) ((AccessorsCycleOption) Option.f_91631_).getValueGetter().apply(Minecraft.m_91087_().f_91066_));
            CloudDataButton button = new CloudDataButton(
                    () -> SyncHandler.isSynced(autoJump.identifier),
                    onPress -> SyncHandler.addOrRemoveSync(new BooleanData(autoJump.identifier, (Boolean) ((AccessorsCycleOption) Option.f_91631_).getValueGetter().apply(Minecraft.m_91087_().f_91066_)))
            );
            // The button sits at a fixed offset right of centre, width/2 + 165, which is 592 on an
            // 854-wide screen, and a fixed 18 pixels from the top.
            button.f_93620_ = screen.f_96543_ / 2 - 155 + 160 + 150 + 10;
            button.f_93621_ = 18;
            e.addWidget(button);
        }
    }

    /**
     * Updates the keyBinding button on a mouse button click.
     */
    @SubscribeEvent
    public static void updateKeyBindingsOnMouseInput(GuiScreenEvent.MouseClickedEvent.Pre e) {
        // This is the Pre event and it is not cancelled, so the screen still receives the click
        // after this handler.
        if (e.getGui() instanceof ControlsScreen screen) {
            // The handler only acts while screen.f_97514_ holds a mapping; that mapping receives
            // the clicked button.
            if (screen.f_97514_ == null) return;
            KeyMapping binding = screen.f_97514_;

            BelovedKeybindings.LOGGER.debug("Applying Mouse Button " + e.getButton() + " to " + binding.m_90860_());
            // Mouse buttons are always stored without a modifier.
            binding.setKeyModifierAndCode(KeyModifier.NONE, InputConstants.Type.MOUSE.m_84895_(e.getButton()));
            // SyncHandler.updateOption runs on its own thread; it uploads only if this binding is
            // already synced and otherwise only logs.
            SyncHandler.updateOption(new KeyBindingData(binding));
        }
    }

    /**
     * Updates the keyBinding button on a keyboard button click.
     */
    @SubscribeEvent
    public static void updateKeyBindingsOnKeyInput(GuiScreenEvent.KeyboardKeyPressedEvent.Pre e) {
        if (e.getGui() instanceof ControlsScreen screen) {
            if (screen.f_97514_ == null) return;
            KeyMapping binding = screen.f_97514_;

            // Escape unbinds the key, as the screen does. A modifier key pressed alone is bound with
            // KeyModifier.NONE. Otherwise it would be stored with itself as the active modifier.
            if (e.getKeyCode() == GLFW.GLFW_KEY_ESCAPE) {
                binding.setKeyModifierAndCode(KeyModifier.getActiveModifier(), InputConstants.f_84822_);
            } else if (KeyModifier.isKeyCodeModifier(InputConstants.m_84827_(e.getKeyCode(), e.getScanCode()))) {
                BelovedKeybindings.LOGGER.debug("Applying Button " + e.getKeyCode() + " with modifiers " + KeyModifier.NONE + " to " + binding.m_90860_());
                binding.setKeyModifierAndCode(KeyModifier.NONE, InputConstants.m_84827_(e.getKeyCode(), e.getScanCode()));
            } else {
                BelovedKeybindings.LOGGER.debug("Applying Button " + e.getKeyCode() + " with modifiers " + KeyModifier.getActiveModifier() + " to " + binding.m_90860_());
                // The modifier held at the moment of the press is stored with the key; for
                // example, Ctrl held with K gives a Ctrl+K binding.
                binding.setKeyModifierAndCode(KeyModifier.getActiveModifier(), InputConstants.m_84827_(e.getKeyCode(), e.getScanCode()));
            }
            // All three branches reach this call, so an unbind through Escape is also uploaded for
            // a synced binding.
            SyncHandler.updateOption(new KeyBindingData(binding));
        }
    }

    /**
     * Adds sync/desync buttons to the SoundOptionsScreen.
     */
    @SubscribeEvent
    public static void addSoundSettingsSyncButtons(GuiScreenEvent.InitGuiEvent e) {
        // With sound support off, no sound buttons are added. This matches SyncHandler.init, which
        // drops synced sound options in that case.
        if (!BelovedKeybindingsConfig.enableSoundSettingsSupport.get()) return;
        if (e.getGui() instanceof SoundOptionsScreen screen) {
            //Set Master Volume button
            SoundSliderData masterData = new SoundSliderData(SoundSource.MASTER);
            CloudDataButton masterSyncButton = new CloudDataButton(
                    () -> SyncHandler.isSynced(masterData.identifier),
                    onPress -> SyncHandler.addOrRemoveSync(new SoundSliderData(SoundSource.MASTER))

            );
            // The button sits left of the master slider at width/2 - 177 and height/6 - 12; an
            // 854x480 screen gives (250, 68).
            masterSyncButton.f_93620_ = screen.f_96543_ / 2 - 155 - 22;
            masterSyncButton.f_93621_ = screen.f_96544_ / 6 - 12;
            e.addWidget(masterSyncButton);
            //Set Sound Category Volumes
            int i = 2;
            for (SoundSource soundcategory : SoundSource.values()) {
                // Master already has its button above, and skipping it keeps i counting only the
                // other categories.
                if (soundcategory == SoundSource.MASTER) continue;
                // This instance only serves the state check by identifier; the press action builds
                // a new instance for the upload.
                SoundSliderData soundSliderData = new SoundSliderData(soundcategory);
                CloudDataButton soundSyncButton = new CloudDataButton(
                        () -> SyncHandler.isSynced(soundSliderData.identifier),
                        onPress -> SyncHandler.addOrRemoveSync(new SoundSliderData(soundcategory))
                );
                // Even i goes in the left column and odd i in the right, which is 332 pixels
                // further over. Each pair of categories shares a 24-pixel row; for example, i = 3
                // is the right column of row 1 and i = 4 the left column of row 2.
                int xOffset = i % 2;
                int yOffset = i >> 1;
                soundSyncButton.f_93620_ = screen.f_96543_ / 2 - 155 - 22 + xOffset * 332;
                soundSyncButton.f_93621_ = screen.f_96544_ / 6 - 12 + 24 * yOffset;
                e.addWidget(soundSyncButton);

                i++;
            }
        }
    }
}
