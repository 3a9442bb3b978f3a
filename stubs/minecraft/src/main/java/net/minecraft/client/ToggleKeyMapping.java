// Stand-in for Minecraft 1.17.1's ToggleKeyMapping: a key mapping that can toggle (sneak, sprint).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class ToggleKeyMapping extends KeyMapping {
    public ToggleKeyMapping(String name, int keyCode) {
        super(name, InputConstants.Type.KEYSYM, keyCode);
    }
}
