/*
 * Drives the controls screen of one started game with a known player, checking what its cloud and
 * blacklist toggles and key rebinding send to the settings API or write to the blacklist file. The
 * game starts once for the class and each test reopens the screen, so widgets are rebuilt but
 * server options and the blacklist file carry over between tests. Input goes through the game's
 * keyboard and mouse handlers; results made on other threads are awaited with eventually, and a
 * short sleep is used where only an absence can be checked.
 */
package de.syriro.belovedkeybindings.gui;

import static de.syriro.belovedkeybindings.TestGame.api;
import static de.syriro.belovedkeybindings.TestGame.apiKey;
import static de.syriro.belovedkeybindings.TestGame.click;
import static de.syriro.belovedkeybindings.TestGame.eventually;
import static de.syriro.belovedkeybindings.TestGame.minecraft;
import static de.syriro.belovedkeybindings.TestGame.widgets;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.syriro.belovedkeybindings.TestGame;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.controls.ControlsScreen;
import net.minecraft.client.main.Main;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ControlsScreenTest {
    /**
     * Row index of the jump key in the screen's per-row widget lists.
     */
    private static final int JUMP = 4;

    @BeforeAll
    static void startGame() throws Exception {
        TestGame.startKnownPlayer(null);
    }

    @BeforeEach
    void openControls() {
        // Reopening rebuilds the widgets, so each test gets buttons in their starting state.
        Main.run(minecraft, "open controls");
    }

    @Test
    void aKeyRowsCloudToggleUploadsThenDeletesItsBinding() throws Exception {
        CloudDataButton cloud = widgets(CloudDataButton.class).get(JUMP);
        click(cloud);
        eventually(() -> api(apiKey + "/options").contains("key.jump"));
        // After the upload the same button turns into a remove toggle with a trash icon.
        assertTrue(Main.list(minecraft).contains("  CloudDataButton x=368 y=127 text=\"\" tooltip=\"Remove from the cloud\" icon=belovedkeybindings:textures/icons/trash.png"));
        click(cloud);
        eventually(() -> !api(apiKey + "/options").contains("key.jump"));
        assertEquals("Upload to the cloud", cloud.getToolTip());
    }

    @Test
    void aKeyRowsBlacklistToggleAddsThenRemovesTheKey() throws Exception {
        Path blacklist = FMLPaths.CONFIGDIR.get().resolve("belovedkeybindings/blacklist.txt");
        BlackListButton toggle = widgets(BlackListButton.class).get(JUMP);
        click(toggle);
        // The file holds one line per blacklisted key; once emptied it reads as "".
        eventually(() -> read(blacklist).equals("key.jump\n"));
        assertTrue(Main.list(minecraft).contains("  BlackListButton x=388 y=127 text=\"\" tooltip=\"Remove from the blacklist\" icon=belovedkeybindings:textures/icons/whitelist.png"));
        click(toggle);
        eventually(() -> read(blacklist).isEmpty());
    }

    @Test
    void theAutoJumpToggleUploadsTheGamesValueThenDeletesIt() throws Exception {
        minecraft.f_91066_.f_92036_ = false;
        // Reopened after setting the field so the screen's widgets are built from the new value.
        Main.run(minecraft, "open controls");
        List<CloudDataButton> clouds = widgets(CloudDataButton.class);
        // The auto-jump toggle comes after every key row's toggle, so it is the last one.
        CloudDataButton autoJump = clouds.get(clouds.size() - 1);
        assertEquals(592, autoJump.f_93620_);
        click(autoJump);
        eventually(() -> api(apiKey + "/options").contains("{\"identifier\":\"options.autoJump\",\"type\":\"boolean\",\"value\":\"{identifier:\\\"options.autoJump\\\",enabled:0b}\"}"));
        click(autoJump);
        eventually(() -> !api(apiKey + "/options").contains("options.autoJump"));

        // Changed on the screen, then synced: the value the option has now goes up.
        click(widgets(CycleButton.class).get(0));
        // There is nothing to poll for here, so the sleep gives the changed value time to settle
        // before it is synced.
        Thread.sleep(300);
        click(autoJump);
        eventually(() -> api(apiKey + "/options").contains("{identifier:\\\"options.autoJump\\\",enabled:1b}"));
    }

    @Test
    void rebindingASyncedKeyUpdatesItsCopyAndAnUnsyncedOneStaysLocal() throws Exception {
        KeyMapping[] keys = minecraft.f_91066_.f_92059_;
        click(widgets(CloudDataButton.class).get(0));
        eventually(() -> api(apiKey + "/options").contains("key.forward"));

        click(changeButton(0));
        // G with left control held (GLFW key 71, modifier key 341) binds forward as CONTROL+G, and
        // the synced copy follows.
        minecraft.keyboardHandler.press(71, 34, 341);
        assertEquals(KeyModifier.CONTROL, keys[0].getKeyModifier());
        eventually(() -> api(apiKey + "/options").contains("keyModifier:\\\"CONTROL\\\",keyInput:\\\"key.keyboard.g\\\""));

        click(changeButton(0));
        // Mouse button 3 while a key is selected binds key.mouse.4 with no modifier.
        minecraft.mouseHandler.click(10, 10, 3);
        eventually(() -> api(apiKey + "/options").contains("keyModifier:\\\"NONE\\\",keyInput:\\\"key.mouse.4\\\""));

        // Escape unbinds the selected key, and its synced copy too.
        click(changeButton(0));
        // Escape (GLFW key 256) unbinds the key.
        minecraft.keyboardHandler.press(256, 1);
        assertEquals("key.keyboard.unknown", keys[0].getKey().toString());
        eventually(() -> api(apiKey + "/options").contains("keyModifier:\\\"NONE\\\",keyInput:\\\"key.keyboard.unknown\\\""));

        // Row 2's key was never synced, so rebinding it to H changes only the game.
        click(changeButton(2));
        minecraft.keyboardHandler.press(72, 35);
        assertEquals("key.keyboard.h", keys[2].getKey().toString());
        // An upload that never happens cannot be awaited, so the test waits a fixed time and then
        // checks it is absent.
        Thread.sleep(300);
        assertFalse(api(apiKey + "/options").contains("key.back"));
    }

    @Test
    void aModifierAloneIsBoundWithoutModifierAndNothingIsBoundWithoutSelection() throws Exception {
        String shiftAlone = "{identifier:\\\"key.left\\\",keyModifier:\\\"NONE\\\",keyInput:\\\"key.keyboard.left.shift\\\"}";
        click(widgets(CloudDataButton.class).get(1));
        eventually(() -> api(apiKey + "/options").contains("key.left"));
        click(changeButton(1));
        // Left shift (340) pressed alone becomes the key itself with modifier NONE, not a modifier
        // waiting for another key.
        minecraft.keyboardHandler.press(340, 42);
        eventually(() -> api(apiKey + "/options").contains(shiftAlone));

        // No row is selected after that bind, so Ctrl+K and mouse button 4 must change neither the
        // game nor the synced copy.
        minecraft.keyboardHandler.press(75, 37, 341);
        minecraft.mouseHandler.click(10, 10, 4);
        Thread.sleep(300);
        assertTrue(api(apiKey + "/options").contains(shiftAlone));
        assertEquals("key.keyboard.left.shift", minecraft.f_91066_.f_92059_[1].getKey().toString());
    }

    private static Button changeButton(int row) {
        // An exact class match drops subclasses such as the toggles; only the change-key buttons
        // stand at x=408, one per row, so the list index equals the row.
        return widgets(Button.class).stream().filter(button -> button.getClass() == Button.class && button.f_93620_ == 408).toList().get(row);
    }

    private static String read(Path file) {
        try {
            // A missing file reads as "", so "never written" and "emptied" look the same.
            return Files.exists(file) ? Files.readString(file) : "";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
