// Stand-in for Minecraft 1.17.1's Component: text that can be shown.
package net.minecraft.network.chat;

public interface Component {
    String getString();
}
