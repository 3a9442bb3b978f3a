// Stand-in for the settings API server, which can't be had: registers players with a password and hands out their
// key, and keeps each key's options, while it runs.
//   GET {base}register/{uuid}/{password}                         -> the player's key, or "Login failed."
//   GET {base}{key}                                              -> "Api Key is valid" / "Api Key is invalid"
//   GET {base}{key}/options                                      -> [{"identifier","type","value"}, ...]
//   GET {base}{key}/option/update/{identifier}/{type}/{value}    -> stores the (url-encoded) value
//   GET {base}{key}/option/delete/{identifier}                   -> removes it
package de.syriro.settingsapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class SettingsApiServer {
    public static final String BASE = "/api/beloved-keybindings/";
    private final Map<String, String[]> players = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String[]>> options = new ConcurrentHashMap<>();
    private final HttpServer server;

    public SettingsApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE, this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        SettingsApiServer server = new SettingsApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8800);
        System.out.println("Settings API on http://127.0.0.1:" + server.getPort() + BASE);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = Arrays.stream(exchange.getRequestURI().getRawPath().substring(BASE.length()).split("/", -1))
                .map(part -> URLDecoder.decode(part, StandardCharsets.UTF_8)).toArray(String[]::new);
        respond(exchange, answer(parts));
    }

    private String answer(String[] parts) {
        if (parts[0].equals("register") && parts.length == 3) {
            String[] player = players.computeIfAbsent(parts[1], uuid -> new String[]{parts[2], UUID.randomUUID().toString()});
            return player[0].equals(parts[2]) ? player[1] : "Login failed.";
        }
        Map<String, String[]> stored = options.get(parts[0]);
        if (stored == null) {
            if (players.values().stream().noneMatch(player -> player[1].equals(parts[0]))) return "Api Key is invalid";
            stored = options.computeIfAbsent(parts[0], key -> new ConcurrentHashMap<>());
        }
        if (parts.length == 1) return "Api Key is valid";
        if (parts.length == 2 && parts[1].equals("options")) {
            return stored.entrySet().stream().map(option -> "{\"identifier\":" + json(option.getKey()) + ",\"type\":"
                    + json(option.getValue()[0]) + ",\"value\":" + json(option.getValue()[1]) + "}").collect(Collectors.joining(",", "[", "]"));
        }
        if (parts.length == 6 && parts[1].equals("option") && parts[2].equals("update")) {
            stored.put(parts[3], new String[]{parts[4], parts[5]});
            return "Option updated";
        }
        if (parts.length == 4 && parts[1].equals("option") && parts[2].equals("delete")) {
            stored.remove(parts[3]);
            return "Option deleted";
        }
        return "Unknown request";
    }

    private static String json(String text) {
        StringBuilder out = new StringBuilder("\"");
        text.chars().forEach(c -> out.append(c == '"' || c == '\\' ? "\\" + (char) c : c < 0x20 ? String.format("\\u%04x", c) : String.valueOf((char) c)));
        return out.append('"').toString();
    }

    private static void respond(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
