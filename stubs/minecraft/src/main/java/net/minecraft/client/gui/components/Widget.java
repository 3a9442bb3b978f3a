// Stand-in for Minecraft 1.17.1's Widget: something a screen renders.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

public interface Widget {
    /** render */
    void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks);
}
