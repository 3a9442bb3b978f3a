// Stand-in for Minecraft 1.17.1's ParticleStatus: the option's values, numbered in declaration order.
package net.minecraft.client;

public enum ParticleStatus {
    ALL, DECREASED, MINIMAL;

    /** getId */
    public int m_92198_() {
        return ordinal();
    }

    /** byId */
    public static ParticleStatus m_92196_(int id) {
        return values()[Math.floorMod(id, values().length)];
    }
}
