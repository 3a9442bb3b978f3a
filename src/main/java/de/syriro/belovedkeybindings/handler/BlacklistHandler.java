package de.syriro.belovedkeybindings.handler;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.loading.FMLPaths;

@OnlyIn(Dist.CLIENT)
public class BlacklistHandler {
    /**
     * Holds m_90860_ strings of key mappings. Entries are kept in order and duplicates are
     * allowed.
     */
    private static final ArrayList<String> blacklist = Lists.newArrayList();
    private static final File blacklistFile = FMLPaths.CONFIGDIR.get().resolve("belovedkeybindings")
            .resolve("blacklist.txt").toFile();

    /**
     * Read the blacklist.txt and apply the contents in the blacklist.
     */
    public static void initBlacklist() {
        // Without a file the blacklist stays as it is. Each call appends the file's lines to the
        // entries already held.
        if (!blacklistFile.exists()) return;
        try {
            List<String> loadedStrings = Files.readAllLines(blacklistFile.toPath(), StandardCharsets.UTF_8);

            blacklist.addAll(loadedStrings);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param keyBinding The keyBinding to be removed or added.
     */
    public static void addOrRemoveKeybinding(KeyMapping keyBinding) {
        if (isBlacklisted(keyBinding)) {
            removeFromBlacklist(keyBinding);
        } else {
            addToBlackList(keyBinding);
        }
    }

    /**
     * @param keyBinding The keyBinding to be removed.
     */
    private static void removeFromBlacklist(KeyMapping keyBinding) {
        // List.remove(Object) drops only the first matching entry.
        blacklist.remove(keyBinding.m_90860_());
        updateBlacklistFile();
    }

    /**
     * @param keyBinding The keyBinding to be added.
     */
    public static void addToBlackList(KeyMapping keyBinding) {
        addToBlackList(keyBinding.m_90860_());
    }

    /**
     * @param identifier The identifier to be added;
     */
    private static void addToBlackList(String identifier) {
        blacklist.add(identifier);

        updateBlacklistFile();
    }

    /**
     * Update the blacklist.txt file with the current blacklist. Will delete the items which are not longer in the blacklist.
     */
    private static void updateBlacklistFile() {
        // Rewrites the whole file on a separate thread, one entry per line. The config folder is
        // created first if it is missing.
        new Thread(() -> {
            try {
                StringBuilder out = new StringBuilder();
                blacklist.forEach(s -> {
                    out.append(s);
                    out.append("\n");
                });
                blacklistFile.getParentFile().mkdirs();
                Files.write(blacklistFile.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * @param keybinding The keybinding to be checked
     * @return If it is in the blacklist.
     */
    public static Boolean isBlacklisted(KeyMapping keybinding) {
        return blacklist.contains(keybinding.m_90860_());
    }

    /**
     * @return The complete blacklist
     */
    public static ArrayList<String> getBlacklist() {
        // Returns the live list, not a copy. Changes made through it are not written to the file.
        return blacklist;
    }
}
