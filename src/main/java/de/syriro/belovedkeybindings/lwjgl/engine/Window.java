/*
 * Owns one GLFW window with its OpenGL context, the Input fed by that window's callbacks, and the
 * elements drawn in it. The calls go in this order: constructor, create, then show, which blocks
 * and runs the frame loop until the window should close, then destroy. create sets the handle and
 * current context that show, destroy and the elements' rendering all use.
 */
package de.syriro.belovedkeybindings.lwjgl.engine;

import de.syriro.belovedkeybindings.lwjgl.engine.graphics.elemtents.IElement;
import de.syriro.belovedkeybindings.lwjgl.engine.graphics.textures.TextTextures;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.glfw.Callbacks;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;

/**
 * A fixed-size GLFW window with an OpenGL context whose projection counts pixels from the top left corner.
 */
@OnlyIn(Dist.CLIENT)
public class Window {
    private final int width;
    private final int height;
    private final String title;
    private final Input input = new Input();
    private final List<IElement> elements = new ArrayList<>();
    private Color backgroundColor = Color.BLACK;
    private long window;

    public Window(int width, int height, String title) {
        this.width = width;
        this.height = height;
        this.title = title;
    }

    /**
     * GL.createCapabilities and TextTextures.load both need the context made current just before
     * them, so they cannot move above glfwMakeContextCurrent.
     */
    public void create() {
        if (!GLFW.glfwInit()) throw new IllegalStateException("Unable to initialize GLFW");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, GLFW.GLFW_FALSE);
        // 0L for monitor and share gives a windowed window with its own context; a 0L result means
        // creation failed.
        window = GLFW.glfwCreateWindow(width, height, title, 0L, 0L);
        if (window == 0L) throw new IllegalStateException("Unable to create the window");
        input.listenTo(window);
        GLFW.glfwMakeContextCurrent(window);
        // Interval 1 makes each glfwSwapBuffers wait for one screen refresh, which paces the loop
        // in show.
        GLFW.glfwSwapInterval(1);
        GL.createCapabilities();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Top and bottom are swapped so y grows downward: for a 400x300 window, (0,0) is the top
        // left and (400,300) the bottom right corner.
        GL11.glOrtho(0, width, height, 0, -1, 1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        TextTextures.load();
        GLFW.glfwShowWindow(window);
    }

    public void addElement(IElement element) {
        elements.add(element);
    }

    /**
     * Updates and renders every element each frame until the window is asked to close.
     */
    public void show() {
        while (!GLFW.glfwWindowShouldClose(window)) {
            // Polling first runs the Input callbacks, so update sees this frame's mouse state.
            GLFW.glfwPollEvents();
            // Channels run 0 to 255 but GL takes 0 to 1, so 128 becomes about 0.502.
            GL11.glClearColor(backgroundColor.getRed() / 255F, backgroundColor.getGreen() / 255F, backgroundColor.getBlue() / 255F, 1.0F);
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            for (IElement element : elements) {
                element.update();
                // update runs for every element, visible or not; only visible ones render, in the
                // order they were added.
                if (element.isVisible()) element.render();
            }
            GLFW.glfwSwapBuffers(window);
        }
    }

    public void destroy() {
        // Callbacks are freed while the window handle is still valid, before it is destroyed and
        // GLFW shut down.
        Callbacks.glfwFreeCallbacks(window);
        GLFW.glfwDestroyWindow(window);
        GLFW.glfwTerminate();
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Input getInput() {
        return input;
    }

    public long getWindow() {
        return window;
    }
}
