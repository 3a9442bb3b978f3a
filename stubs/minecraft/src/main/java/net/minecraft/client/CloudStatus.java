// Stand-in for Minecraft 1.17.1's CloudStatus: the cloud render modes.
package net.minecraft.client;

public enum CloudStatus {
    OFF, FAST, FANCY
}
