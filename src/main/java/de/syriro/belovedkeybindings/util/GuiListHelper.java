package de.syriro.belovedkeybindings.util;

import de.syriro.belovedkeybindings.asm.mixins.core.AccessorsAbstractSelectionList;

import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GuiListHelper {
    /**
     * Checks whether the row of the given entry lies completely within the visible area of the list.
     */
    public static <E extends AbstractSelectionList.Entry<E>, L extends AbstractSelectionList<E>> boolean isEntryVisible(L list, E entry) {
        boolean isVisible = true;
        AccessorsAbstractSelectionList mixinList = (AccessorsAbstractSelectionList) list;
        // An entry not in the list gives index -1, which is still passed on.
        int rowTop = mixinList.callGetRowTop(list.m_6702_().indexOf(entry));

        // Check top
        int topDistance = rowTop - mixinList.getY0();
        // A row starting even one pixel above y0 counts as hidden.
        if (topDistance < 0) isVisible = false;

        // Check bottom
        int botDistance = mixinList.getY1() - rowTop - mixinList.getItemHeight();
        if (botDistance < 0) isVisible = false;

        return isVisible;
    }
}
