// Stand-in for Minecraft 1.17.1's User: the player the launcher signed in.
package net.minecraft.client;

public class User {
    private final String uuid;

    public User(String uuid) {
        this.uuid = uuid;
    }

    /** getUuid */
    public String m_92545_() {
        return uuid;
    }
}
