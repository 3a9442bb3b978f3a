package de.syriro.belovedkeybindings.lwjgl;

import static de.syriro.belovedkeybindings.TestGame.api;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import de.syriro.belovedkeybindings.TestGame;
import de.syriro.belovedkeybindings.handler.MySQLHandler;
import de.syriro.belovedkeybindings.handler.SyncHandler;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * Drives the real window on the X display (Xvfb with a window manager in CI) with xdotool, as a person would.
 */
class RegisterOrLoginWindowTest {
    private static final String TITLE = "^Beloved Keybindings$";
    private static final String PROMPT = "^Beloved Keybindings - Registration$";

    @Test
    void registerThenLoginSaveTheKeyTheServerMade() throws Exception {
        assumeTrue(System.getenv("DISPLAY") != null, "needs an X display");
        TestGame.reset();
        TestGame.startApi();
        MySQLHandler.createUser(TestGame.uuid);
        TestGame.eventually(() -> MySQLHandler.userExist(TestGame.uuid));

        TestGame.start();
        TestGame.runUntil(() -> !xdotool("search", "--name", TITLE).isEmpty());
        press(5 + 95, 5 + 32);
        answerPrompt("first-password");
        TestGame.runUntil(SyncHandler.apiKeyFile::exists);
        String key = api("register/" + TestGame.uuid + "/first-password");
        assertEquals(key, Files.readString(SyncHandler.apiKeyFile.toPath()));

        // A key the server does not know brings the window back; a wrong password is asked for again.
        Files.writeString(SyncHandler.apiKeyFile.toPath(), "unknown-key");
        SyncHandler.initAPI(TestGame.uuid);
        TestGame.runUntil(() -> !SyncHandler.apiKeyFile.exists() && !xdotool("search", "--name", TITLE).isEmpty());
        press(5 + 95, 75 + 32);
        answerPrompt("wrong-password");
        answerPrompt("first-password");
        TestGame.runUntil(SyncHandler.apiKeyFile::exists);
        assertEquals(key, Files.readString(SyncHandler.apiKeyFile.toPath()));

        // With the server out of reach the password is asked for again, and once it is back the key is saved. The
        // options load that the last login started runs first, while the server is still there.
        long loaded = System.currentTimeMillis() + 1000;
        TestGame.runUntil(() -> System.currentTimeMillis() > loaded);
        String apiUrl = System.getProperty("belovedkeybindings.apiUrl");
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("belovedkeybindings.apiUrl", "http://127.0.0.1:" + closedPort + "/");
        Files.delete(SyncHandler.apiKeyFile.toPath());
        SyncHandler.initAPI(TestGame.uuid);
        TestGame.runUntil(() -> !xdotool("search", "--name", TITLE).isEmpty());
        press(5 + 95, 75 + 32);
        answerPrompt("first-password");
        TestGame.eventually(() -> !xdotool("search", "--name", PROMPT).isEmpty());
        System.setProperty("belovedkeybindings.apiUrl", apiUrl);
        answerPrompt("first-password");
        TestGame.runUntil(SyncHandler.apiKeyFile::exists);
        assertEquals(key, Files.readString(SyncHandler.apiKeyFile.toPath()));
    }

    /** Holds the left button down on the window at x, y for a moment, until the password prompt opens. */
    private static void press(int x, int y) {
        String window = xdotool("search", "--name", TITLE).split("\n")[0];
        for (int tries = 0; tries < 10 && xdotool("search", "--name", PROMPT).isEmpty(); tries++) {
            xdotool("mousemove", "--window", window, String.valueOf(x), String.valueOf(y), "mousedown", "1", "sleep", "0.3", "mouseup", "1", "sleep", "1.5");
        }
    }

    private static void answerPrompt(String password) throws InterruptedException {
        TestGame.eventually(() -> !xdotool("search", "--name", PROMPT).isEmpty());
        String prompt = xdotool("search", "--name", PROMPT).split("\n")[0];
        xdotool("windowactivate", prompt, "sleep", "0.5", "type", "--delay", "20", password);
        xdotool("key", "Return");
        TestGame.eventually(() -> xdotool("search", "--name", PROMPT).isEmpty());
    }

    /** Runs xdotool; its output goes through a file, since a pipe can be held open by the prompt the game forks. */
    private static String xdotool(String... arguments) {
        try {
            Path out = Files.createTempFile("xdotool", ".txt");
            String[] command = new String[arguments.length + 3];
            System.arraycopy(new String[]{"timeout", "10", "xdotool"}, 0, command, 0, 3);
            System.arraycopy(arguments, 0, command, 3, arguments.length);
            new ProcessBuilder(command).redirectOutput(out.toFile()).redirectError(ProcessBuilder.Redirect.DISCARD).start().waitFor();
            String text = Files.readString(out).trim();
            Files.delete(out);
            return text;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
