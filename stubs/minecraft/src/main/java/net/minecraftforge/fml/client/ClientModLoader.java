// Stand-in for Forge's client mod loading: finds the mods on the class path (the folders and jars that hold
// META-INF/mods.toml), constructs each @Mod class, registers the @Mod.EventBusSubscriber classes meant for the client,
// loads the configs the mods registered, fires client setup on each mod's bus, then ends loading.
package net.minecraftforge.fml.client;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public class ClientModLoader {
    private static volatile boolean loading;
    private static final Map<String, FMLJavaModLoadingContext> MODS = new LinkedHashMap<>();

    public static boolean isLoading() {
        return loading;
    }

    public static Map<String, FMLJavaModLoadingContext> getMods() {
        return MODS;
    }

    public static void begin(Minecraft minecraft) throws Exception {
        loading = true;
        // Mods come only from class path folders and jars that hold META-INF/mods.toml. Forge also
        // scans the mods folder.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            List<Class<?>> mods = new ArrayList<>();
            List<Class<?>> subscribers = new ArrayList<>();
            for (byte[] bytes : modClasses(Paths.get(entry))) {
                ClassNode node = new ClassNode();
                new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode annotation : node.visibleAnnotations != null ? node.visibleAnnotations : List.<AnnotationNode>of()) {
                    if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;")) mods.add(load(node));
                    if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) subscribers.add(load(node));
                }
            }
            String fileModId = null;
            for (Class<?> mod : mods) {
                fileModId = mod.getAnnotation(Mod.class).value();
                FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(fileModId);
                MODS.put(fileModId, context);
                ModLoadingContext.setCurrent(context);
                mod.getDeclaredConstructor().newInstance();
                ModLoadingContext.setCurrent(null);
            }
            for (Class<?> subscriber : subscribers) {
                Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                if (!Arrays.asList(annotation.value()).contains(Dist.CLIENT)) continue;
                // An empty modid falls back to the id of the last @Mod class read from the same
                // class path entry. If that entry has no @Mod class, the id is null.
                String modId = annotation.modid().isEmpty() ? fileModId : annotation.modid();
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? MODS.get(modId).getModEventBus() : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }
        for (FMLJavaModLoadingContext context : MODS.values()) context.loadConfigs();
        // Only client setup is posted, and each mod's setup runs in turn on the calling thread.
        // Forge also fires common setup and the inter-mod events, and it dispatches them in
        // parallel.
        MODS.values().forEach(context -> context.getModEventBus().post(new FMLClientSetupEvent(() -> minecraft)));
        loading = false;
    }

    private static Class<?> load(ClassNode node) throws ClassNotFoundException {
        return Class.forName(node.name.replace('/', '.'), false, ClassLoader.getSystemClassLoader());
    }

    /** The class files of a class path entry, if it is a mod (it holds META-INF/mods.toml). */
    private static List<byte[]> modClasses(Path entry) throws IOException {
        List<byte[]> classes = new ArrayList<>();
        if (Files.isDirectory(entry) && Files.exists(entry.resolve("META-INF/mods.toml"))) {
            try (Stream<Path> files = Files.walk(entry)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) classes.add(Files.readAllBytes(file));
            }
        } else if (Files.isRegularFile(entry) && entry.toString().endsWith(".jar")) {
            try (JarFile jar = new JarFile(entry.toFile())) {
                if (jar.getEntry("META-INF/mods.toml") == null) return classes;
                for (var jarEntry : (Iterable<java.util.jar.JarEntry>) jar.stream()::iterator) {
                    if (!jarEntry.getName().endsWith(".class")) continue;
                    try (InputStream in = jar.getInputStream(jarEntry)) {
                        classes.add(in.readAllBytes());
                    }
                }
            }
        }
        return classes;
    }
}
