// Stand-in for Minecraft 1.17.1's Font: draws nothing, but keeps the text it was asked to draw so the example can
// show it.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

public class Font {
    public final List<String> drawn = new ArrayList<>();

    /** drawShadow */
    public int m_92750_(PoseStack poseStack, String text, float x, float y, int color) {
        drawn.add(text);
        return (int) x + 6 * text.length();
    }
}
