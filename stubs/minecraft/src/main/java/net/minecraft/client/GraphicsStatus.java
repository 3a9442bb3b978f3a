// Stand-in for Minecraft 1.17.1's GraphicsStatus: the option's values, numbered in declaration order.
package net.minecraft.client;

public enum GraphicsStatus {
    FAST, FANCY, FABULOUS;

    /** getId */
    public int m_90773_() {
        return ordinal();
    }

    /** byId */
    public static GraphicsStatus m_90774_(int id) {
        return values()[Math.floorMod(id, values().length)];
    }
}
