/*
 * Tracks which mouse buttons are held and where the cursor is in one GLFW window. Window.create
 * calls listenTo, GLFW then fills the fields from inside glfwPollEvents in Window.show, and the
 * getters read back the latest values.
 */
package de.syriro.belovedkeybindings.lwjgl.engine;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.glfw.GLFW;

/**
 * The mouse state of a window, kept up to date by GLFW's callbacks.
 */
@OnlyIn(Dist.CLIENT)
public class Input {
    private final boolean[] mouseButtons = new boolean[GLFW.GLFW_MOUSE_BUTTON_LAST + 1];
    private double mouseX;
    private double mouseY;

    void listenTo(long window) {
        // Any action other than release counts as down, so GLFW_REPEAT keeps a button held; the
        // button index goes straight into the array.
        GLFW.glfwSetMouseButtonCallback(window, (handle, button, action, mods) -> mouseButtons[button] = action != GLFW.GLFW_RELEASE);
        GLFW.glfwSetCursorPosCallback(window, (handle, x, y) -> {
            mouseX = x;
            mouseY = y;
        });
    }

    /**
     * button must be from 0 to GLFW_MOUSE_BUTTON_LAST.
     */
    public boolean isMouseButtonDown(int button) {
        return mouseButtons[button];
    }

    public double getMouseX() {
        return mouseX;
    }

    public double getMouseY() {
        return mouseY;
    }
}
