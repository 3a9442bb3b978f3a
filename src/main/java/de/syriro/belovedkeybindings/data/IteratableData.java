/*
 * Stores one multiple-choice game option as an integer index, with the type tag "iteratable". The
 * identifier and the index are written to an NBT compound under the keys "identifier" and "value",
 * and fromString reads them back. applyToGame turns the index into the value for six known
 * identifiers and writes it into Options. Any other identifier is logged as an error and nothing
 * is changed.
 */
package de.syriro.belovedkeybindings.data;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import de.syriro.belovedkeybindings.BelovedKeybindings;
import de.syriro.belovedkeybindings.api.SerializableData;

import net.minecraft.client.AmbientOcclusionStatus;
import net.minecraft.client.AttackIndicatorStatus;
import net.minecraft.client.CloudStatus;
import net.minecraft.client.GraphicsStatus;
import net.minecraft.client.Options;
import net.minecraft.client.ParticleStatus;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class IteratableData extends SerializableData {

    /**
     * Position of the chosen value. Only the gui scale case uses it as a plain number; every other
     * case converts it into an enum value.
     */
    public int valueIndex;

    public IteratableData(String identifier, int valueIndex) {
        super(identifier, "iteratable");

        this.valueIndex = valueIndex;
    }

    @Override
    public void fromString(String serializedString) {
        try {
            CompoundTag tag = TagParser.m_129359_(serializedString);
            identifier = tag.m_128461_("identifier");
            // Read under "value", the same key that toString writes, not under a key named after
            // the field.
            valueIndex = tag.m_128451_("value");
            BelovedKeybindings.LOGGER.debug("Loaded data from serialized String: " + serializedString);
        } catch (CommandSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("identifier", identifier);
        tag.m_128405_("value", valueIndex);

        BelovedKeybindings.LOGGER.debug("Serialized data to String: " + tag);
        return tag.toString();
    }

    @Override
    public void applyToGame(Options settings) {
        switch (identifier) {
            case "options.graphics" -> settings.f_92115_ = GraphicsStatus.m_90774_(valueIndex);
            case "options.ao" -> settings.f_92116_ = AmbientOcclusionStatus.m_90487_(valueIndex);
            // The index is stored directly as the scale, so a stored 3 sets the scale field to 3.
            case "options.guiScale" -> settings.f_92072_ = valueIndex;
            case "options.attackIndicator" -> settings.f_92029_ = AttackIndicatorStatus.m_90509_(valueIndex);
            // Unlike the other enum cases, which convert through a static method of their type,
            // this one indexes the constants in declaration order. Index 1 picks the second
            // constant, and an index outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
            case "options.renderClouds" -> settings.f_92114_ = CloudStatus.values()[valueIndex];
            case "options.particles" -> settings.f_92073_ = ParticleStatus.m_92196_(valueIndex);
            // The early return skips the debug line, so "Applied Option" is logged only after a
            // real write.
            default -> {
                BelovedKeybindings.LOGGER.error("Could not find Option: {}", identifier);
                return;
            }
        }
        BelovedKeybindings.LOGGER.debug("Applied Option: " + identifier);
    }

    public IteratableData() {
    }
}
