// Stand-in for Minecraft 1.17.1's AttackIndicatorStatus: the option's values, numbered in declaration order.
package net.minecraft.client;

public enum AttackIndicatorStatus {
    OFF, CROSSHAIR, HOTBAR;

    /** getId */
    public int m_90508_() {
        return ordinal();
    }

    /** byId */
    public static AttackIndicatorStatus m_90509_(int id) {
        return values()[Math.floorMod(id, values().length)];
    }
}
