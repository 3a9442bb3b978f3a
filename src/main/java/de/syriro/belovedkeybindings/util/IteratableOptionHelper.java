/*
 * Turns an option key into an integer read from the client Options, returning an empty Optional
 * for unrecognised keys.
 */
package de.syriro.belovedkeybindings.util;

import de.syriro.belovedkeybindings.BelovedKeybindings;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class IteratableOptionHelper {

    /**
     * Grabs the state index of an iteratable option
     */
    public static Optional<Integer> getOptionIndexByName(String name) {
        // Fetched on every call, so the values are current.
        Options settings = Minecraft.m_91087_().f_91066_;
        int index;
        switch (name) {
            case "options.graphics" -> index = settings.f_92115_.m_90773_();
            case "options.ao" -> index = settings.f_92116_.m_90486_();
            // This field is already an int, so no conversion is needed.
            case "options.guiScale" -> index = settings.f_92072_;
            case "options.attackIndicator" -> index = settings.f_92029_.m_90508_();
            // ordinal() makes the index follow the enum's declaration order.
            case "options.renderClouds" -> index = settings.f_92114_.ordinal();
            case "options.particles" -> index = settings.f_92073_.m_92198_();
            // Unknown names are logged and yield empty, never a default index.
            default -> {
                BelovedKeybindings.LOGGER.error("Could not find Option: {}", name);
                return Optional.empty();
            }
        }
        return Optional.of(index);
    }
}
