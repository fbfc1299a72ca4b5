/* Stand-in for the host game (Minecraft 1.8.9 with Forge), not the real one: see shared/host-standin.md. */
package net.minecraftforge.fml.common;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

/** Finds the @Mod classes in the jars of DIR/mods and runs their loading events. */
public class Loader {
    public static List<Object> loadMods(File gameDir, Side side) {
        List<Object> mods = new ArrayList<Object>();
        File[] jars = new File(gameDir, "mods").listFiles();
        if (jars == null) return mods;
        // Mods load here in jar file-name order; Forge orders them by their declared dependencies.
        Arrays.sort(jars);
        try {
            for (File jar : jars) {
                if (jar.getName().endsWith(".jar")) mods.addAll(findMods(jar, side));
            }
            for (Object mod : mods) fire(mod, new FMLPreInitializationEvent(new File(gameDir, "config")));
            for (Object mod : mods) fire(mod, new FMLInitializationEvent());
        } catch (Exception e) {
            throw new RuntimeException("Mod loading failed", e);
        }
        return mods;
    }

    private static List<Object> findMods(File jar, Side side) throws Exception {
        List<Object> mods = new ArrayList<Object>();
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Loader.class.getClassLoader());
        for (String name : classNames(jar)) {
            Class<?> type = Class.forName(name, false, loader);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) continue;
            Object instance = type.getConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                // The annotation's value is ignored here, so every such field gets this class's
                // own instance; Forge fills it with the mod whose id that value names, when one is
                // given.
                if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, instance);
                SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                if (proxy != null) {
                    String proxyName = side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide();
                    field.set(null, Class.forName(proxyName, true, loader).getConstructor().newInstance());
                }
            }
            System.out.println("Loaded mod " + mod.name() + " " + mod.version() + " (" + mod.modid() + ") on the " + side);
            mods.add(instance);
        }
        return mods;
    }

    private static List<String> classNames(File jar) throws IOException {
        List<String> names = new ArrayList<String>();
        try (JarFile file = new JarFile(jar)) {
            Enumeration<JarEntry> entries = file.entries();
            while (entries.hasMoreElements()) {
                String entry = entries.nextElement().getName();
                if (entry.endsWith(".class")) names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
            }
        }
        return names;
    }

    private static void fire(Object mod, Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(mod, event);
            }
        }
    }
}
