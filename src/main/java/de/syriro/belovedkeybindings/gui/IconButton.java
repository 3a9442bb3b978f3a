/*
 * Draws a 20×20 button whose face is a 16×16 icon taken from
 * belovedkeybindings:textures/icons/<name>.png, inset 2 pixels from the button's corner. The icon
 * comes from one of two 128-pixel-tall regions of a 256×256 texture, and func_230449_g_() picks
 * which one. The second override first runs the inherited behaviour and then, unless
 * disableTooltip is set, writes the button's func_230442_c_() text 8 pixels right of the mouse.
 */
package de.syriro.belovedkeybindings.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class IconButton extends Button {
    private final ResourceLocation resourceLocation;
    /**
     * Serves as both the size of the source region (128×128, scaled down to 16×16 on screen) and
     * the vertical step to the second icon region at v=128.
     */
    private final int yOffset = 128;
    private final boolean disableTooltip;

    public IconButton(String iconName, IPressable onPressIn) {
        this(iconName, onPressIn, false);
    }

    public IconButton(String iconName, IPressable onPressIn, boolean disableTooltip) {
        super(0, 0, 20, 20, StringTextComponent.field_240750_d_, onPressIn);
        // For example, iconName "cloud" resolves to belovedkeybindings:textures/icons/cloud.png.
        this.resourceLocation = new ResourceLocation("belovedkeybindings", "textures/icons/" + iconName + ".png");
        this.disableTooltip = disableTooltip;
    }

    @Override
    public void func_230431_b_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        final Minecraft minecraft = Minecraft.func_71410_x();
        // The icon texture is bound before the draw call below so that the draw reads from this
        // icon.
        minecraft.func_110434_K().func_110577_a(resourceLocation);
        int textureOffset = 0;

        // textureOffset is 0 (top region) or 128 (bottom region); no other value is possible.
        if (func_230449_g_()) {
            textureOffset += yOffset;
        }

        // Depth testing is off only for this one draw and is switched back on right after it.
        RenderSystem.disableDepthTest();
        // Screen rectangle is (x+2, y+2) at 16×16; the source is u=0, v=textureOffset, a 128×128
        // region of a 256×256 texture.
        func_238466_a_(matrixStack, field_230690_l_ + 2, field_230691_m_ + 2, 16, 16, 0, textureOffset, yOffset, yOffset, 256, 256);
        RenderSystem.enableDepthTest();
    }

    @Override
    public void func_230443_a_(MatrixStack matrixStack, int mouseX, int mouseY) {
        super.func_230443_a_(matrixStack, mouseX, mouseY);
        // With disableTooltip set, only the inherited behaviour runs.
        if (disableTooltip) return;

        final Minecraft minecraft = Minecraft.func_71410_x();
        minecraft.field_71466_p.func_238405_a_(matrixStack, func_230442_c_().getString(), mouseX+8, mouseY, Color.WHITE.getRGB());
    }
}
