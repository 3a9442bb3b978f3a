/*
 * Stores one sound category's volume slider as a float, with the type tag "soundSlider"; the
 * identifier is the SoundSource constant's name. It is serialized through NBT under "identifier"
 * and "sliderValue". applyToGame converts the name back into the category and sets that category's
 * level in Options.
 */
package de.syriro.belovedkeybindings.data;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import de.syriro.belovedkeybindings.BelovedKeybindings;
import de.syriro.belovedkeybindings.api.SerializableData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SoundSliderData extends SerializableData {

    /**
     * Kept as a float, so it is written and read with the float variants of the NBT accessors.
     */
    private float sliderValue;

    public SoundSliderData(SoundSource category) {
        // Reads the current level for the category from the running client, so this constructor
        // works only once the game instance exists. The identifier becomes the enum name, for
        // example SoundSource.MUSIC gives "MUSIC".
        this(category.name(), Minecraft.m_91087_().f_91066_.m_92147_(category));
    }

    public SoundSliderData(String category, float sliderValue) {
        super(category, "soundSlider");

        this.sliderValue = sliderValue;
    }

    @Override
    public void fromString(String serializedString) {
        try {
            CompoundTag tag = TagParser.m_129359_(serializedString);
            identifier = tag.m_128461_("identifier");
            sliderValue = tag.m_128457_("sliderValue");
            BelovedKeybindings.LOGGER.debug("Loaded data from serialized String: " + serializedString);
        } catch (CommandSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("identifier", identifier);
        tag.m_128350_("sliderValue", sliderValue);

        BelovedKeybindings.LOGGER.debug("Serialized data to String: " + tag);
        return tag.toString();
    }

    @Override
    public void applyToGame(Options settings) {
        // valueOf needs the exact constant name and throws IllegalArgumentException for anything
        // else. There is no default branch here, unlike the other data types.
        settings.m_92149_(SoundSource.valueOf(identifier), sliderValue);
        BelovedKeybindings.LOGGER.debug("Applied Option: Sound-" + identifier);
    }

    /**
     * Leaves the category and the value unset so that fromString can fill them.
     */
    public SoundSliderData() {
    }
}
