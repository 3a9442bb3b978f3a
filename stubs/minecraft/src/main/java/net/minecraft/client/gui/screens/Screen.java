// Stand-in for Minecraft 1.17.1's Screen with Forge's init event: its widgets, the ones it renders, and mouse and key
// input passed to them in order.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Widget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Widget> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
        children.clear();
        renderables.clear();
        init();
        // Only the Post event is posted; Forge also posts InitGuiEvent.Pre before init() and skips
        // init() when it is canceled.
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this, this::addRenderableWidget));
    }

    protected void init() {
    }

    protected <T extends GuiEventListener> T addWidget(T widget) {
        children.add(widget);
        return widget;
    }

    protected <T extends GuiEventListener & Widget> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return addWidget(widget);
    }

    protected void removeWidget(GuiEventListener widget) {
        children.remove(widget);
        renderables.remove(widget);
    }

    public List<? extends GuiEventListener> children() {
        return children;
    }

    /** render */
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        renderables.forEach(widget -> widget.m_6305_(poseStack, mouseX, mouseY, partialTicks));
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return children.stream().anyMatch(child -> child.m_6375_(mouseX, mouseY, button));
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return children.stream().anyMatch(child -> child.m_6348_(mouseX, mouseY, button));
    }

    public boolean keyPressed(int keyCode, int scanCode) {
        // Always false here; Minecraft's Screen closes itself on Escape.
        return false;
    }
}
