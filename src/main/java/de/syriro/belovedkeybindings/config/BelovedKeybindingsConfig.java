/*
 * Builds a Forge client config spec with one "general" section holding two boolean toggles, for
 * sound settings support and graphic settings support, both defaulting to true. The spec and both
 * value handles are assigned in the static initializer, so they exist as soon as the class is
 * loaded. The load and reload event handlers are subscribed through the annotation but have empty
 * bodies.
 */
package de.syriro.belovedkeybindings.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber
public class BelovedKeybindingsConfig {
    public static final String CATEGORY_GENERAL = "general";

    public static ForgeConfigSpec CLIENT_CONFIG;

    public static ForgeConfigSpec.BooleanValue enableSoundSettingsSupport;
    public static ForgeConfigSpec.BooleanValue enableGraphicSettingsSupport;

    static {
        ForgeConfigSpec.Builder CLIENT_BUILDER = new ForgeConfigSpec.Builder();
        // Every key defined between this push and the matching pop below is stored under the
        // "general" section; without the pop, keys added later would also fall inside it.
        CLIENT_BUILDER.comment("General Settings").push(CATEGORY_GENERAL);
        enableSoundSettingsSupport = CLIENT_BUILDER.comment("Enables Sound Settings Support")
                .define("enableSoundSettingsSupport", true);
        enableGraphicSettingsSupport = CLIENT_BUILDER.comment("Enables Graphic Settings Support")
                .define("enableGraphicSettingsSupport", true);
        CLIENT_BUILDER.pop();

        // Built only after all keys are defined, so both value handles above belong to this single
        // spec.
        CLIENT_CONFIG = CLIENT_BUILDER.build();
    }

    @SubscribeEvent
    public static void onLoad(ModConfigEvent.Loading e) {
    }

    @SubscribeEvent
    public static void onReload(ModConfigEvent.Reloading e) {
    }
}
