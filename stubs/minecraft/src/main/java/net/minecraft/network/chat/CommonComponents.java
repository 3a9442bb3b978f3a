// Stand-in for Minecraft 1.17.1's CommonComponents: the "Caption: ON/OFF" label of an on/off option.
package net.minecraft.network.chat;

public class CommonComponents {
    public static Component optionStatus(Component caption, boolean on) {
        return new TextComponent(caption.getString() + ": " + (on ? "ON" : "OFF"));
    }
}
