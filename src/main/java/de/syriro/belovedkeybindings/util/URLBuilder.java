package de.syriro.belovedkeybindings.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class URLBuilder {
    private String url = System.getProperty("belovedkeybindings.apiUrl", "http://203.0.113.10:8800/api/beloved-keybindings/");

    /**
     * Appends the text unescaped and returns this same builder.
     */
    public URLBuilder resolve(String url) {
        this.url += url;
        return this;
    }

    public URLBuilder slash() {
        this.url += "/";
        return this;
    }

    public URLBuilder encode(String url) {
        try {
            // Escapes the segment so characters like '/' or spaces stay inside one path part. A space
            // is written as %20, since a path keeps the '+' of form encoding as it is.
            this.url += URLEncoder.encode(url, StandardCharsets.UTF_8.toString()).replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // On failure the segment is dropped and chaining continues.
            e.printStackTrace();
        }
        return this;
    }

    public String build() {
        return this.url;
    }

    public static URLBuilder builder() {
        return new URLBuilder();
    }
}
