/*
 * Draws a string as a row of glyphs from TextTextures, advancing the x position by each glyph's
 * width times the scale. It stores a colour and a visibility flag that callers such as Button set.
 */
package de.syriro.belovedkeybindings.lwjgl.engine.graphics.elemtents;

import de.syriro.belovedkeybindings.lwjgl.engine.Window;
import de.syriro.belovedkeybindings.lwjgl.engine.graphics.textures.TextTextures;

import java.awt.Color;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.opengl.GL11;

@OnlyIn(Dist.CLIENT)
public class Text implements IElement {
    private final CharSequence word;
    private final int x, y;
    private final float scale;
    private final Window parent;
    private boolean isVisible;
    private Color color;

    public Text(CharSequence word, int x, int y, float scale, Window parent, boolean isVisible, Color color) {
        this.word = word;
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.parent = parent;
        this.isVisible = isVisible;
        this.color = color;
    }

    @Override
    public void update() {

    }

    @Override
    public void render() {
        // The colour is set once before the loop, and each glyph quad drawn in the loop uses it.
        GL11.glColor3f(color.getRed() * (1.0F / 255.0F), color.getGreen() * (1.0F / 255.0F), color.getBlue() * (1.0F / 255.0F));
        int offset = 0;
        // chars() yields UTF-16 units, and each one is looked up as its own glyph.
        for (int charCode : word.chars().toArray()) {
            char c = (char) charCode;
            TextCharacter character = TextTextures.getCharacter(c);
            character.render(x + offset, y, scale);
            // The scaled advance is added and then truncated. At scale 3, 'i' adds 9, 't' adds 15
            // and any other character adds 21. At scale 1.5, a leading 'i' gives (int) 4.5 = 4.
            offset = (int) (offset + (character.getOffset(c) * scale));
        }
    }

    @Override
    public void setVisible(boolean visible) {
        this.isVisible = visible;
    }

    @Override
    public boolean isVisible() {
        return this.isVisible;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
