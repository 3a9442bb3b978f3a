/*
 * Shows a small window with two buttons that start the same flow: ask for a password in a native
 * input dialog, send it with the uuid to a register endpoint, and write the returned key text into
 * SyncHandler.apiKeyFile. When that finishes, the clicked button marks the GLFW window to close,
 * and show() then destroys it. One HTTP client is created per instance and reused by every
 * request.
 */
package de.syriro.belovedkeybindings.lwjgl;

import de.syriro.belovedkeybindings.handler.SyncHandler;
import de.syriro.belovedkeybindings.lwjgl.engine.Window;
import de.syriro.belovedkeybindings.lwjgl.engine.graphics.elemtents.Button;
import de.syriro.belovedkeybindings.util.URLBuilder;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

@OnlyIn(Dist.CLIENT)
public class RegisterOrLoginWindow {
    private final CloseableHttpClient httpClient = HttpClients.createDefault();
    public Window window;
    public static final int WIDTH = 200;
    public static final int HEIGHT = 140;
    private static final Color textColor = new Color(186, 186, 187);
    private static final Color buttonColor = new Color(60, 63, 65);
    private static final Color backgroundColor = new Color(43, 43, 44);
    private final String uuid;

    public RegisterOrLoginWindow(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Layout in the 200x140 window: two 190x65 buttons at y 5 and y 75 leave 5 pixels on the left,
     * right and top and 5 between them, with none below (75 + 65 = 140). window.destroy() is
     * called only after window.show() returns.
     */
    public void show() {
        window = new Window(WIDTH, HEIGHT, "Beloved Keybindings");
        window.setBackgroundColor(backgroundColor);
        window.create();

        // The lambda's window parameter shadows the field; it is the handle Button passes from
        // parent.getWindow(), which glfwSetWindowShouldClose needs.
        Button registerButton = new Button(window, 5, 5, 190, 65, "Register", (window, button) -> {
            createApiFile();
            GLFW.glfwSetWindowShouldClose(window, true);
        });
        registerButton.setBackgroundColor(buttonColor);
        registerButton.setTextColor(textColor);
        window.addElement(registerButton);

        Button loginButton = new Button(window, 5, 75, 190, 65, "Login", (window, button) -> {
            createApiFile();
            GLFW.glfwSetWindowShouldClose(window, true);
        });
        loginButton.setBackgroundColor(buttonColor);
        loginButton.setTextColor(textColor);
        window.addElement(loginButton);

        window.show();

        window.destroy();
    }

    /**
     * Returns only once a key is obtained, because both helpers retry. FileWriter without append
     * replaces earlier file contents. A write error is only printed, so the file may be missing or
     * partial.
     */
    private void createApiFile() {
        String apiKey = getUserApiKey(requestPassword());
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(SyncHandler.apiKeyFile))) {
            writer.write(apiKey);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A cancelled dialog (null) or an empty entry asks again by recursion, so the result is always
     * non-empty.
     */
    private String requestPassword() {
        String result = TinyFileDialogs.tinyfd_inputBox("Beloved Keybindings - Registration", "Please enter a password to secure your Settings.", "");
        if (result != null && !result.isEmpty()) return result;
        else return requestPassword();
    }

    /**
     * The path is built as register/, then the uuid, a slash and the password. Any body that does
     * not start with "Login failed." is returned as the key.
     */
    private String getUserApiKey(String password) {
        HttpGet request = new HttpGet(URLBuilder.builder().resolve("register/").resolve(uuid).slash().resolve(password).build());
        request.addHeader("User-Agent", "Googlebot");

        try (CloseableHttpResponse response = httpClient.execute(request)) {
            HttpEntity entity = response.getEntity();
            String result = EntityUtils.toString(entity);
            if (!result.startsWith("Login failed.")) return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed login or an unreachable server asks for the password again before the next try.
        return getUserApiKey(requestPassword());
    }
}
