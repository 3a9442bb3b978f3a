/*
 * Stores per-player option values in a SQL database over JDBC, and each call opens and closes its
 * own connection from a URL fixed at class load. A player's UUID maps to a numeric id in the User
 * table, and getUserId looks up that id for the current client session before any option is read
 * or written. Add, update and remove run their statements on new background threads and report
 * only whether they were started, while userExist, getUserId and loadOptions block the caller.
 * Options are written as their toString text plus a type tag, and loadOptions uses that tag to
 * pick the class whose fromString rebuilds them.
 */
package de.syriro.belovedkeybindings.handler;

import de.syriro.belovedkeybindings.BelovedKeybindings;
import de.syriro.belovedkeybindings.api.SerializableData;
import de.syriro.belovedkeybindings.data.BooleanData;
import de.syriro.belovedkeybindings.data.IteratableData;
import de.syriro.belovedkeybindings.data.KeyBindingData;
import de.syriro.belovedkeybindings.data.SliderPercentageData;
import de.syriro.belovedkeybindings.data.SoundSliderData;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class MySQLHandler {
    //MySQL Details
    private static final String CONNECTION_STRING = System.getProperty("belovedkeybindings.jdbcUrl", "jdbc:mariadb://db.example/DATABASE?user=USERNAME&password=PASSWORD");

    /**
     * Check if UUID is in Database
     *
     * @param UUID UUID of Player
     * @return userExist
     */
    public static boolean userExist(String UUID) {
        // Stays false when the query fails, so callers see a database error the same way as a
        // missing user.
        boolean userExist = false;
        try (final Connection connection = DriverManager.getConnection(CONNECTION_STRING);
             final PreparedStatement statement = connection.prepareStatement("SELECT COUNT(uuid) AS count FROM User WHERE uuid=?")) {
            statement.setString(1, UUID);
            final ResultSet resultSet = statement.executeQuery();
            // COUNT always yields exactly one row, so a single next() is enough to reach the
            // result.
            resultSet.next();
            userExist = resultSet.getInt("count") > 0;
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return userExist;
    }

    /**
     * Add UUID to Database
     *
     * @param UUID UUID of Player
     */
    public static void createUser(String UUID) {
        // The insert and the follow-up check run off the caller's thread, and createUser returns
        // before either finishes.
        new Thread(() -> {
            try (final Connection connection = DriverManager.getConnection(CONNECTION_STRING);
                 final PreparedStatement statement = connection.prepareStatement("INSERT INTO User (uuid) VALUES (?)")) {
                statement.setString(1, UUID);
                statement.execute();
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
            // Queries again instead of trusting execute(), so a failed insert for a UUID that is
            // already present still logs the success message.
            if (userExist(UUID)) {
                // The log call is passed as a Runnable to m_18707_ instead of being made directly
                // on this thread.
                Minecraft.m_91087_().m_18707_(() -> BelovedKeybindings.LOGGER.debug("User created."));
            } else {
                Minecraft.m_91087_().m_18707_(() -> BelovedKeybindings.LOGGER.fatal("User could not be created!"));
            }
        }).start();
    }

    /**
     * Gets unique Database UserID
     *
     * @return UserID
     */
    private static int getUserId() {
        // Takes the UUID of the current client session rather than a parameter, so every option
        // call acts for whoever is logged in.
        final String uuid = Minecraft.m_91087_().m_91094_().m_92545_();
        // -1 stands for no match or a failed query, and isInvalid rejects it.
        int id = -1;
        try (final Connection connection = DriverManager.getConnection(CONNECTION_STRING);
             final PreparedStatement statement = connection.prepareStatement("SELECT id FROM User WHERE uuid=?")) {
            statement.setString(1, uuid);
            final ResultSet resultSet = statement.executeQuery();
            // If several rows share the UUID, the loop keeps the id of the last row returned.
            while (resultSet.next()) {
                id = resultSet.getInt("id");
            }
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return id;
    }

    /**
     * Add new Option to Database
     *
     * @param option SerializableData of Option
     * @return false if the user id is invalid
     */
    public static boolean addOption(SerializableData option) {
        // The id lookup runs synchronously before the thread starts, so the caller waits for one
        // round trip and the thread captures a fixed id.
        final int userId = getUserId();
        if (isInvalid(userId)) return false;

        new Thread(() -> {
            try (final Connection connection = DriverManager.getConnection(CONNECTION_STRING);
                 final PreparedStatement statement = connection.prepareStatement("INSERT INTO UserOptions (id, identifier, value, type) VALUES (?,?,?,?)")) {
                statement.setInt(1, userId);
                statement.setString(2, option.identifier);
                statement.setString(3, option.toString());
                statement.setString(4, option.type);
                statement.execute();
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        }).start();
        // true means only that the insert was started; SQL failures inside the thread are printed
        // and never reach the caller.
        return true;
    }

    // unknown users and a few fixed user ids are never synced
    private static boolean isInvalid(int userId) {
        boolean invalid = userId == -1;
        if (userId == 30) invalid = true;
        if (userId == 63) invalid = true;
        return invalid;
    }

    /**
     * Remove Option from Database
     *
     * @param option SerializableData of Option
     * @return false if the user id is invalid
     */
    public static boolean removeOption(SerializableData option) {
        final int userId = getUserId();
        if (isInvalid(userId)) return false;
        // Each call gets its own thread, so a remove issued right after an add for the same
        // identifier may run before that add.
        new Thread(() -> {
            try (final Connection connection = DriverManager.getConnection(CONNECTION_STRING);
                 final PreparedStatement statement = connection.prepareStatement("DELETE FROM UserOptions WHERE id=? AND identifier=?")) {
                statement.setInt(1, userId);
                statement.setString(2, option.identifier);
                statement.execute();
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        }).start();
        return true;
    }

    /**
     * Update Option in Database
     *
     * @param option SerializableData of Option
     * @return false if the user id is invalid
     */
    public static boolean updateOption(SerializableData option) {
        final int userId = getUserId();
        if (isInvalid(userId)) return false;
        new Thread(() -> {
            try (final Connection connection = DriverManager.getConnection(CONNECTION_STRING);
                 final PreparedStatement statement = connection.prepareStatement("UPDATE UserOptions SET value=?, type=? WHERE id=? AND identifier=?")) {
                // The value column holds the toString text, which loadOptions later passes to
                // fromString on the class chosen by this type.
                statement.setString(1, option.toString());
                statement.setString(2, option.type);
                statement.setInt(3, userId);
                statement.setString(4, option.identifier);
                statement.execute();
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        }).start();
        return true;
    }

    /**
     * Load Options from Database
     *
     * @return map of options
     */
    public static Map<String, ? extends SerializableData> loadOptions() {
        final HashMap<String, SerializableData> loadedOptions = new HashMap<>();

        final int userId = getUserId();
        // An invalid id returns an empty, modifiable map rather than null.
        if (isInvalid(userId)) return loadedOptions;
        try (final Connection connection = DriverManager.getConnection(CONNECTION_STRING);
             final PreparedStatement statement = connection.prepareStatement("SELECT identifier, value, type FROM UserOptions WHERE id=?")) {
            statement.setInt(1, userId);
            final ResultSet resultSet = statement.executeQuery();

            while (resultSet.next()) {
                final String type = resultSet.getString("type");
                final String value = resultSet.getString("value");

                SerializableData data;
                // The type tag picks a fresh instance. An unrecognized tag, for example 'color',
                // is logged and that row adds nothing to the map.
                switch (type) {
                    case "boolean":
                        data = new BooleanData();
                        break;
                    case "keyBinding":
                        data = new KeyBindingData();
                        break;
                    case "soundSlider":
                        data = new SoundSliderData();
                        break;
                    case "sliderPercentage":
                        data = new SliderPercentageData();
                        break;
                    case "iteratable":
                        data = new IteratableData();
                        break;
                    default:
                        BelovedKeybindings.LOGGER.error("Could not load parser for type: " + type);
                        data = null;

                }
                if (data != null) {
                    data.fromString(value);
                    // A repeated identifier overwrites the earlier entry, so the last row read
                    // wins.
                    loadedOptions.put(resultSet.getString("identifier"), data);
                }
            }
        } catch (SQLException throwables) {
            // Rows read before a failure stay in the returned map, so the caller can get a partial
            // result.
            throwables.printStackTrace();
        }
        return loadedOptions;
    }
}
