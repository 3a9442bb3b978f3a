/*
 * Holds one keybinding's identifier, modifier and input, built either from strings that are
 * converted on construction or from ready-made Forge and Minecraft objects. The identifier is
 * fixed once set, while the modifier and input can be replaced through their setters.
 */
package de.syriro.belovedkeybindings;

import net.minecraft.client.util.InputMappings;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.settings.KeyModifier;

/**
 * Data container for Keybindings
 */
@OnlyIn(Dist.CLIENT)
public class KeyData {
    private final String identidier;
    private KeyModifier modifier;
    private InputMappings.Input value;

    /**
     * @param identidier identifier
     * @param modifier   modifier
     * @param value      inputString
     */
    public KeyData(String identidier, String modifier, String value) {
        this.identidier = identidier;
        // The modifier text goes through Forge's KeyModifier lookup, and the input text is turned
        // into an InputMappings.Input, so the strings are not kept after construction.
        this.modifier = KeyModifier.valueFromString(modifier);
        this.value = InputMappings.func_197955_a(value);
    }

    /**
     * Prints all three fields, with the identifier in single quotes, for example
     * KeyData{identidier='x', modifier=..., value=...}.
     */
    @Override
    public String toString() {
        return "KeyData{" +
                "identidier='" + identidier + '\'' +
                ", modifier=" + modifier +
                ", value=" + value +
                '}';
    }

    /**
     * @param identidier identifier
     * @param modifier   modifier
     * @param value      input
     */
    public KeyData(String identidier, KeyModifier modifier, InputMappings.Input value) {
        // Unlike the string constructor, this one stores the given objects as they are, with no
        // conversion or checks.
        this.identidier = identidier;
        this.modifier = modifier;
        this.value = value;
    }

    public String getIdentidier() {
        return identidier;
    }

    public void setModifier(KeyModifier modifier) {
        this.modifier = modifier;
    }

    public KeyModifier getModifier() {
        return modifier;
    }

    public void setValue(InputMappings.Input value) {
        this.value = value;
    }

    public InputMappings.Input getValue() {
        return value;
    }
}
