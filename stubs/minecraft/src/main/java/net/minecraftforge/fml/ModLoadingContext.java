// Stand-in for Forge's ModLoadingContext: what the mod being constructed hands to the loader.
package net.minecraftforge.fml;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

public class ModLoadingContext {
    /**
     * This is one static slot shared by all threads, not Forge's per-thread context. It is null
     * outside the span set by setCurrent, so get can return null.
     */
    private static ModLoadingContext current;
    private final String modId;
    private final Map<ModConfig.Type, ForgeConfigSpec> configs = new HashMap<>();
    private final Map<ExtensionPoint<?>, Supplier<?>> extensions = new HashMap<>();

    protected ModLoadingContext(String modId) {
        this.modId = modId;
    }

    public static ModLoadingContext get() {
        return current;
    }

    public static void setCurrent(ModLoadingContext context) {
        current = context;
    }

    public <T> void registerExtensionPoint(ExtensionPoint<T> point, Supplier<T> extension) {
        extensions.put(point, extension);
    }

    @SuppressWarnings("unchecked")
    public <T> T getExtensionPoint(ExtensionPoint<T> point) {
        return extensions.containsKey(point) ? (T) extensions.get(point).get() : null;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.put(type, spec);
    }

    /** Loads each registered config from config/<modid>-<type>.toml. */
    public void loadConfigs() throws IOException {
        // No ModConfigEvent.Loading is posted after a config loads, unlike Forge.
        for (Map.Entry<ModConfig.Type, ForgeConfigSpec> config : configs.entrySet()) {
            config.getValue().load(FMLPaths.CONFIGDIR.get().resolve(modId + "-" + config.getKey().name().toLowerCase() + ".toml"));
        }
    }
}
