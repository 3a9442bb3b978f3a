/*
 * Checks each SerializableData type in two ways: its string form must rebuild an equal object
 * through a fresh instance's fromString, and applyToGame must change the matching value in an
 * Options. The second test covers unknown identifiers, which must change nothing and throw
 * nothing, and a cut-off string, which keeps whatever fromString had already read.
 */
package de.syriro.belovedkeybindings.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import de.syriro.belovedkeybindings.api.SerializableData;

import java.util.List;

import net.minecraft.client.GraphicsStatus;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.client.settings.KeyModifier;

import org.junit.jupiter.api.Test;

class SerializableDataTest {
    @Test
    void everyTypeSurvivesItsStringAndIsAppliedToTheGame() throws Exception {
        Options options = new Options();
        // Index 4 of the key array is the jump key.
        KeyMapping jump = options.f_92059_[4];
        List<SerializableData> saved = List.of(
                new BooleanData("options.vsync", false),
                new KeyBindingData("key.jump", KeyModifier.SHIFT, InputConstants.Type.MOUSE.m_84895_(3)),
                new SoundSliderData("MUSIC", 0.25F),
                new SliderPercentageData("options.gamma", 0.75),
                new IteratableData("options.graphics", 2));
        for (SerializableData data : saved) {
            // Every type needs a public no-argument constructor, filled only by fromString.
            SerializableData loaded = data.getClass().getConstructor().newInstance();
            loaded.fromString(data.toString());
            // Comparing the strings checks every field at once, because toString carries them all.
            assertEquals(data.toString(), loaded.toString());
            assertEquals(data.identifier, loaded.identifier);
            loaded.applyToGame(options);
        }
        assertFalse(options.f_92041_);
        assertEquals(KeyModifier.SHIFT, jump.getKeyModifier());
        assertEquals("key.mouse.4", jump.getKey().toString());
        assertEquals(0.25F, options.m_92147_(SoundSource.MUSIC));
        assertEquals(0.75, options.gamma);
        // IteratableData's value 2 is applied as the third graphics mode, FABULOUS.
        assertEquals(GraphicsStatus.FABULOUS, options.f_92115_);
    }

    @Test
    void unknownOptionsAndBrokenStringsLeaveEverythingAsItWas() {
        Options options = new Options();
        new BooleanData("noSuchOption", false).applyToGame(options);
        new IteratableData("noSuchOption", 1).applyToGame(options);
        new SliderPercentageData("noSuchOption", 0.1).applyToGame(options);
        new KeyBindingData("key.noSuchKey", KeyModifier.ALT, InputConstants.Type.KEYSYM.m_84895_(66)).applyToGame(options);
        // Fresh Options give the defaults to compare against.
        assertEquals(new Options().f_92115_, options.f_92115_);
        assertEquals(new Options().gamma, options.gamma);
        assertTrue(options.f_92041_);

        BooleanData data = new BooleanData("options.vsync", true);
        // The string ends before the value, so the identifier is read but enabled keeps the true
        // it was built with.
        data.fromString("{identifier:\"options.vsync\",enabled:");
        assertEquals("options.vsync", data.identifier);
        assertTrue(data.enabled);
    }
}
