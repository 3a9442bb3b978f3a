/*
 * One glyph of an 8x8-cell font atlas. render() draws a textured quad from the glyph's atlas cell
 * at a screen position and scale, and getOffset() supplies the advance width Text uses. render()
 * loads identity and then leaves its own translation and scale in the current matrix, so later
 * drawers reset it themselves.
 */
package de.syriro.belovedkeybindings.lwjgl.engine.graphics.elemtents;

import de.syriro.belovedkeybindings.lwjgl.engine.graphics.textures.TextTextures;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.opengl.GL11;

@OnlyIn(Dist.CLIENT)
public class TextCharacter {
    private static final int characterSize = 8;
    private final float uvXStart;
    private final float uvYStart;

    public TextCharacter(float uvXStart, float uvYStart) {
        this.uvXStart = uvXStart;
        this.uvYStart = uvYStart;
    }

    public void render(int x, int y, float scale) {
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        // The alpha test draws only texels with alpha above 0.4, so the cell's background pixels
        // are skipped.
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.4F);

        GL11.glBindTexture(GL11.GL_TEXTURE_2D, TextTextures.CHAR_TEXTURE_ID);

        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glLoadIdentity();
        GL11.glTranslatef(x, y, 0.0F);
        GL11.glScalef(scale, scale, 1.0F);

        // UVs divide atlas pixel coordinates by 128. A glyph at (16, 8) maps to u 0.125–0.1875 and
        // v 0.0625–0.125.
        float startOffsetY = (1 / 128F) * this.uvYStart;
        float endOffsetY = (1 / 128F) * (this.uvYStart + characterSize);

        float startOffsetX = (1 / 128F) * this.uvXStart;
        float endOffsetX = (1 / 128F) * (this.uvXStart + characterSize);

        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(startOffsetX, startOffsetY);
        GL11.glVertex3f(0.0F, 0.0F, 0.0F);
        GL11.glTexCoord2f(startOffsetX, endOffsetY);
        GL11.glVertex3f(0.0F, characterSize, 0.0F);
        GL11.glTexCoord2f(endOffsetX, endOffsetY);
        GL11.glVertex3f(characterSize, characterSize, 0.0F);
        GL11.glTexCoord2f(endOffsetX, startOffsetY);
        GL11.glVertex3f(characterSize, 0.0F, 0.0F);
        GL11.glEnd();
        GL11.glDisable(GL11.GL_DEPTH_TEST);

        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_TEXTURE_2D);

        GL11.glTranslatef(0.0F, 0.0F, 0.0F);
    }

    /**
     * Advance in unscaled pixels: 3 for 'i', 5 for 't', and 7 for every other character, one less
     * than the 8-pixel cell.
     */
    public int getOffset(char c) {
        switch (c) {
            case 'i':
                return 3;

            case 't':
                return 5;

            default:
                return 7;
        }
    }
}
