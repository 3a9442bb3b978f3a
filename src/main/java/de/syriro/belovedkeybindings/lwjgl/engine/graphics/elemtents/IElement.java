/*
 * The contract each drawable element follows: per-frame update and render, plus a visibility flag.
 */
package de.syriro.belovedkeybindings.lwjgl.engine.graphics.elemtents;

public interface IElement {
    void update();

    void render();

    boolean isVisible();

    void setVisible(boolean visible);
}
