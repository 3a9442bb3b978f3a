// Stand-in for Minecraft 1.17.1's CompoundTag: a flat map of strings and numbers written as SNBT
// ({identifier:"key.jump",enabled:1b,value:2,sliderValue:0.5d,volume:0.5f}).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Keys keep insertion order here; Minecraft's CompoundTag keeps its tags in a hash map, so its
     * SNBT key order need not follow the puts.
     */
    final Map<String, Object> tags = new LinkedHashMap<>();

    /** putString */
    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    /** putBoolean */
    public void m_128379_(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    /** putInt */
    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    /** putFloat */
    public void m_128350_(String key, float value) {
        tags.put(key, value);
    }

    /** putDouble */
    public void m_128347_(String key, double value) {
        tags.put(key, value);
    }

    /** getString */
    public String m_128461_(String key) {
        return tags.get(key) instanceof String s ? s : "";
    }

    /** getBoolean */
    public boolean m_128471_(String key) {
        return number(key).byteValue() != 0;
    }

    /** getInt */
    public int m_128451_(String key) {
        return number(key).intValue();
    }

    /** getFloat */
    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    /** getDouble */
    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    private Number number(String key) {
        return tags.get(key) instanceof Number n ? n : 0;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        tags.forEach((key, value) -> {
            if (out.length() > 1) out.append(',');
            out.append(key.matches("[A-Za-z0-9._+-]+") ? key : quote(key)).append(':');
            // Short and long values reach the last branch and get no suffix, where Minecraft
            // writes them with s and L.
            if (value instanceof String s) out.append(quote(s));
            else if (value instanceof Byte b) out.append(b).append('b');
            else if (value instanceof Float f) out.append(f).append('f');
            else if (value instanceof Double d) out.append(d).append('d');
            else out.append(value);
        });
        return out.append('}').toString();
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
