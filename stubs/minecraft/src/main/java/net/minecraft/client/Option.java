// Stand-in for Minecraft 1.17.1's Option: a setting with a caption that makes its own widget, and the options of the
// controls and video settings screens.
package net.minecraft.client;

import java.util.Arrays;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;

public abstract class Option {
    /** AUTO_JUMP */
    public static final CycleOption<Boolean> f_91631_ = CycleOption.createOnOff("options.autoJump", o -> o.f_92036_, (o, v) -> o.f_92036_ = v);
    /** RENDER_DISTANCE */
    public static final ProgressOption f_91675_ = new ProgressOption("options.renderDistance", 2, 32, 1, o -> (double) o.renderDistance, (o, v) -> o.renderDistance = v.intValue());
    /** FRAMERATE_LIMIT */
    public static final ProgressOption f_91670_ = new ProgressOption("options.framerateLimit", 10, 260, 10, o -> (double) o.framerateLimit, (o, v) -> o.framerateLimit = v.intValue());
    /** GAMMA */
    public static final ProgressOption f_91671_ = new ProgressOption("options.gamma", 0, 1, 0, o -> o.gamma, (o, v) -> o.gamma = v);
    /** MIPMAP_LEVELS */
    public static final ProgressOption f_91672_ = new ProgressOption("options.mipmapLevels", 0, 4, 1, o -> (double) o.mipmapLevels, (o, v) -> o.mipmapLevels = v.intValue());
    /** SCREEN_EFFECTS_SCALE */
    public static final ProgressOption f_91669_ = new ProgressOption("options.screenEffectScale", 0, 1, 0, o -> (double) o.screenEffectScale, (o, v) -> o.screenEffectScale = v.floatValue());
    /** ENTITY_DISTANCE_SCALING */
    public static final ProgressOption f_91676_ = new ProgressOption("options.entityDistanceScaling", 0.5, 5, 0.25F, o -> (double) o.entityDistanceScaling, (o, v) -> o.entityDistanceScaling = v.floatValue());
    /** FOV_EFFECTS_SCALE */
    public static final ProgressOption f_91668_ = new ProgressOption("options.fovEffectScale", 0, 1, 0, o -> (double) o.fovEffectScale, (o, v) -> o.fovEffectScale = v.floatValue());
    /**
     * These setters only assign a field; Minecraft's graphics, vsync and fullscreen setters also
     * update the renderer or window.
     */
    public static final CycleOption<GraphicsStatus> GRAPHICS = CycleOption.create("options.graphics", Arrays.asList(GraphicsStatus.values()), o -> o.f_92115_, (o, v) -> o.f_92115_ = v);
    public static final CycleOption<AmbientOcclusionStatus> AMBIENT_OCCLUSION = CycleOption.create("options.ao", Arrays.asList(AmbientOcclusionStatus.values()), o -> o.f_92116_, (o, v) -> o.f_92116_ = v);
    /**
     * The scales are fixed at 0 to 4 here; Minecraft works the list out from the window size.
     */
    public static final CycleOption<Integer> GUI_SCALE = CycleOption.create("options.guiScale", Arrays.asList(0, 1, 2, 3, 4), o -> o.f_92072_, (o, v) -> o.f_92072_ = v);
    public static final CycleOption<AttackIndicatorStatus> ATTACK_INDICATOR = CycleOption.create("options.attackIndicator", Arrays.asList(AttackIndicatorStatus.values()), o -> o.f_92029_, (o, v) -> o.f_92029_ = v);
    public static final CycleOption<CloudStatus> RENDER_CLOUDS = CycleOption.create("options.renderClouds", Arrays.asList(CloudStatus.values()), o -> o.f_92114_, (o, v) -> o.f_92114_ = v);
    public static final CycleOption<ParticleStatus> PARTICLES = CycleOption.create("options.particles", Arrays.asList(ParticleStatus.values()), o -> o.f_92073_, (o, v) -> o.f_92073_ = v);
    public static final CycleOption<Boolean> ENABLE_VSYNC = CycleOption.createOnOff("options.vsync", o -> o.f_92041_, (o, v) -> o.f_92041_ = v);
    public static final CycleOption<Boolean> VIEW_BOBBING = CycleOption.createOnOff("options.viewBobbing", o -> o.f_92080_, (o, v) -> o.f_92080_ = v);
    public static final CycleOption<Boolean> USE_FULLSCREEN = CycleOption.createOnOff("options.fullscreen", o -> o.f_92052_, (o, v) -> o.f_92052_ = v);
    public static final CycleOption<Boolean> ENTITY_SHADOWS = CycleOption.createOnOff("options.entityShadows", o -> o.f_92042_, (o, v) -> o.f_92042_ = v);

    private final Component caption;

    public Option(String captionKey) {
        this.caption = new TranslatableComponent(captionKey);
    }

    public Component getCaption() {
        return caption;
    }

    public abstract AbstractWidget createButton(Options options, int x, int y, int width);
}
