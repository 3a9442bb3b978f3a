// Stand-in for Minecraft 1.17.1's AbstractWidget: a rectangle with a message that knows when the mouse is over it
// and takes left clicks inside it while it is visible.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget extends GuiComponent implements Widget, GuiEventListener {
    /** x */
    public int f_93620_;
    /** y */
    public int f_93621_;
    /** visible */
    public boolean f_93624_ = true;
    protected int width;
    protected int height;
    protected boolean isHovered;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        // Runs even when not visible; Minecraft's widget skips hover and drawing unless visible.
        isHovered = isMouseOver(mouseX, mouseY);
        m_6303_(poseStack, mouseX, mouseY, partialTicks);
    }

    /** renderButton */
    public void m_6303_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        if (m_5702_()) m_7428_(poseStack, mouseX, mouseY);
    }

    /** isHovered */
    public boolean m_5702_() {
        return isHovered;
    }

    /** renderToolTip */
    public void m_7428_(PoseStack poseStack, int mouseX, int mouseY) {
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // There is no active flag and no click sound here, unlike Minecraft's widget.
        if (button != 0 || !f_93624_ || !isMouseOver(mouseX, mouseY)) return false;
        onClick(mouseX, mouseY);
        return true;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Needs the mouse over the widget; Minecraft's accepts any left-button release.
        return button == 0 && isMouseOver(mouseX, mouseY);
    }

    protected abstract void onClick(double mouseX, double mouseY);

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= f_93620_ && mouseY >= f_93621_ && mouseX < f_93620_ + width && mouseY < f_93621_ + height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }
}
