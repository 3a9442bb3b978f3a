// The host example, standing in for the game's launcher and window: starts the game stand-in with the mods on the
// class path for the player given by --uuid, then reads typed commands, one a line, that open screens and pass mouse
// and key input to them.
package net.minecraft.client.main;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.SoundOptionsScreen;
import net.minecraft.client.gui.screens.VideoSettingsScreen;
import net.minecraft.client.gui.screens.controls.ControlsScreen;
import net.minecraftforge.fml.ExtensionPoint;
import net.minecraftforge.fml.client.ClientModLoader;

public class Main {
    private static final String USAGE = "Commands: open controls|sound|video, click X Y [BUTTON], key KEYCODE [SCANCODE] [shift|ctrl|alt], list, quit";

    public static void main(String[] args) throws Exception {
        List<String> arguments = Arrays.asList(args);
        // Only --uuid is read and required here; Minecraft's Main takes many more launch options.
        if (!arguments.contains("--uuid") || arguments.indexOf("--uuid") + 1 >= args.length) {
            System.err.println("Usage: --uuid PLAYER_UUID");
            System.exit(2);
        }
        Minecraft minecraft = new Minecraft(new User(args[arguments.indexOf("--uuid") + 1]));
        ClientModLoader.begin(minecraft);
        ClientModLoader.getMods().forEach((modId, context) -> {
            var displayTest = context.getExtensionPoint(ExtensionPoint.DISPLAYTEST);
            System.out.println("Loaded mod " + modId + (displayTest == null ? "" : ", accepts a server with another version of it: " + displayTest.getRight().test("other", true)));
        });
        // Minecraft's Main reads no commands from standard input.
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    String command = line.trim();
                    minecraft.m_18707_(() -> run(minecraft, command));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            minecraft.stop();
        }, "Console");
        console.setDaemon(true);
        console.start();
        System.out.println("Game started for " + minecraft.m_91094_().m_92545_() + ". " + USAGE);
        minecraft.run();
        System.exit(0);
    }

    public static void run(Minecraft minecraft, String command) {
        String[] words = command.split("\\s+");
        try {
            switch (words[0]) {
                case "open" -> minecraft.setScreen(switch (words[1]) {
                    case "controls" -> new ControlsScreen(null, minecraft.f_91066_);
                    case "sound" -> new SoundOptionsScreen(null, minecraft.f_91066_);
                    case "video" -> new VideoSettingsScreen(null, minecraft.f_91066_);
                    default -> throw new IllegalArgumentException(words[1]);
                });
                case "click" -> minecraft.mouseHandler.click(Double.parseDouble(words[1]), Double.parseDouble(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 0);
                case "key" -> minecraft.keyboardHandler.press(Integer.parseInt(words[1]), words.length > 2 && words[2].matches("\\d+") ? Integer.parseInt(words[2]) : 0,
                        Arrays.stream(words).skip(2).filter(word -> !word.matches("\\d+"))
                                .mapToInt(word -> switch (word) {
                                    case "shift" -> 340;
                                    case "ctrl" -> 341;
                                    case "alt" -> 342;
                                    default -> throw new IllegalArgumentException(word);
                                }).toArray());
                case "list" -> list(minecraft).forEach(System.out::println);
                case "quit" -> minecraft.stop();
                default -> System.out.println(USAGE);
            }
        } catch (RuntimeException e) {
            System.out.println(e instanceof IllegalArgumentException || e instanceof IndexOutOfBoundsException ? USAGE : e.toString());
        }
    }

    /** One line per widget of the open screen: kind, x, y, text, and for a toggle its tooltip and icon. */
    public static List<String> list(Minecraft minecraft) {
        List<String> lines = new java.util.ArrayList<>();
        if (minecraft.screen == null) return lines;
        minecraft.screen.m_6305_(new PoseStack(), -1, -1, 0);
        for (GuiEventListener child : minecraft.screen.children()) {
            if (child instanceof AbstractSelectionList<?> selectionList) {
                List<? extends AbstractSelectionList.Entry<?>> rows = selectionList.m_6702_();
                for (int row = 0; row < rows.size(); row++) {
                    KeyMapping[] keys = minecraft.f_91066_.f_92059_;
                    lines.add("row " + row + (minecraft.screen instanceof ControlsScreen && row < keys.length ? " " + keys[row].m_90860_() : ""));
                    rows.get(row).children().forEach(widget -> lines.add("  " + describe(minecraft, widget)));
                }
            } else {
                lines.add(describe(minecraft, child));
            }
        }
        return lines;
    }

    private static String describe(Minecraft minecraft, GuiEventListener listener) {
        if (!(listener instanceof AbstractWidget widget)) return listener.getClass().getSimpleName();
        minecraft.f_91062_.drawn.clear();
        RenderSystem.m_157456_(0, null);
        widget.m_6305_(new PoseStack(), widget.f_93620_ + 1, widget.f_93621_ + 1, 0);
        String line = widget.getClass().getSimpleName() + " x=" + widget.f_93620_ + " y=" + widget.f_93621_ + " text=\"" + widget.getMessage().getString() + "\"";
        if (!minecraft.f_91062_.drawn.isEmpty()) line += " tooltip=\"" + String.join(" ", minecraft.f_91062_.drawn) + "\"";
        if (RenderSystem.getShaderTexture() != null) line += " icon=" + RenderSystem.getShaderTexture();
        return line;
    }
}
