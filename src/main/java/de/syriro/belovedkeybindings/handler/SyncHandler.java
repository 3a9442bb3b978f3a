package de.syriro.belovedkeybindings.handler;

import de.syriro.belovedkeybindings.BelovedKeybindings;
import de.syriro.belovedkeybindings.api.SerializableData;
import de.syriro.belovedkeybindings.config.BelovedKeybindingsConfig;
import de.syriro.belovedkeybindings.data.SoundSliderData;
import de.syriro.belovedkeybindings.lwjgl.RegisterOrLoginWindow;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ToggleKeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.loading.FMLPaths;

@OnlyIn(Dist.CLIENT)
public class SyncHandler {
    private static String personalApiKey = "";
    public static final File apiKeyFile = FMLPaths.CONFIGDIR.get().resolve("belovedkeybindings").resolve("userData.key").toFile();
    /**
     * A concurrent map, because updateOption writes from worker threads. It also lets init remove
     * entries while iterating with forEach.
     */
    private static final ConcurrentHashMap<String, SerializableData> SyncedOptions = new ConcurrentHashMap<>();

    /**
     * Inits all options and applies them to the game.
     */
    public static void init() {
        // The order matters: load, drop sound options if unsupported, drop blacklisted ones, then
        // apply. Applying earlier would set values that are meant to be excluded. Options of an
        // earlier key are dropped first, so only this key's options count as synced.
        SyncedOptions.clear();
        SyncedOptions.putAll(APIHandler.loadOptions(personalApiKey));
        if (!BelovedKeybindingsConfig.enableSoundSettingsSupport.get()) {
            SyncedOptions.forEach((s, serializableData) -> {
                if (serializableData instanceof SoundSliderData) {
                    SyncedOptions.remove(s);
                }
            });
        }
        //Drop blacklisted options and apply the rest to the game
        BlacklistHandler.initBlacklist();
        // Blacklist entries are removed by identifier. An entry with no matching option has no
        // effect.
        BlacklistHandler.getBlacklist().forEach((SyncedOptions::remove));
        BelovedKeybindings.LOGGER.debug("Options Loaded.");
        SyncedOptions.forEach((identifier, option) -> option.applyToGame(Minecraft.m_91087_().f_91066_));
        ToggleKeyMapping.m_90854_();
        BelovedKeybindings.LOGGER.debug("Options Applied.");
    }

    /**
     * Inits the external api
     *
     * @param uuid The uuid of the current Minecraft profile.
     */
    public static void initAPI(String uuid) {
        new Thread(() -> {
            // With no key file, the login window is shown. Afterwards initAPI runs again on a new
            // thread and shows the window again if the file still does not exist.
            if (!apiKeyFile.exists()) {
                apiKeyFile.getParentFile().mkdirs();
                RegisterOrLoginWindow registerOrLoginWindow = new RegisterOrLoginWindow(uuid);
                registerOrLoginWindow.show();
                initAPI(uuid);
            } else {
                try (BufferedReader reader = new BufferedReader(new FileReader(apiKeyFile))) {
                    // Only the first line of the file is used as the key.
                    String apiKey = reader.readLine();
                    // The key is set and init runs through m_18707_, not on this reader thread.
                    Minecraft.m_91087_().m_18707_(() -> {
                        personalApiKey = apiKey;
                        init();
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * @param option The SerializableData instance to be added or removed.
     */
    public static void addOrRemoveSync(SerializableData option) {
        // The toggle decides by identifier, so any instance with the same identifier counts as
        // synced.
        if (SyncedOptions.containsKey(option.identifier)) {
            removeFromSyncList(option);
        } else {
            addToSyncList(option);
        }
    }

    /**
     * @param option The SerializableData instance to be added.
     */
    private static void addToSyncList(SerializableData option) {
        SyncedOptions.put(option.identifier, option);
        BelovedKeybindings.LOGGER.debug("Added " + option.identifier + " to SyncList.");
        if (APIHandler.addOption(personalApiKey, option))
            BelovedKeybindings.LOGGER.debug("Uploaded " + option.identifier + " to Database.");
    }

    /**
     * @param option The SerializableData instance to be removed.
     */
    private static void removeFromSyncList(SerializableData option) {
        SyncedOptions.remove(option.identifier);
        BelovedKeybindings.LOGGER.debug("Removed " + option.identifier + " from SyncList.");
        if (APIHandler.removeOption(personalApiKey, option))
            BelovedKeybindings.LOGGER.debug("Deleted " + option.identifier + " in Database.");
    }

    /**
     * @param option The SerializableData instance to be updated.
     */
    public static void updateOption(SerializableData option) {
        new Thread(() -> {
            // Only options that are already synced are updated. replace never adds a key, so an
            // option removed in the meantime stays removed.
            if (!SyncedOptions.containsKey(option.identifier)) {
                BelovedKeybindings.LOGGER.debug("Tried to update " + option.identifier + " which is not an synced option.");
                return;
            }
            SyncedOptions.replace(option.identifier, option);
            BelovedKeybindings.LOGGER.debug("Updated " + option.identifier + " in SyncList.");
            if (APIHandler.addOption(personalApiKey, option))
                BelovedKeybindings.LOGGER.debug("Updated " + option.identifier + " in Database.");
        }).start();
    }

    /**
     * @param option SerializableData instance.
     * @return If the option is synced.
     */
    public static boolean isSynced(SerializableData option) {
        return isSynced(option.identifier);
    }

    /**
     * @param identifier Option identifier.
     * @return If the option is synced.
     */
    public static boolean isSynced(String identifier) {
        return SyncedOptions.containsKey(identifier);
    }

    /**
     * Deletes the api Key and recreates it with a new popup.
     */
    public static void invalidateKey() {
        // The file is deleted first, so initAPI takes the login-window path.
        apiKeyFile.delete();
        initAPI(Minecraft.m_91087_().m_91094_().m_92545_());
    }
}
