/*
 * Detects at runtime whether the Controlling mod is present and, only if it is, registers the four
 * ControllingCombatHandler methods on the Forge event bus. The public flag records the outcome for
 * other code. Each call to checkCombatMods registers the four listeners again.
 */
package de.syriro.belovedkeybindings.combat;

import net.minecraftforge.common.MinecraftForge;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModCombatHandler {
    private static final Logger logger = LogManager.getLogger("BelovedKeybindings");
    public static boolean isControllingInstalled = false;

    /**
     * Method to check for installed combat mods
     */
    public static void checkCombatMods() {
        checkControlling();
    }

    private static void checkControlling() {
        try {
            // If the class cannot be found, a ClassNotFoundException jumps straight to the catch
            // block, so no listener for Controlling's events is registered.
            Class.forName("com.blamejared.controlling.Controlling");

            logger.info("Found Controlling! Loading combat classes...");
            isControllingInstalled = true;
            logger.info("Found Controlling! Adding Event listeners.");
            // Forge works out each listener's event type from the parameter of the method
            // reference.
            MinecraftForge.EVENT_BUS.addListener(ControllingCombatHandler::onEntryListener);
            MinecraftForge.EVENT_BUS.addListener(ControllingCombatHandler::onEntryMouseClicked);
            MinecraftForge.EVENT_BUS.addListener(ControllingCombatHandler::onEntryMouseReleased);
            MinecraftForge.EVENT_BUS.addListener(ControllingCombatHandler::onEntryRender);
        } catch (ClassNotFoundException e) {
            isControllingInstalled = false;
        }
    }
}
