/*
 * A clickable rectangle that draws a Text label and a filled quad, and calls its click function
 * while the left mouse button is held inside its bounds. update() reads the parent window's input
 * each frame and copies the button's visibility to the label. render() draws the label first, then
 * the background.
 */
package de.syriro.belovedkeybindings.lwjgl.engine.graphics.elemtents;

import de.syriro.belovedkeybindings.lwjgl.engine.Window;
import de.syriro.belovedkeybindings.lwjgl.functional.IClickFunction;

import java.awt.Color;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;

@OnlyIn(Dist.CLIENT)
public class Button implements IElement {
    private final IClickFunction clickFunction;
    private final Window parent;
    private final int width;
    private final int height;
    /**
     * The label's position is fixed when the button is built, so setX and setY move the quad and
     * the hit area but not the text.
     */
    private final Text title;
    private int x;
    private int y;
    private boolean isVisible = true;
    private Color backgroundColor = Color.WHITE;

    public Button(Window parent, int x, int y, int width, int height, String title, IClickFunction clickFunction) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // The label is placed 5 pixels in from the left and near the vertical middle. For y 5 and
        // height 65, the text y is 5 + 32 - 8 = 29.
        this.title = new Text(title, x + 5, y + (height / 2) - 8, 3, parent, true, Color.WHITE);
        this.clickFunction = clickFunction;
        this.parent = parent;
    }

    @Override
    public void update() {
        this.title.setVisible(isVisible());
        // All bounds are exclusive. The click function runs on every update while the button is
        // held inside, not once per press.
        if (isVisible && parent.getInput().isMouseButtonDown(GLFW.GLFW_MOUSE_BUTTON_LEFT))
            if (parent.getInput().getMouseX() > this.x && parent.getInput().getMouseX() < this.x + this.width
                    && parent.getInput().getMouseY() > this.y && parent.getInput().getMouseY() < this.y + this.getHeight()) {
                this.clickFunction.invoke(this.parent.getWindow(), this);
            }
    }

    @Override
    public void render() {
        this.title.render();

        // Identity is loaded first because the label's glyph rendering leaves its translation and
        // scale in the current matrix. Colour channels are scaled from 0–255 to 0–1, so 60 becomes
        // about 0.235.
        GL11.glLoadIdentity();
        GL11.glColor3f(backgroundColor.getRed() * (1.0F / 255.0F), backgroundColor.getGreen() * (1.0F / 255.0F), backgroundColor.getBlue() * (1.0F / 255.0F));
        GL11.glTranslatef(this.x, this.y, 0.0F);

        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glBegin(GL11.GL_QUADS);

        // The quad spans width by height from the translated top-left corner at depth -0.5.
        GL11.glVertex3f(0.0F, this.height, -0.5F);
        GL11.glVertex3f(this.width, this.height, -0.5F);
        GL11.glVertex3f(this.width, 0.0F, -0.5F);
        GL11.glVertex3f(0.0F, 0.0F, -0.5F);

        GL11.glEnd();
        GL11.glDisable(GL11.GL_DEPTH_TEST);

        GL11.glTranslatef(0.0F, 0.0F, 0.0F);
    }

    public void setTextColor(Color textColor) {
        this.title.setColor(textColor);
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Window getParent() {
        return parent;
    }

    @Override
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
