/*
 * Tests the handler that keeps players and their options in a SQL database reached through the
 * JDBC URL in the system property belovedkeybindings.jdbcUrl. The first test runs the game example
 * as separate JVMs through launch and launchUntil. It kills one launch while the database driver
 * downloads and requires that any jar left at the final path is a whole one. It then checks that
 * the next launch creates the player and the one after recognises it, and confirms the single row
 * with its own query. The other tests call MySQLHandler in this JVM for a player named by a fresh
 * random UUID, and poll with TestGame.eventually because writes show up later.
 */
package de.syriro.belovedkeybindings.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import de.syriro.belovedkeybindings.TestGame;
import de.syriro.belovedkeybindings.api.SerializableData;
import de.syriro.belovedkeybindings.data.BooleanData;
import de.syriro.belovedkeybindings.data.IteratableData;
import de.syriro.belovedkeybindings.data.KeyBindingData;
import de.syriro.belovedkeybindings.data.SliderPercentageData;
import de.syriro.belovedkeybindings.data.SoundSliderData;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipFile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraftforge.client.settings.KeyModifier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MySQLHandlerTest {
    @BeforeAll
    static void emptyDatabase() throws Exception {
        // Runs once before every test in the class, so the tests share one database; each test
        // uses its own random UUID to keep its rows apart.
        TestGame.reset();
    }

    @Test
    void aNewPlayerIsInsertedAtClientSetupAndIsKnownAtTheNextLaunch() throws Exception {
        String uuid = UUID.randomUUID().toString();
        // The path is relative to the working directory, so the tests must run from the folder the
        // example downloads its libraries into.
        Path driver = Paths.get("libraries/org/mariadb/jdbc/2.7.2/mariadb-java-client-2.7.2.jar");
        File[] downloaded = driver.getParent().toFile().listFiles();
        // Emptying the folder forces the next launch to download the driver again; listFiles gives
        // null when the folder does not exist yet, which leaves nothing to delete.
        if (downloaded != null) Arrays.stream(downloaded).forEach(File::delete);

        // A launch ended while the driver downloads leaves no part of it where the next launch takes it as whole.
        Process ended = launch(uuid);
        // The download takes a few tens of milliseconds, so the first file in the folder is watched for closely.
        long end = System.currentTimeMillis() + 20_000;
        // A null result covers the folder not having been created yet, and an empty array covers a
        // folder with no file yet.
        while ((downloaded = driver.getParent().toFile().listFiles()) == null || downloaded.length == 0) {
            // Fails the test if no file appears within the 20 second budget set above.
            assertTrue(System.currentTimeMillis() < end, "Timed out");
            // Spins rather than sleeps, because a sleep could outlast the whole download and the
            // kill would then land too late.
            Thread.onSpinWait();
        }
        // waitFor after the forced kill makes sure the process is gone before the driver path is
        // inspected.
        ended.destroyForcibly().waitFor();
        // A missing jar is fine here, since the killed launch may not have finished; a jar that
        // exists must open as a zip and hold the driver class.
        if (Files.exists(driver)) {
            try (ZipFile jar = new ZipFile(driver.toFile())) {
                assertNotNull(jar.getEntry("org/mariadb/jdbc/Driver.class"));
            }
        }

        // The first full launch must log the creation of the player and leave the driver in place.
        launchUntil(uuid, "User created.");
        assertTrue(Files.exists(driver));
        launchUntil(uuid, "Registered User detected!");
        try (Connection connection = DriverManager.getConnection(System.getProperty("belovedkeybindings.jdbcUrl"));
             PreparedStatement statement = connection.prepareStatement("SELECT COUNT(*) FROM User WHERE uuid=?")) {
            statement.setString(1, uuid);
            ResultSet result = statement.executeQuery();
            result.next();
            // Exactly one row shows that the third launch recognised the player and did not insert
            // it a second time.
            assertEquals(1, result.getInt(1));
        }
    }

    /** Starts the example and ends it once it has logged the line. */
    private static void launchUntil(String uuid, String line) throws Exception {
        Process game = launch(uuid);
        try (BufferedReader out = new BufferedReader(new InputStreamReader(game.getInputStream(), StandardCharsets.UTF_8));
             OutputStream in = game.getOutputStream()) {
            // Every line before the awaited one is echoed to the test output, so a failing launch
            // leaves its log behind.
            for (String read = out.readLine(); !read.contains(line); read = out.readLine()) System.out.println(read);
            // Writing quit to the game's input asks the example to stop, and the check below
            // requires exit status 0.
            in.write("quit\n".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(0, game.waitFor());
    }

    /** Starts the example as the launcher would. */
    private static Process launch(String uuid) throws Exception {
        // Each launch is a fresh JVM with the agent from the agent property, the test class path
        // and the game's main class. Merging standard error into standard output lets launchUntil
        // find the line in one stream.
        return new ProcessBuilder("java", "-javaagent:" + System.getProperty("agent"),
                "-Dbelovedkeybindings.jdbcUrl=" + System.getProperty("belovedkeybindings.jdbcUrl"),
                "-cp", System.getProperty("surefire.test.class.path"), "net.minecraft.client.main.Main", "--uuid", uuid)
                .redirectErrorStream(true).start();
    }

    @Test
    void theOptionStoreKeepsAddedUpdatedAndRemovedOptions() throws Exception {
        String uuid = UUID.randomUUID().toString();
        // The option calls below take no UUID, so the test relies on the user of this Minecraft to
        // name the player.
        new Minecraft(new User(uuid));
        MySQLHandler.createUser(uuid);
        // Creation is polled because the row may appear after createUser returns.
        TestGame.eventually(() -> MySQLHandler.userExist(uuid));
        // One option of each of the five data kinds, so the size check below expects 5.
        List<SerializableData> options = List.of(new BooleanData("options.vsync", false),
                new KeyBindingData("key.jump", KeyModifier.CONTROL, InputConstants.Type.KEYSYM.m_84895_(74)),
                new SoundSliderData("MUSIC", 0.5F), new SliderPercentageData("options.gamma", 0.25), new IteratableData("options.ao", 1));
        options.forEach(option -> assertTrue(MySQLHandler.addOption(option)));
        TestGame.eventually(() -> MySQLHandler.loadOptions().size() == 5);
        // Each loaded option is looked up by its identifier and compared through toString, since
        // the data classes are compared by their text here.
        options.forEach(option -> assertEquals(option.toString(), MySQLHandler.loadOptions().get(option.identifier).toString()));

        assertTrue(MySQLHandler.updateOption(new BooleanData("options.vsync", true)));
        // Polls until the stored vsync value turns from false to true.
        TestGame.eventually(() -> ((BooleanData) MySQLHandler.loadOptions().get("options.vsync")).enabled);
        assertTrue(MySQLHandler.removeOption(new SoundSliderData("MUSIC", 0.5F)));
        TestGame.eventually(() -> !MySQLHandler.loadOptions().containsKey("MUSIC"));
        // Five added minus the removed MUSIC option leaves 4.
        assertEquals(4, MySQLHandler.loadOptions().size());
    }

    @Test
    void anUnknownPlayerHasNoOptionStore() {
        // This UUID was never passed to createUser, so the handler has no player for it.
        new Minecraft(new User(UUID.randomUUID().toString()));
        BooleanData option = new BooleanData("options.vsync", false);
        // All three writes report false and loading gives an empty map rather than failing.
        assertFalse(MySQLHandler.addOption(option));
        assertFalse(MySQLHandler.updateOption(option));
        assertFalse(MySQLHandler.removeOption(option));
        assertTrue(MySQLHandler.loadOptions().isEmpty());
    }
}
