// Stand-in for Minecraft 1.17.1's OptionsList: rows of up to two option widgets, each made by its option.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Option;

public class OptionsList extends AbstractSelectionList<OptionsList.Entry> {
    public OptionsList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        super(minecraft, width, height, y0, y1, itemHeight);
    }

    public void addSmall(Option[] options) {
        for (int i = 0; i < options.length; i += 2) {
            Entry entry = new Entry();
            entry.widgets.add(options[i].createButton(minecraft.f_91066_, width / 2 - 155, 0, 150));
            if (i + 1 < options.length) entry.widgets.add(options[i + 1].createButton(minecraft.f_91066_, width / 2 - 155 + 160, 0, 150));
            addEntry(entry);
        }
    }

    @Override
    public int getRowWidth() {
        return 400;
    }

    @Override
    protected int getScrollbarPosition() {
        return super.getScrollbarPosition() + 32;
    }

    public static class Entry extends AbstractSelectionList.Entry<Entry> {
        private final List<AbstractWidget> widgets = new ArrayList<>();

        /** children */
        public List<AbstractWidget> m_6702_() {
            return widgets;
        }

        @Override
        public List<AbstractWidget> children() {
            return m_6702_();
        }

        @Override
        public void render(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTicks) {
            widgets.forEach(widget -> {
                widget.f_93621_ = top;
                widget.m_6305_(poseStack, mouseX, mouseY, partialTicks);
            });
        }
    }
}
