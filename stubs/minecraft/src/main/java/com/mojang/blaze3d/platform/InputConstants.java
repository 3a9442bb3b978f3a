// Stand-in for Minecraft 1.17.1's InputConstants: keys and mouse buttons by code and by name
// ("key.keyboard.w", "key.mouse.left"), plus the keys the host holds down.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Unlike the game, which asks GLFW for the window's key state, m_84830_ ignores the window and
 * reports only the codes passed to setHeld. Keyboard names exist here only for letters, digits and
 * the keys in the table; any other keyboard code is named by its number.
 */
public class InputConstants {
    private static final Map<String, Key> NAMED = new HashMap<>();
    private static final Set<Integer> HELD = new HashSet<>();
    private static final Map<Integer, String> KEY_NAMES = new HashMap<>();

    static {
        for (char c = 'a'; c <= 'z'; c++) KEY_NAMES.put((int) Character.toUpperCase(c), String.valueOf(c));
        for (char c = '0'; c <= '9'; c++) KEY_NAMES.put((int) c, String.valueOf(c));
        KEY_NAMES.put(32, "space");
        KEY_NAMES.put(256, "escape");
        KEY_NAMES.put(257, "enter");
        KEY_NAMES.put(258, "tab");
        KEY_NAMES.put(290, "f1");
        KEY_NAMES.put(340, "left.shift");
        KEY_NAMES.put(341, "left.control");
        KEY_NAMES.put(342, "left.alt");
        KEY_NAMES.put(344, "right.shift");
        KEY_NAMES.put(345, "right.control");
        KEY_NAMES.put(346, "right.alt");
    }

    /** UNKNOWN */
    public static final Key f_84822_ = Type.KEYSYM.m_84895_(-1);

    /** getKey(keyCode, scanCode) */
    public static Key m_84827_(int keyCode, int scanCode) {
        return keyCode == -1 ? Type.SCANCODE.m_84895_(scanCode) : Type.KEYSYM.m_84895_(keyCode);
    }

    /** getKey(name) */
    public static Key m_84851_(String name) {
        if (NAMED.containsKey(name)) return NAMED.get(name);
        for (Type type : Type.values()) {
            String prefix = "key." + type.prefix + ".";
            if (!name.startsWith(prefix)) continue;
            String rest = name.substring(prefix.length());
            if (type == Type.MOUSE) {
                int index = java.util.List.of("left", "right", "middle").indexOf(rest);
                return type.m_84895_(index >= 0 ? index : Integer.parseInt(rest) - 1);
            }
            for (Map.Entry<Integer, String> entry : KEY_NAMES.entrySet()) {
                if (entry.getValue().equals(rest)) return type.m_84895_(entry.getKey());
            }
        }
        return f_84822_;
    }

    public static void setHeld(int keyCode, boolean held) {
        if (held) HELD.add(keyCode);
        else HELD.remove(keyCode);
    }

    /** isKeyDown(window, key) */
    public static boolean m_84830_(long window, int keyCode) {
        return HELD.contains(keyCode);
    }

    public enum Type {
        KEYSYM("keyboard"),
        SCANCODE("scancode"),
        MOUSE("mouse");

        private final String prefix;
        private final Map<Integer, Key> keys = new HashMap<>();

        Type(String prefix) {
            this.prefix = prefix;
        }

        /** getOrCreate */
        public Key m_84895_(int value) {
            Key known = keys.get(value);
            if (known != null) return known;
            int v = value;
            String name;
            if (this == MOUSE) {
                name = v < 3 ? java.util.List.of("left", "right", "middle").get(v) : String.valueOf(v + 1);
            } else if (v == -1) {
                name = "unknown";
            } else {
                name = this == KEYSYM ? KEY_NAMES.getOrDefault(v, String.valueOf(v)) : String.valueOf(v);
            }
            Key key = new Key("key." + prefix + "." + name, this, v);
            keys.put(value, key);
            NAMED.put(key.name, key);
            return key;
        }
    }

    public static final class Key {
        private final String name;
        private final Type type;
        private final int value;

        private Key(String name, Type type, int value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        public Type getType() {
            return type;
        }

        /** getValue */
        public int m_84873_() {
            return value;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
