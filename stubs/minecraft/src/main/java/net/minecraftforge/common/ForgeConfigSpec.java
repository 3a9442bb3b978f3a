// Stand-in for Forge's ForgeConfigSpec: on/off settings in sections with comments, written to and read from a plain
// TOML file; a value can only be read once its file is loaded.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
    private final Map<String, BooleanValue> values;
    private final Map<String, String> comments;
    private boolean loaded;

    private ForgeConfigSpec(Map<String, BooleanValue> values, Map<String, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    /** Writes the defaults when the file is missing, then reads every value from it. */
    public void load(Path file) throws IOException {
        // Unlike Forge, which corrects an existing config file by adding missing entries and
        // putting defaults back for bad values, this stub writes a file only when none exists and
        // never rewrites it.
        if (!Files.exists(file)) {
            StringBuilder out = new StringBuilder();
            String section = null;
            for (Map.Entry<String, BooleanValue> entry : values.entrySet()) {
                String key = entry.getKey();
                String entrySection = key.substring(0, key.lastIndexOf('.'));
                if (!entrySection.equals(section)) {
                    section = entrySection;
                    if (comments.containsKey(section)) out.append('#').append(comments.get(section)).append('\n');
                    out.append('[').append(section).append("]\n");
                }
                if (comments.containsKey(key)) out.append("\t#").append(comments.get(key)).append('\n');
                out.append('\t').append(key.substring(section.length() + 1)).append(" = ").append(entry.getValue().defaultValue).append('\n');
            }
            Files.createDirectories(file.getParent());
            Files.writeString(file, out);
        }
        String section = "";
        for (String line : Files.readAllLines(file)) {
            line = line.strip();
            if (line.startsWith("[") && line.endsWith("]")) section = line.substring(1, line.length() - 1) + ".";
            else if (!line.startsWith("#") && line.contains("=")) {
                BooleanValue value = values.get(section + line.substring(0, line.indexOf('=')).strip());
                // Text other than true, in any case, reads as false here, where Forge would
                // restore the default. An entry missing from the file keeps its default.
                if (value != null) value.value = Boolean.parseBoolean(line.substring(line.indexOf('=') + 1).strip());
            }
        }
        loaded = true;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, BooleanValue> values = new LinkedHashMap<>();
        private final Map<String, String> comments = new HashMap<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            takeComment(String.join(".", path));
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            String key = path.isEmpty() ? name : String.join(".", path) + "." + name;
            takeComment(key);
            BooleanValue value = new BooleanValue(defaultValue);
            values.put(key, value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(values, comments);
            values.values().forEach(value -> value.spec = spec);
            return spec;
        }

        private void takeComment(String key) {
            if (comment != null) comments.put(key, comment);
            comment = null;
        }
    }

    public static class BooleanValue {
        private final boolean defaultValue;
        private ForgeConfigSpec spec;
        private boolean value;

        private BooleanValue(boolean defaultValue) {
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public Boolean get() {
            if (spec == null || !spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }
    }
}
