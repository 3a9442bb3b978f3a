package de.syriro.belovedkeybindings.compat;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Class to make sure we don't have missing classes when one of the listed mod isn't installed.
 */
@OnlyIn(Dist.CLIENT)
@SuppressWarnings("ConstantConditions")
public class ModCombatHandler {
    private static final Logger logger = LogManager.getLogger("BelovedKeybindings");
    /**
     * Stays false until checkControlling finds Controlling, and is set back to false when the
     * lookup fails.
     */
    public static boolean isControllingInstalled = false;

    /**
     * Load specific Mods if they're installed.
     */
    public static void checkCombatMods() {
        checkControlling();
    }

    /**
     * Checks for Controlling and registers its event listeners if it is installed.
     */
    private static void checkControlling() {
        try {
            // Looking the class up by name means ControllingCombatHandler, and the Controlling
            // classes it imports, are only reached after this lookup succeeds.
            Class.forName("com.blamejared.controlling.Controlling");
            logger.info("Found Controlling! Loading compat classes...");
            isControllingInstalled = true;

            logger.info("Found Controlling! Adding Event listeners.");
            // Each listener is registered once per call, so calling checkCombatMods twice
            // registers every handler twice.
            MinecraftForge.EVENT_BUS.addListener(ControllingCombatHandler::onEntryListener);
            MinecraftForge.EVENT_BUS.addListener(ControllingCombatHandler::onEntryMouseClicked);
            MinecraftForge.EVENT_BUS.addListener(ControllingCombatHandler::onEntryMouseReleased);
            MinecraftForge.EVENT_BUS.addListener(ControllingCombatHandler::onEntryRender);
        } catch (ClassNotFoundException exception) {
            isControllingInstalled = false;
        }
    }
}
