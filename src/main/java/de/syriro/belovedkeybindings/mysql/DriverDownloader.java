package de.syriro.belovedkeybindings.mysql;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;

import net.minecraftforge.fml.loading.FMLPaths;

public class DriverDownloader {
    private static final File sqlDriverFile = FMLPaths.GAMEDIR.get().resolve("libraries").resolve("org").resolve("mariadb").resolve("jdbc").resolve("2.7.2").resolve("mariadb-java-client-2.7.2.jar").toFile();

    public static void downloadDriver() {
        if (sqlDriverFile.exists()) {
            initDriver();
            return;
        }

        sqlDriverFile.getParentFile().mkdirs();
        // The jar is written beside its place and moved there only when whole, so a download that
        // was cut off is not taken for the driver and runs again at the next start.
        File partFile = new File(sqlDriverFile.getPath() + ".part");
        try (InputStream in = new URL("https://repo1.maven.org/maven2/org/mariadb/jdbc/mariadb-java-client/2.7.2/mariadb-java-client-2.7.2.jar").openStream()) {
            Files.copy(in, partFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Files.move(partFile.toPath(), sqlDriverFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        initDriver();
    }

    private static void initDriver() {
        try {
            URL driverPathURL = sqlDriverFile.toURI().toURL();

            String className = "org.mariadb.jdbc.Driver";
            URLClassLoader urlClassLoader = new URLClassLoader(new URL[]{driverPathURL});
            Driver driver = (Driver) Class.forName(className, true, urlClassLoader).newInstance();
            // Wrapped so DriverManager accepts a driver loaded by a foreign class loader
            DriverManager.registerDriver(new DriverShim(driver));
        } catch (MalformedURLException | ClassNotFoundException | InstantiationException | IllegalAccessException | SQLException e) {
            e.printStackTrace();
        }
    }
}
