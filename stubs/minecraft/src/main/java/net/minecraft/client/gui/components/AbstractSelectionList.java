// Stand-in for Minecraft 1.17.1's AbstractSelectionList: rows of equal height between y0 and y1; only rows that fit
// are rendered, and a click goes to the row under it.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.events.GuiEventListener;

/**
 * Has no scrolling, background, scrollbar or selection, so rows past y1 are never drawn or
 * clickable, unlike Minecraft's list.
 */
public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends GuiComponent implements Widget, GuiEventListener {
    protected final Minecraft minecraft;
    protected final int itemHeight;
    protected int width;
    protected int height;
    protected int y0;
    protected int y1;
    protected int x0;
    private final List<E> children = new ArrayList<>();

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.minecraft = minecraft;
        this.itemHeight = itemHeight;
        updateSize(width, height, y0, y1);
    }

    public void updateSize(int width, int height, int y0, int y1) {
        this.width = width;
        this.height = height;
        this.y0 = y0;
        this.y1 = y1;
    }

    public int getHeight() {
        return height;
    }

    /** children */
    public List<E> m_6702_() {
        return children;
    }

    protected int addEntry(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    public int getRowWidth() {
        return 220;
    }

    public int getRowLeft() {
        return x0 + width / 2 - getRowWidth() / 2 + 2;
    }

    protected int getScrollbarPosition() {
        return width / 2 + 124;
    }

    private int getRowTop(int index) {
        return y0 + 4 + index * itemHeight;
    }

    private boolean isRowShown(int index) {
        // Needs the whole row inside y0..y1; Minecraft also draws rows cut off at the edges.
        return getRowTop(index) >= y0 && getRowTop(index) + itemHeight <= y1;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        for (int index = 0; index < children.size(); index++) {
            if (!isRowShown(index)) continue;
            int top = getRowTop(index);
            boolean hovered = children.get(index) == getEntryAtPosition(mouseX, mouseY);
            children.get(index).render(poseStack, index, top, getRowLeft(), getRowWidth(), itemHeight - 4, mouseX, mouseY, hovered, partialTicks);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Asks only the row under the mouse; Minecraft's list also handles its scrollbar and
        // focus.
        E entry = getEntryAtPosition(mouseX, mouseY);
        return entry != null && entry.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        E entry = getEntryAtPosition(mouseX, mouseY);
        return entry != null && entry.mouseReleased(mouseX, mouseY, button);
    }

    private E getEntryAtPosition(double mouseX, double mouseY) {
        int center = x0 + width / 2;
        if (mouseX < center - getRowWidth() / 2 || mouseX > center + getRowWidth() / 2 || mouseY < y0 + 4) return null;
        int index = (int) (mouseY - y0 - 4) / itemHeight;
        return index < children.size() && isRowShown(index) ? children.get(index) : null;
    }

    public abstract static class Entry<E extends Entry<E>> {
        public abstract void render(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTicks);

        public List<? extends GuiEventListener> children() {
            return List.of();
        }

        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            return children().stream().anyMatch(child -> child.m_6375_(mouseX, mouseY, button));
        }

        public boolean mouseReleased(double mouseX, double mouseY, int button) {
            return children().stream().anyMatch(child -> child.m_6348_(mouseX, mouseY, button));
        }
    }
}
