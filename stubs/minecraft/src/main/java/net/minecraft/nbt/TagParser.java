// Stand-in for Minecraft 1.17.1's TagParser: reads the flat SNBT compounds that CompoundTag writes.
package net.minecraft.nbt;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class TagParser {
    private final String text;
    private int pos;

    private TagParser(String text) {
        this.text = text;
    }

    /** parseTag */
    public static CompoundTag m_129359_(String text) throws CommandSyntaxException {
        TagParser parser = new TagParser(text);
        CompoundTag tag = new CompoundTag();
        parser.expect('{');
        if (!parser.peek('}')) {
            do {
                String key = parser.readString();
                parser.expect(':');
                tag.tags.put(key, parser.readValue());
            } while (parser.peek(',') && parser.expect(','));
        }
        parser.expect('}');
        parser.skipSpace();
        if (parser.pos != text.length()) throw parser.error("Trailing data");
        return tag;
    }

    private Object readValue() throws CommandSyntaxException {
        skipSpace();
        if (pos < text.length() && (text.charAt(pos) == '"' || text.charAt(pos) == '\'')) return readString();
        // Nested compounds, lists and arrays are not read: a '{' or '[' here fails as "Expected
        // value", where Minecraft's TagParser reads them.
        String token = readString();
        try {
            char suffix = Character.toLowerCase(token.charAt(token.length() - 1));
            String number = token.substring(0, token.length() - 1);
            switch (suffix) {
                case 'b': return Byte.parseByte(number);
                case 's': return Short.parseShort(number);
                case 'l': return Long.parseLong(number);
                case 'f': return Float.parseFloat(number);
                case 'd': return Double.parseDouble(number);
            }
            if (token.equals("true") || token.equals("false")) return (byte) (token.equals("true") ? 1 : 0);
            return token.contains(".") ? (Object) Double.parseDouble(token) : (Object) Integer.parseInt(token);
        } catch (NumberFormatException e) {
            return token;
        }
    }

    private String readString() throws CommandSyntaxException {
        skipSpace();
        if (pos >= text.length()) throw error("Expected value");
        char quote = text.charAt(pos);
        StringBuilder out = new StringBuilder();
        if (quote == '"' || quote == '\'') {
            pos++;
            while (pos < text.length() && text.charAt(pos) != quote) {
                // Any character after a backslash is kept as is; Minecraft's reader accepts only a
                // backslash or the quote there and fails on others.
                if (text.charAt(pos) == '\\') pos++;
                if (pos < text.length()) out.append(text.charAt(pos++));
            }
            expect(quote);
            return out.toString();
        }
        while (pos < text.length() && String.valueOf(text.charAt(pos)).matches("[A-Za-z0-9._+-]")) out.append(text.charAt(pos++));
        if (out.length() == 0) throw error("Expected value");
        return out.toString();
    }

    private boolean peek(char c) {
        skipSpace();
        return pos < text.length() && text.charAt(pos) == c;
    }

    private boolean expect(char c) throws CommandSyntaxException {
        if (!peek(c)) throw error("Expected '" + c + "'");
        pos++;
        return true;
    }

    private void skipSpace() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private CommandSyntaxException error(String message) {
        return new CommandSyntaxException(message + " at position " + pos + ": " + text);
    }
}
