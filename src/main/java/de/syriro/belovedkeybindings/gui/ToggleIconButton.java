/*
 * Abstract 20x20 button that draws one of two icon textures, chosen by a boolean supplier, and can
 * draw subclass-supplied text beside the cursor as a tooltip. The supplier is read on every
 * render, so the icon follows state changed elsewhere without any refresh. Subclasses only supply
 * the tooltip text and pick the two icon names and the press action.
 */
package de.syriro.belovedkeybindings.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public abstract class ToggleIconButton extends Button {

    private final ResourceLocation trueIconLocation;
    private final ResourceLocation falseIconLocation;
    private final boolean disableTooltip;
    /**
     * Read again on each render and by the subclasses' getToolTip.
     */
    protected final Supplier<Boolean> changer;

    /**
     * Toggle Icon button
     *
     * @param changer        Boolean Supplier.
     * @param trueIcon       Texture location for the true action.
     * @param falseIcon      Texture location for the false action.
     * @param onPressIn      Action when clicked.
     * @param disableTooltip Whether the tooltip should be hidden.
     */
    public ToggleIconButton(Supplier<Boolean> changer, String trueIcon, String falseIcon, Button.OnPress onPressIn, boolean disableTooltip) {
        // Created at 0,0, so callers must set the position fields f_93620_ and f_93621_
        // afterwards, as ButtonHandler does.
        super(0, 0, 20, 20, TextComponent.f_131282_, onPressIn);

        // The names map into the mod's icon folder; for example, "cloud" becomes
        // belovedkeybindings:textures/icons/cloud.png.
        this.trueIconLocation = new ResourceLocation("belovedkeybindings", "textures/icons/" + trueIcon + ".png");
        this.falseIconLocation = new ResourceLocation("belovedkeybindings", "textures/icons/" + falseIcon + ".png");
        this.disableTooltip = disableTooltip;
        this.changer = changer;
    }

    /**
     * Render call for the button.
     */
    @Override
    public void m_6303_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // A true state draws the false icon; for example, a synced CloudDataButton shows the trash
        // texture.
        if (changer.get()) {
            RenderSystem.m_157456_(0, falseIconLocation);
        } else {
            RenderSystem.m_157456_(0, trueIconLocation);
        }
        int iconY = 0;
        if (this.m_5702_()) {
            // Selects the lower 128-pixel half of the 256x256 texture as the alternate image.
            iconY += 128;

            this.m_7428_(matrixStack, mouseX, mouseY);
        }

        RenderSystem.m_69465_();

        // Scales the 128x128 region at (0, iconY) down to 16x16, inset 2 pixels on each side of
        // the 20x20 button.
        m_93160_(matrixStack, this.f_93620_ + 2, this.f_93621_ + 2, 16, 16, 0, iconY, 128, 128, 256, 256);

        RenderSystem.m_69482_();
    }

    @Override
    public void m_7428_(PoseStack matrixStack, int mouseX, int mouseY) {
        super.m_7428_(matrixStack, mouseX, mouseY);
        // Either early return leaves only the base behaviour; both shown subclasses pass false, so
        // only an empty text suppresses their tooltip.
        if (disableTooltip) return;
        if (getToolTip().isEmpty()) return;
        Minecraft.m_91087_().f_91062_.m_92750_(matrixStack, getToolTip(), mouseX + 8, mouseY, Color.WHITE.getRGB());
    }

    public abstract String getToolTip();
}
