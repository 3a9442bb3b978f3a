/*
 * Starts the game with both settings-support switches off and checks that the sound and video
 * screens show no cloud toggles. The sliders still appear, so only the mod's additions are
 * removed.
 */
package de.syriro.belovedkeybindings.gui;

import static de.syriro.belovedkeybindings.TestGame.minecraft;
import static de.syriro.belovedkeybindings.TestGame.widgets;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.syriro.belovedkeybindings.TestGame;

import net.minecraft.client.gui.components.VolumeSlider;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class SettingsSwitchesOffTest {
    @Test
    void withBothSwitchesOffTheSoundAndVideoScreensGetNoToggles() throws Exception {
        TestGame.startKnownPlayer("[general]\nenableSoundSettingsSupport = false\nenableGraphicSettingsSupport = false\n");
        Main.run(minecraft, "open sound");
        // All 10 volume sliders are still there; only their toggles are gone.
        assertEquals(10, widgets(VolumeSlider.class).size());
        assertTrue(widgets(CloudDataButton.class).isEmpty());
        Main.run(minecraft, "open video");
        assertTrue(widgets(CloudDataButton.class).isEmpty());
    }
}
