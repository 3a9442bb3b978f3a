// Stand-in for Forge's KeyModifier: the modifier keys a key mapping can need, and which of them is held now.
package net.minecraftforge.client.settings;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Arrays;

public enum KeyModifier {
    CONTROL(341, 345), SHIFT(340, 344), ALT(342, 346), NONE;

    private final int[] keyCodes;

    KeyModifier(int... keyCodes) {
        this.keyCodes = keyCodes;
    }

    /**
     * Polls fixed Ctrl, Shift and Alt codes on window handle 0, while Forge checks the game window
     * and, on macOS, Command.
     */
    public static KeyModifier getActiveModifier() {
        for (KeyModifier modifier : values()) {
            if (Arrays.stream(modifier.keyCodes).anyMatch(code -> InputConstants.m_84830_(0L, code))) return modifier;
        }
        return NONE;
    }

    public static boolean isKeyCodeModifier(InputConstants.Key key) {
        return key.getType() == InputConstants.Type.KEYSYM
                && Arrays.stream(values()).anyMatch(modifier -> Arrays.stream(modifier.keyCodes).anyMatch(code -> code == key.m_84873_()));
    }

    public static KeyModifier valueFromString(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException | NullPointerException e) {
            return NONE;
        }
    }
}
