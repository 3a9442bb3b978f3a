/*
 * Captures one key binding as serializable data with the type tag "keyBinding": the mapping's
 * name, its Forge key modifier and the bound key. It can be built from a live KeyMapping, from
 * strings, or from serialized NBT text. toString stores the modifier and the key as strings, which
 * fromString turns back into objects. applyToGame finds the game's key mapping with the same name
 * and rebinds it.
 */
package de.syriro.belovedkeybindings.data;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import de.syriro.belovedkeybindings.BelovedKeybindings;
import de.syriro.belovedkeybindings.api.SerializableData;

import java.util.Arrays;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.settings.KeyModifier;

@OnlyIn(Dist.CLIENT)
public class KeyBindingData extends SerializableData {
    /**
     * Serialized through its toString and restored with KeyModifier.valueFromString, so these two
     * must stay inverse for a round-trip to work.
     */
    public KeyModifier keyModifier;
    //Can also handle mouse buttons.
    public InputConstants.Key keyInput;

    /**
     * Snapshots the mapping's name, modifier and current key at the moment of the call; later
     * rebinding of the mapping does not update this object.
     */
    public KeyBindingData(KeyMapping keyBinding) {
        this(keyBinding.m_90860_(), keyBinding.getKeyModifier(), keyBinding.getKey());
    }

    /**
     * Converts the string forms into objects, using the same conversions that fromString applies
     * to stored text.
     */
    public KeyBindingData(String identifier, String keyModifier, String keyInput) {
        this(identifier, KeyModifier.valueFromString(keyModifier), InputConstants.m_84851_(keyInput));
    }

    public KeyBindingData(String identifier, KeyModifier keyModifier, InputConstants.Key keyInput) {
        super(identifier, "keyBinding");

        this.keyModifier = keyModifier;
        this.keyInput = keyInput;
    }

    @Override
    public void fromString(String serializedString) {
        try {
            CompoundTag tag = TagParser.m_129359_(serializedString);
            identifier = tag.m_128461_("identifier");
            keyModifier = KeyModifier.valueFromString(tag.m_128461_("keyModifier"));
            keyInput = InputConstants.m_84851_(tag.m_128461_("keyInput"));
            BelovedKeybindings.LOGGER.debug("Loaded data from serialized String: " + serializedString);
        } catch (CommandSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("identifier", identifier);
        tag.m_128359_("keyModifier", keyModifier.toString());
        tag.m_128359_("keyInput", keyInput.toString());

        BelovedKeybindings.LOGGER.debug("Serialized data to String: " + tag);
        return tag.toString();
    }

    @Override
    public void applyToGame(Options settings) {
        // Uses the first mapping whose name equals the identifier. If none matches, nothing is
        // changed and nothing is logged, unlike the other data types, which log an error.
        Arrays.stream(settings.f_92059_).filter(keyBinding -> keyBinding.m_90860_().equals(identifier)).findFirst().ifPresent(keyBinding -> {
            keyBinding.setKeyModifierAndCode(keyModifier, keyInput);
            // A key whose text contains "mouse" is rebuilt as a mouse-type key with the same
            // numeric code before it is stored in Options. Every other key is passed through
            // unchanged.
            if (keyInput.toString().contains("mouse")) {
                settings.m_92159_(keyBinding, InputConstants.Type.MOUSE.m_84895_(keyInput.m_84873_()));
            } else {
                settings.m_92159_(keyBinding, keyInput);
            }
            BelovedKeybindings.LOGGER.debug("Applied Keybinding: " + identifier);
        });
    }

    public KeyBindingData() {
    }
}
