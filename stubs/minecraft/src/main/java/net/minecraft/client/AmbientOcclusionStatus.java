// Stand-in for Minecraft 1.17.1's AmbientOcclusionStatus: the option's values, numbered in declaration order.
package net.minecraft.client;

public enum AmbientOcclusionStatus {
    OFF, MIN, MAX;

    /** getId */
    public int m_90486_() {
        return ordinal();
    }

    /** byId */
    public static AmbientOcclusionStatus m_90487_(int id) {
        return values()[Math.floorMod(id, values().length)];
    }
}
