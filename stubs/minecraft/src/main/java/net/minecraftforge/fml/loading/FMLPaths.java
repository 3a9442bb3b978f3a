// Stand-in for Forge's FMLPaths: the game directory (the working directory) and its config folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    GAMEDIR, CONFIGDIR;

    public Path get() {
        Path gameDir = Paths.get("").toAbsolutePath();
        return this == GAMEDIR ? gameDir : gameDir.resolve("config");
    }
}
