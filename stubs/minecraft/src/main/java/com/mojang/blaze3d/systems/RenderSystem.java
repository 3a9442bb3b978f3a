// Stand-in for Minecraft 1.17.1's RenderSystem: nothing is drawn; the bound texture is remembered so the
// example can tell which icon a widget drew last.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static ResourceLocation shaderTexture;

    /** setShaderTexture */
    public static void m_157456_(int unit, ResourceLocation texture) {
        shaderTexture = texture;
    }

    /** disableDepthTest */
    public static void m_69465_() {
    }

    /** enableDepthTest */
    public static void m_69482_() {
    }

    public static ResourceLocation getShaderTexture() {
        return shaderTexture;
    }
}
