/*
 * Holds one on/off game option, keyed by its identifier, as serializable data with the type tag
 * "boolean". toString writes the identifier and the flag into an NBT compound and returns its
 * text, and fromString parses that text back into both fields, so the two methods round-trip.
 * applyToGame matches the identifier against a fixed list of option names and writes the flag into
 * the matching field of the game's Options. An unknown identifier is logged as an error and leaves
 * Options unchanged.
 */
package de.syriro.belovedkeybindings.data;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import de.syriro.belovedkeybindings.BelovedKeybindings;
import de.syriro.belovedkeybindings.api.SerializableData;

import net.minecraft.client.Options;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BooleanData extends SerializableData {
    /**
     * The on/off value that applyToGame writes into Options; serialized under the key "enabled".
     */
    public boolean enabled;

    public BooleanData(String identifier, boolean value) {
        super(identifier, "boolean");

        this.enabled = value;
    }

    @Override
    public void fromString(String serializedString) {
        try {
            // If the text cannot be parsed, the exception is caught, its stack trace is printed
            // and both fields keep their previous values, because they are only assigned after a
            // successful parse.
            CompoundTag tag = TagParser.m_129359_(serializedString);
            identifier = tag.m_128461_("identifier");
            enabled = tag.m_128471_("enabled");
            BelovedKeybindings.LOGGER.debug("Loaded data from serialized String: " + serializedString);
        } catch (CommandSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("identifier", identifier);
        // The key names written here must match the ones read in fromString, or a round-trip loses
        // the value.
        tag.m_128379_("enabled", enabled);

        BelovedKeybindings.LOGGER.debug("Serialized data to String: " + tag);
        return tag.toString();
    }

    @Override
    public void applyToGame(Options settings) {
        // Matching is exact and case-sensitive. Some names carry the "options." prefix and others
        // do not, so "options.autoJump" matches but "autoJump" falls through to the default
        // branch.
        switch (identifier) {
            case "options.autoJump" -> settings.f_92036_ = enabled;
            case "hideServerAddress" -> settings.f_92124_ = enabled;
            case "advancedItemTooltips" -> settings.f_92125_ = enabled;
            case "pauseOnLostFocus" -> settings.f_92126_ = enabled;
            case "heldItemTooltips" -> settings.f_92130_ = enabled;
            case "useNativeTransport" -> settings.f_92028_ = enabled;
            case "joinedFirstServer" -> settings.f_92031_ = enabled;
            case "rawMouseInput" -> settings.f_92034_ = enabled;
            case "autoSuggestCommands" -> settings.f_92037_ = enabled;
            case "chatColor" -> settings.f_92038_ = enabled;
            case "chatLinks" -> settings.f_92039_ = enabled;
            case "chatLinksPrompt" -> settings.f_92040_ = enabled;
            case "options.vsync" -> settings.f_92041_ = enabled;
            case "options.entityShadows" -> settings.f_92042_ = enabled;
            case "forceUnicodeFont" -> settings.f_92043_ = enabled;
            case "invertMouse" -> settings.f_92044_ = enabled;
            case "discreteMouseScroll" -> settings.f_92045_ = enabled;
            case "realmsNotifications" -> settings.f_92046_ = enabled;
            case "reducedDebugInfo" -> settings.f_92047_ = enabled;
            case "snooper" -> settings.f_92048_ = enabled;
            case "showSubtitles" -> settings.f_92049_ = enabled;
            case "accessibilityTextBackground" -> settings.f_92050_ = enabled;
            case "touchscreen" -> settings.f_92051_ = enabled;
            case "options.fullscreen" -> settings.f_92052_ = enabled;
            case "options.viewBobbing" -> settings.f_92080_ = enabled;
            case "toggleCrouch" -> settings.f_92081_ = enabled;
            case "toggleSprint" -> settings.f_92082_ = enabled;
            case "skipMultiplayerWarning" -> settings.f_92083_ = enabled;
            case "hideMatchedNames" -> settings.f_92084_ = enabled;
            case "hideGUI" -> settings.f_92062_ = enabled;
            case "showDebugInfo" -> settings.f_92063_ = enabled;
            case "showDebugProfilerChart" -> settings.f_92064_ = enabled;
            case "showLagometer" -> settings.f_92065_ = enabled;
            case "smoothCamera" -> settings.f_92067_ = enabled;
            case "syncChunkWrites" -> settings.f_92076_ = enabled;
            // Returns early so that the debug line below is logged only when a case actually wrote
            // the flag.
            default -> {
                BelovedKeybindings.LOGGER.error("Could not find Option: " + identifier);
                return;
            }
        }
        BelovedKeybindings.LOGGER.debug("Applied Option: " + identifier);
    }

    /**
     * Leaves both fields unset so that fromString can fill them from serialized text.
     */
    public BooleanData() {
    }
}
