/*
 * Drives the sound and video screens of one started game with a known player. It checks where the
 * cloud toggles stand, that toggling uploads or deletes an option, and that changing a synced
 * option on the screen updates its server copy. Sliders are moved by clicking at a share of their
 * track; results are awaited with eventually.
 */
package de.syriro.belovedkeybindings.gui;

import static de.syriro.belovedkeybindings.TestGame.api;
import static de.syriro.belovedkeybindings.TestGame.apiKey;
import static de.syriro.belovedkeybindings.TestGame.click;
import static de.syriro.belovedkeybindings.TestGame.eventually;
import static de.syriro.belovedkeybindings.TestGame.minecraft;
import static de.syriro.belovedkeybindings.TestGame.widgets;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.syriro.belovedkeybindings.TestGame;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.SliderButton;
import net.minecraft.client.gui.components.VolumeSlider;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SoundAndVideoScreensTest {
    @BeforeAll
    static void startGame() throws Exception {
        // Started once; both tests share the game and the server's options.
        TestGame.startKnownPlayer(null);
    }

    @Test
    void theSoundScreensTogglesUploadVolumesAndAMovedSliderUpdatesASyncedOne() throws Exception {
        Main.run(minecraft, "open sound");
        List<CloudDataButton> clouds = widgets(CloudDataButton.class);
        assertEquals(10, clouds.size());
        // Toggle 0 has its own row at y=68; toggles 1 and 2 share y=92, at x=250 and 582.
        assertEquals(List.of(250, 68, 250, 92, 582, 92), List.of(clouds.get(0).f_93620_, clouds.get(0).f_93621_,
                clouds.get(1).f_93620_, clouds.get(1).f_93621_, clouds.get(2).f_93620_, clouds.get(2).f_93621_));

        click(clouds.get(1));
        // The music volume goes up at its current 1.0 when first synced.
        eventually(() -> api(apiKey + "/options").contains("{identifier:\\\"MUSIC\\\",sliderValue:1.0f}"));
        // Moving a synced slider updates its server copy without another toggle click.
        slide(widgets(VolumeSlider.class).get(1), 0.25);
        eventually(() -> api(apiKey + "/options").contains("{identifier:\\\"MUSIC\\\",sliderValue:0.25f}"));
        click(clouds.get(1));
        eventually(() -> !api(apiKey + "/options").contains("MUSIC"));
        // Synced again: the volume the slider has now goes up.
        click(clouds.get(1));
        // Re-syncing uploads the current 0.25, not the first value.
        eventually(() -> api(apiKey + "/options").contains("{identifier:\\\"MUSIC\\\",sliderValue:0.25f}"));
    }

    @Test
    void theVideoScreensTogglesUploadOptionsAndChangesUpdateSyncedOnes() throws Exception {
        Main.run(minecraft, "open video");
        List<CloudDataButton> clouds = widgets(CloudDataButton.class);
        assertEquals(17, clouds.size());
        assertEquals(List.of(250, 36, 584, 36), List.of(clouds.get(0).f_93620_, clouds.get(0).f_93621_, clouds.get(1).f_93620_, clouds.get(1).f_93621_));

        // Toggles 0, 4 and 8 belong to graphics, vsync and gamma, as the expected strings show.
        click(clouds.get(0));
        click(clouds.get(4));
        click(clouds.get(8));
        eventually(() -> api(apiKey + "/options").contains("{identifier:\\\"options.graphics\\\",value:1}")
                && api(apiKey + "/options").contains("{identifier:\\\"options.vsync\\\",enabled:1b}")
                && api(apiKey + "/options").contains("{identifier:\\\"options.gamma\\\",sliderValue:0.5d}"));

        // Cycle button 0 moves graphics from 1 to 2, cycle button 2 turns vsync off, and slider 2
        // sets gamma to 0.75.
        click(widgets(CycleButton.class).get(0));
        click(widgets(CycleButton.class).get(2));
        slide(widgets(SliderButton.class).get(2), 0.75);
        eventually(() -> api(apiKey + "/options").contains("{identifier:\\\"options.graphics\\\",value:2}")
                && api(apiKey + "/options").contains("{identifier:\\\"options.vsync\\\",enabled:0b}")
                && api(apiKey + "/options").contains("{identifier:\\\"options.gamma\\\",sliderValue:0.75d}"));
        // Taken out and synced again: the values the options have now go up.
        List.of(0, 4, 8).forEach(index -> click(clouds.get(index)));
        // Every option is removed, so nothing containing "options." remains.
        eventually(() -> !api(apiKey + "/options").contains("options."));
        List.of(0, 4, 8).forEach(index -> click(clouds.get(index)));
        eventually(() -> api(apiKey + "/options").contains("{identifier:\\\"options.graphics\\\",value:2}")
                && api(apiKey + "/options").contains("{identifier:\\\"options.vsync\\\",enabled:0b}")
                && api(apiKey + "/options").contains("{identifier:\\\"options.gamma\\\",sliderValue:0.75d}"));
    }

    /** Clicks a slider where its knob stands at the given share. */
    private static void slide(AbstractWidget slider, double share) {
        // The knob's track leaves 4 pixels at each end, so the click lands at x + 4 + share *
        // (width - 8): a slider at x=10 and 150 wide with share 0.25 gets clicked at 49.5.
        minecraft.mouseHandler.click(slider.f_93620_ + 4 + share * (slider.getWidth() - 8), slider.f_93621_ + 1, 0);
    }
}
