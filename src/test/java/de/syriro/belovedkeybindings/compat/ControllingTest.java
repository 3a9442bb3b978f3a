/*
 * Checks that with Controlling's screen in place of the game's controls screen, each key row still
 * gets the cloud and blacklist toggles at the same positions. The flow is start a known player,
 * open controls, then toggle the jump row's buttons and wait for the settings API or the blacklist
 * file to show the result. The uploads and file writes happen off the test thread, so each step is
 * awaited with eventually.
 */
package de.syriro.belovedkeybindings.compat;

import static de.syriro.belovedkeybindings.TestGame.api;
import static de.syriro.belovedkeybindings.TestGame.apiKey;
import static de.syriro.belovedkeybindings.TestGame.click;
import static de.syriro.belovedkeybindings.TestGame.eventually;
import static de.syriro.belovedkeybindings.TestGame.minecraft;
import static de.syriro.belovedkeybindings.TestGame.widgets;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.blamejared.controlling.client.NewKeyBindsScreen;

import de.syriro.belovedkeybindings.TestGame;
import de.syriro.belovedkeybindings.gui.BlackListButton;
import de.syriro.belovedkeybindings.gui.CloudDataButton;

import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

/** Runs with the Controlling stand-in on the class path. */
class ControllingTest {
    @Test
    void controllingsRowsGetTheCloudAndBlacklistTogglesThroughItsEvents() throws Exception {
        TestGame.startKnownPlayer(null);
        assertTrue(ModCombatHandler.isControllingInstalled);
        // With Controlling present the same command opens its screen instead of the game's own.
        Main.run(minecraft, "open controls");
        assertTrue(minecraft.screen instanceof NewKeyBindsScreen);

        // Index 4 is the jump key's row, whose id the API checks look for.
        CloudDataButton cloud = widgets(CloudDataButton.class).get(4);
        BlackListButton blacklist = widgets(BlackListButton.class).get(4);
        // Same x positions the toggles have on the game's own controls screen.
        assertEquals(368, cloud.f_93620_);
        assertEquals(388, blacklist.f_93620_);
        click(cloud);
        eventually(() -> api(apiKey + "/options").contains("key.jump"));
        click(cloud);
        eventually(() -> !api(apiKey + "/options").contains("key.jump"));

        Path blacklistFile = FMLPaths.CONFIGDIR.get().resolve("belovedkeybindings/blacklist.txt");
        click(blacklist);
        // The file holds exactly the one line, 9 bytes for "key.jump\n".
        eventually(() -> blacklistFile.toFile().length() == "key.jump\n".length());
    }
}
