// Stand-in for Minecraft 1.17.1's VideoSettingsScreen: the video options in an OptionsList.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Option;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.network.chat.TranslatableComponent;

public class VideoSettingsScreen extends OptionsSubScreen {
    private static final Option[] OPTIONS = {Option.GRAPHICS, Option.f_91675_, Option.AMBIENT_OCCLUSION, Option.f_91670_,
            Option.ENABLE_VSYNC, Option.VIEW_BOBBING, Option.GUI_SCALE, Option.ATTACK_INDICATOR, Option.f_91671_,
            Option.RENDER_CLOUDS, Option.USE_FULLSCREEN, Option.PARTICLES, Option.f_91672_, Option.ENTITY_SHADOWS,
            Option.f_91669_, Option.f_91676_, Option.f_91668_};
    private OptionsList list;

    public VideoSettingsScreen(Screen lastScreen, Options options) {
        super(lastScreen, options, new TranslatableComponent("options.videoTitle"));
    }

    @Override
    protected void init() {
        // Only the list is added; Minecraft's screen also adds a Done button below it.
        list = new OptionsList(minecraft, f_96543_, f_96544_, 32, f_96544_ - 32, 25);
        list.addSmall(OPTIONS);
        addWidget(list);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        list.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
    }
}
