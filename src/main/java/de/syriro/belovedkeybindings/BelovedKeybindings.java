/*
 * Forge client mod entry point: the constructor registers the display-test extension, a CLIENT
 * config, the client setup listener and, on the client side only, a combat-mod check. On client
 * setup, init downloads the database driver. It then either creates a profile for the current
 * player or, for a known player, starts a background thread that waits for mod loading to finish
 * and then hands SyncHandler.initAPI to the Minecraft instance.
 */
package de.syriro.belovedkeybindings;

import de.syriro.belovedkeybindings.compat.ModCombatHandler;
import de.syriro.belovedkeybindings.config.BelovedKeybindingsConfig;
import de.syriro.belovedkeybindings.handler.MySQLHandler;
import de.syriro.belovedkeybindings.handler.SyncHandler;
import de.syriro.belovedkeybindings.mysql.DriverDownloader;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;
import java.util.function.BiPredicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ExtensionPoint;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.client.ClientModLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Mod-Container for Beloved Keybindings.
 */
@Mod(BelovedKeybindings.MODID)
public class BelovedKeybindings {
    public static final Logger LOGGER = LogManager.getLogger(BelovedKeybindings.MODID);
    public static final String MODID = "belovedkeybindings";

    public BelovedKeybindings() {
        // The predicate returns true for every remote version string and flag, so the display test
        // never reports a mismatch for this mod.
        ModLoadingContext.get().registerExtensionPoint(ExtensionPoint.DISPLAYTEST, () -> Pair.of((Supplier<String>) () -> "OHNOES\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31\ud83d\ude31", (BiPredicate<String, Boolean>) (a, b) -> true));
        // Register the setup method for modloading
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::init);
        // The CLIENT config holds flags read elsewhere, such as enableGraphicSettingsSupport,
        // which gates the video settings buttons.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, BelovedKeybindingsConfig.CLIENT_CONFIG);

        // DistExecutor runs checkCombatMods only on the client distribution, so nothing here runs
        // on a dedicated server.
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> (DistExecutor.SafeRunnable & Serializable) ModCombatHandler::checkCombatMods);
    }

    /**
     * Downloading MySQL-Driver and preparing Addon.
     */
    private void init(FMLClientSetupEvent event) {
        // Runs first so that it precedes every MySQLHandler call below.
        DriverDownloader.downloadDriver();

        final String playerUUID = event.getMinecraftSupplier().get().m_91094_().m_92545_();

        //Check if User already exists in database and create if not.
        if (!MySQLHandler.userExist(playerUUID)) {
            //Create new User profile
            LOGGER.debug("New User detected! Creating Profile in Database...");
            // A newly created profile loads nothing, so initAPI is not started in this branch.
            MySQLHandler.createUser(playerUUID);
        } else {
            LOGGER.debug("Registered User detected! Loading Keybindings...");
            // The thread polls once a second until ClientModLoader.isLoading() is false; an
            // interruption is only printed and the loop keeps waiting.
            new Thread(() -> {
                while (ClientModLoader.isLoading()) {
                    try {
                        TimeUnit.SECONDS.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The API start (stored key, or the login window) is handed to the Minecraft instance
                // rather than run on the polling thread.
                Minecraft.m_91087_().m_18707_(() -> SyncHandler.initAPI(playerUUID));
            }).start();
        }
    }
}
