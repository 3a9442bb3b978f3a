/*
 * Single-method callback receiving a window handle and its Button instance.
 */
package de.syriro.belovedkeybindings.lwjgl.functional;

import de.syriro.belovedkeybindings.lwjgl.engine.graphics.elemtents.Button;

public interface IClickFunction {
    void invoke(long window, Button instance);
}
