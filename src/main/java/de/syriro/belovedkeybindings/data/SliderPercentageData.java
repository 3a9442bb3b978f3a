/*
 * Holds one slider setting as a double, with the type tag "sliderPercentage", serialized through
 * NBT under the keys "identifier" and "sliderValue". applyToGame uses the identifier to pick one
 * of seven static ProgressOption constants, then hands that option the Options object and the
 * stored value. If the identifier is unknown, the switch logs an error and yields null, and the
 * write is skipped.
 */
package de.syriro.belovedkeybindings.data;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import de.syriro.belovedkeybindings.BelovedKeybindings;
import de.syriro.belovedkeybindings.api.SerializableData;

import net.minecraft.client.Option;
import net.minecraft.client.Options;
import net.minecraft.client.ProgressOption;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SliderPercentageData extends SerializableData {
    /**
     * Passed unchanged to the chosen option; no range check is done here.
     */
    private double sliderValue;

    public SliderPercentageData(String identifier, double sliderValue) {
        super(identifier, "sliderPercentage");

        this.sliderValue = sliderValue;
    }

    @Override
    public void fromString(String serializedString) {
        try {
            CompoundTag tag = TagParser.m_129359_(serializedString);
            identifier = tag.m_128461_("identifier");
            sliderValue = tag.m_128459_("sliderValue");
            BelovedKeybindings.LOGGER.debug("Loaded data from serialized String: " + serializedString);
        } catch (CommandSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("identifier", identifier);
        tag.m_128347_("sliderValue", sliderValue);

        BelovedKeybindings.LOGGER.debug("Serialized data to String: " + tag);
        return tag.toString();
    }

    @Override
    public void applyToGame(Options settings) {
        // The switch only chooses which option receives the value. The value is applied through
        // that option, not written to an Options field as the other data types do.
        ProgressOption option = switch (identifier) {
            case "options.renderDistance" -> Option.f_91675_;
            case "options.framerateLimit" -> Option.f_91670_;
            case "options.gamma" -> Option.f_91671_;
            case "options.mipmapLevels" -> Option.f_91672_;
            case "options.screenEffectScale" -> Option.f_91669_;
            case "options.entityDistanceScaling" -> Option.f_91676_;
            case "options.fovEffectScale" -> Option.f_91668_;
            default -> {
                BelovedKeybindings.LOGGER.error("Could not find Option: " + identifier);
                // Yields null rather than returning, so that the null check below handles the
                // unknown-identifier case in one place.
                yield null;
            }
        };
        // Skips both the write and the "Applied" log when no option matched.
        if (option != null) {
            option.m_92223_(settings, sliderValue);
            BelovedKeybindings.LOGGER.debug("Applied Option: " + identifier);
        }
    }

    public SliderPercentageData() {
    }
}
