/*
 * Mixin accessor interface exposing AbstractSelectionList's y0, y1 and itemHeight fields, plus an
 * invoker for its getRowTop method.
 */
package de.syriro.belovedkeybindings.asm.mixins.core;

import net.minecraft.client.gui.components.AbstractSelectionList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(AbstractSelectionList.class)
public interface AccessorsAbstractSelectionList {
    @Invoker
    int callGetRowTop(int index);

    @Accessor("y0")
    int getY0();

    @Accessor("y1")
    int getY1();

    @Accessor("itemHeight")
    int getItemHeight();
}
