/*
 * Reads the font image from the class path into one OpenGL texture and maps characters to the
 * pixel corner of their glyph in it. load needs a current context, as Window.create provides, and
 * sets CHAR_TEXTURE_ID before anything draws text. getCharacter needs no context and only computes
 * offsets.
 */
package de.syriro.belovedkeybindings.lwjgl.engine.graphics.textures;

import de.syriro.belovedkeybindings.lwjgl.engine.graphics.elemtents.TextCharacter;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * The game's font atlas, 16x16 cells of 8x8 pixels in ASCII order, as one texture.
 */
@OnlyIn(Dist.CLIENT)
public class TextTextures {
    /**
     * Texture name set by load; it stays 0 until load has run.
     */
    public static int CHAR_TEXTURE_ID;

    /**
     * Loads the atlas into the current OpenGL context.
     */
    public static void load() {
        BufferedImage image;
        // The image is read from the game's own assets on the class path; a read failure surfaces
        // unchecked.
        try (InputStream in = TextTextures.class.getResourceAsStream("/assets/minecraft/textures/font/ascii.png")) {
            image = ImageIO.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteBuffer pixels = BufferUtils.createByteBuffer(image.getWidth() * image.getHeight() * 4);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int argb = image.getRGB(x, y);
                // Java packs pixels as ARGB but GL_RGBA wants red, green, blue, alpha bytes, so
                // alpha moves to the end: 0x80FF0000 becomes FF 00 00 80.
                pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
            }
        }
        // Flipping resets the position to 0 so GL reads every written byte.
        pixels.flip();
        CHAR_TEXTURE_ID = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, CHAR_TEXTURE_ID);
        // Nearest filtering keeps the 8-pixel glyph edges sharp when scaled.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, image.getWidth(), image.getHeight(), 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
    }

    public static TextCharacter getCharacter(char c) {
        // Column is c mod 16, row c / 16, each times 8: 'A' (65) gives (8, 32). The extra mod 16
        // on the row wraps characters above 255 back into the atlas.
        return new TextCharacter(c % 16 * 8, c / 16 % 16 * 8);
    }
}
