package de.syriro.belovedkeybindings;

import static org.junit.jupiter.api.Assertions.fail;

import com.mojang.blaze3d.vertex.PoseStack;

import de.syriro.belovedkeybindings.handler.MySQLHandler;
import de.syriro.belovedkeybindings.handler.SyncHandler;
import de.syriro.belovedkeybindings.mysql.DriverDownloader;
import de.syriro.settingsapi.SettingsApiServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraftforge.fml.client.ClientModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Starts the game stand-in with the mod in the test's JVM (one per test class), against this machine's MariaDB and
 * a settings API replacement on a free port.
 */
public final class TestGame {
    public static final String SENTINEL = "hideServerAddress";
    public static SettingsApiServer api;
    public static Minecraft minecraft;
    public static String uuid;
    public static String apiKey;

    /** Empties the game directory's config and the database tables. */
    public static void reset() throws IOException, SQLException {
        if (Files.exists(FMLPaths.CONFIGDIR.get())) {
            try (Stream<Path> files = Files.walk(FMLPaths.CONFIGDIR.get())) {
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
        DriverDownloader.downloadDriver();
        try (Connection connection = DriverManager.getConnection(System.getProperty("belovedkeybindings.jdbcUrl"));
             Statement statement = connection.createStatement()) {
            statement.execute("TRUNCATE TABLE User");
            statement.execute("TRUNCATE TABLE UserOptions");
        }
        uuid = UUID.randomUUID().toString();
        minecraft = new Minecraft(new User(uuid));
    }

    public static void startApi() throws IOException {
        api = new SettingsApiServer(0);
        System.setProperty("belovedkeybindings.apiUrl", "http://127.0.0.1:" + api.getPort() + SettingsApiServer.BASE);
    }

    /** A player known to the database and the settings API, with the key in its file; the game not started yet. */
    public static void knownPlayer() throws Exception {
        reset();
        startApi();
        MySQLHandler.createUser(uuid);
        eventually(() -> MySQLHandler.userExist(uuid));
        apiKey = api("register/" + uuid + "/secret");
        Files.createDirectories(SyncHandler.apiKeyFile.toPath().getParent());
        Files.writeString(SyncHandler.apiKeyFile.toPath(), apiKey);
    }

    /** A known player with a synced sentinel option on the server; the game started and its options loaded. */
    public static void startKnownPlayer(String config) throws Exception {
        knownPlayer();
        api(apiKey + "/option/update/" + SENTINEL + "/boolean/%7Bidentifier%3A%22" + SENTINEL + "%22%2Cenabled%3A1b%7D");
        if (config != null) Files.writeString(FMLPaths.CONFIGDIR.get().resolve("belovedkeybindings-client.toml"), config);
        start();
        runUntil(() -> SyncHandler.isSynced(SENTINEL));
    }

    public static void start() throws Exception {
        ClientModLoader.begin(minecraft);
    }

    /** Runs the game's main thread until the condition holds. */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("Timed out");
            minecraft.runTasks(50);
        }
    }

    /** Waits for work done on other threads. */
    public static void eventually(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("Timed out");
            Thread.sleep(50);
        }
    }

    public static String api(String path) {
        try {
            return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(System.getProperty("belovedkeybindings.apiUrl") + path)).build(),
                    HttpResponse.BodyHandlers.ofString()).body();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The open screen's widgets of a type, rows included, placed where the screen renders them. */
    public static <T extends AbstractWidget> List<T> widgets(Class<T> type) {
        minecraft.screen.m_6305_(new PoseStack(), -1, -1, 0);
        List<T> found = new ArrayList<>();
        for (GuiEventListener child : minecraft.screen.children()) {
            List<GuiEventListener> listeners = new ArrayList<>(List.of(child));
            if (child instanceof AbstractSelectionList<?> list) list.m_6702_().forEach(row -> listeners.addAll(row.children()));
            listeners.stream().filter(type::isInstance).map(type::cast).forEach(found::add);
        }
        return found;
    }

    public static void click(AbstractWidget widget) {
        minecraft.mouseHandler.click(widget.f_93620_ + 1, widget.f_93621_ + 1, 0);
    }
}
