/*
 * Lombok-built holder of a part string and an encoded flag, which the builder leaves false unless
 * set.
 */
package de.syriro.belovedkeybindings.api;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
@AllArgsConstructor
public class URLPart {
    private String part;
    @Builder.Default
    private boolean encoded = false;
}
