// Stand-in for Brigadier's CommandSyntaxException: what TagParser throws on malformed SNBT.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
