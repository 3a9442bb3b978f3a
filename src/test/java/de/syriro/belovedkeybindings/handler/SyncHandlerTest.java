/*
 * Checks that the options a known player has stored through the API are applied to the game when
 * it starts. Options listed in the blacklist file are skipped, and sound options are skipped when
 * the config turns sound support off. The test adds the options with APIHandler, waits until the
 * API lists each identifier, and writes both config files before TestGame.start, since they must
 * be in place at launch. It then reads the game's Options fields, and it ends by checking that an
 * invalid stored key makes the handler delete the key file.
 */
package de.syriro.belovedkeybindings.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.mojang.blaze3d.platform.InputConstants;

import de.syriro.belovedkeybindings.TestGame;
import de.syriro.belovedkeybindings.api.SerializableData;
import de.syriro.belovedkeybindings.data.BooleanData;
import de.syriro.belovedkeybindings.data.IteratableData;
import de.syriro.belovedkeybindings.data.KeyBindingData;
import de.syriro.belovedkeybindings.data.SliderPercentageData;
import de.syriro.belovedkeybindings.data.SoundSliderData;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.GraphicsStatus;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

class SyncHandlerTest {
    @Test
    void aKnownPlayersSyncedOptionsAreLoadedAndAppliedAtLaunch() throws Exception {
        TestGame.knownPlayer();
        String key = TestGame.apiKey;
        List<SerializableData> synced = List.of(new BooleanData("options.vsync", false),
                new KeyBindingData("key.jump", KeyModifier.SHIFT, InputConstants.Type.MOUSE.m_84895_(3)),
                new SliderPercentageData("options.gamma", 0.75), new IteratableData("options.graphics", 2),
                new SoundSliderData("MUSIC", 0.25F), new KeyBindingData("key.drop", KeyModifier.NONE, InputConstants.Type.KEYSYM.m_84895_(90)));
        synced.forEach(option -> APIHandler.addOption(key, option));
        // The API's option listing is searched as plain text for each identifier, so the game only
        // starts once every option is on the server.
        TestGame.eventually(() -> synced.stream().allMatch(option -> TestGame.api(key + "/options").contains(option.identifier)));
        // The blacklist holds one identifier per line, here key.drop only.
        Files.writeString(FMLPaths.CONFIGDIR.get().resolve("belovedkeybindings/blacklist.txt"), "key.drop\n");
        Files.writeString(FMLPaths.CONFIGDIR.get().resolve("belovedkeybindings-client.toml"), "[general]\nenableSoundSettingsSupport = false\n");

        TestGame.start();
        // Gamma being synced is taken as the sign that the launch sync has run.
        TestGame.runUntil(() -> SyncHandler.isSynced("options.gamma"));

        Options options = TestGame.minecraft.f_91066_;
        // The test takes index 4 of the key mapping array as the jump key and index 8 as the drop
        // key.
        KeyMapping jump = options.f_92059_[4];
        assertFalse(options.f_92041_);
        // Mouse value 3 is past left, right and middle, so it is named by value plus one:
        // key.mouse.4.
        assertEquals("key.mouse.4", jump.getKey().toString());
        assertEquals(KeyModifier.SHIFT, jump.getKeyModifier());
        assertEquals(0.75, options.gamma);
        // Graphics id 2 is the third value, FABULOUS.
        assertEquals(GraphicsStatus.FABULOUS, options.f_92115_);
        // MUSIC keeps its default of 1.0 instead of the synced 0.25, because sound support is off
        // in the config.
        assertEquals(1.0F, options.m_92147_(SoundSource.MUSIC));
        assertFalse(SyncHandler.isSynced("MUSIC"));
        // Drop keeps its default q instead of the synced key code 90, which would be named
        // key.keyboard.z, because it is on the blacklist.
        assertEquals("key.keyboard.q", options.f_92059_[8].getKey().toString());
        assertFalse(SyncHandler.isSynced("key.drop"));

        // An invalid key: the key file goes and the login is asked for again.
        Files.writeString(SyncHandler.apiKeyFile.toPath(), "not-a-key");
        // Running the API setup again with the bad key must end with the key file deleted.
        SyncHandler.initAPI(TestGame.uuid);
        TestGame.runUntil(() -> !SyncHandler.apiKeyFile.exists());
    }
}
