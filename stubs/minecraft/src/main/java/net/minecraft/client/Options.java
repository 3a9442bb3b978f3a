// Stand-in for Minecraft 1.17.1's Options: the game's settings as plain fields, the key mappings and the volumes.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.sounds.SoundSource;

/**
 * Kept only in memory; Minecraft's Options loads from and saves to options.txt.
 */
public class Options {
    /** autoJump, hideServerAddress, advancedItemTooltips, pauseOnLostFocus, heldItemTooltips, useNativeTransport */
    public boolean f_92036_ = true, f_92124_, f_92125_, f_92126_ = true, f_92130_ = true, f_92028_ = true;
    /** joinedFirstServer, rawMouseInput, autoSuggestions, chatColors, chatLinks, chatLinksPrompt, enableVsync */
    public boolean f_92031_, f_92034_ = true, f_92037_ = true, f_92038_ = true, f_92039_ = true, f_92040_ = true, f_92041_ = true;
    /** entityShadows, forceUnicodeFont, invertYMouse, discreteMouseScroll, realmsNotifications, reducedDebugInfo */
    public boolean f_92042_ = true, f_92043_, f_92044_, f_92045_, f_92046_ = true, f_92047_;
    /** snooperEnabled, showSubtitles, backgroundForChatOnly, touchscreen, fullscreen, bobView, toggleCrouch */
    public boolean f_92048_ = true, f_92049_, f_92050_ = true, f_92051_, f_92052_, f_92080_ = true, f_92081_;
    /** toggleSprint, skipMultiplayerWarning, hideMatchedNames, hideGui, renderDebug, renderDebugCharts */
    public boolean f_92082_, f_92083_, f_92084_ = true, f_92062_, f_92063_, f_92064_;
    /** renderFpsChart, smoothCamera, syncWrites */
    public boolean f_92065_, f_92067_, f_92076_;
    /** graphicsMode */
    public GraphicsStatus f_92115_ = GraphicsStatus.FANCY;
    /** ambientOcclusion */
    public AmbientOcclusionStatus f_92116_ = AmbientOcclusionStatus.MAX;
    /** guiScale */
    public int f_92072_;
    /** attackIndicator */
    public AttackIndicatorStatus f_92029_ = AttackIndicatorStatus.CROSSHAIR;
    /** renderClouds */
    public CloudStatus f_92114_ = CloudStatus.FANCY;
    /** particles */
    public ParticleStatus f_92073_ = ParticleStatus.ALL;
    public int renderDistance = 12;
    public int framerateLimit = 120;
    public double gamma = 0.5;
    public int mipmapLevels = 4;
    public float screenEffectScale = 1.0F;
    public float entityDistanceScaling = 1.0F;
    public float fovEffectScale = 1.0F;
    /** keyMappings */
    public final KeyMapping[] f_92059_ = {
            new KeyMapping("key.forward", InputConstants.Type.KEYSYM, 87),
            new KeyMapping("key.left", InputConstants.Type.KEYSYM, 65),
            new KeyMapping("key.back", InputConstants.Type.KEYSYM, 83),
            new KeyMapping("key.right", InputConstants.Type.KEYSYM, 68),
            new KeyMapping("key.jump", InputConstants.Type.KEYSYM, 32),
            new ToggleKeyMapping("key.sneak", 340),
            new ToggleKeyMapping("key.sprint", 341),
            new KeyMapping("key.inventory", InputConstants.Type.KEYSYM, 69),
            new KeyMapping("key.drop", InputConstants.Type.KEYSYM, 81),
            new KeyMapping("key.chat", InputConstants.Type.KEYSYM, 84),
            new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0),
            new KeyMapping("key.use", InputConstants.Type.MOUSE, 1),
            new KeyMapping("key.pickItem", InputConstants.Type.MOUSE, 2)
    };
    private final Map<SoundSource, Float> volumes = new EnumMap<>(SoundSource.class);

    /** setKey */
    public void m_92159_(KeyMapping keyMapping, InputConstants.Key key) {
        // Minecraft's setKey also saves the options; this one only sets the key.
        keyMapping.m_90848_(key);
    }

    /** getSoundSourceVolume */
    public float m_92147_(SoundSource source) {
        return volumes.getOrDefault(source, 1.0F);
    }

    /** setSoundCategoryVolume */
    public void m_92149_(SoundSource source, float volume) {
        // Only stores the volume; Minecraft also passes it on to the sound manager.
        volumes.put(source, volume);
    }
}
