/*
 * Starts the game with a config file written beforehand and checks that the mod's loader entry,
 * config values, compat detection and client setup all took effect. TestGame.reset clears the
 * config directory and the database first, so only the file written here and the new player's uuid
 * count.
 */
package de.syriro.belovedkeybindings;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.syriro.belovedkeybindings.compat.ModCombatHandler;
import de.syriro.belovedkeybindings.config.BelovedKeybindingsConfig;
import de.syriro.belovedkeybindings.handler.MySQLHandler;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.ExtensionPoint;
import net.minecraftforge.fml.client.ClientModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

class ModLoadingTest {
    @Test
    void theLoaderBuildsTheModWithItsConfigAndRunsClientSetup() throws Exception {
        TestGame.reset();
        Path config = FMLPaths.CONFIGDIR.get().resolve("belovedkeybindings-client.toml");
        Files.createDirectories(config.getParent());
        // Written before start so the loader reads it: sound support off, graphic support left out
        // so its default applies.
        Files.writeString(config, "[general]\n\tenableSoundSettingsSupport = false\n");

        TestGame.start();

        // The display test accepts a version string that is not the mod's own.
        assertTrue(ClientModLoader.getMods().get(BelovedKeybindings.MODID).getExtensionPoint(ExtensionPoint.DISPLAYTEST).getRight().test("9.9-other", true));
        assertFalse(BelovedKeybindingsConfig.enableSoundSettingsSupport.get());
        assertTrue(BelovedKeybindingsConfig.enableGraphicSettingsSupport.get());
        // Controlling is not on this test's class path, so detection reports it absent.
        assertFalse(ModCombatHandler.isControllingInstalled);
        // The client-setup listener inserts the new player.
        TestGame.eventually(() -> MySQLHandler.userExist(TestGame.uuid));
    }
}
