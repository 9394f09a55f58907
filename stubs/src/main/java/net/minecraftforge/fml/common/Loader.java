// Stand-in for Forge's net.minecraftforge.fml.common.Loader (not Forge): loads one @Mod class through FML's stages and keeps the registries.
package net.minecraftforge.fml.common;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public class Loader {
    /**
     * Forge keeps these registries in ForgeRegistries, not on Loader, and fires a registry event
     * for every registry; this stub holds only these three here and fires an event for each of
     * them alone.
     */
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<Block>(Block.class);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<Item>(Item.class);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<Enchantment>(Enchantment.class);

    private static String activeModId;
    private static Object loadedMod;
    private static Throwable loadFailure;

    /** The id of the mod being loaded, or null outside loading. */
    public static String activeModId() {
        return activeModId;
    }

    /** The instance built by loadMod, or null before. */
    public static Object getLoadedMod() {
        return loadedMod;
    }

    /**
     * Loads the @Mod class as FML does: instance and @Mod.Instance field, @Mod.EventBusSubscriber
     * classes of its package tree on the event bus, pre-init, registry events for blocks, items and
     * enchantments, model registry, init. The mod is loaded once; later calls return the same
     * instance.
     */
    public static synchronized Object loadMod(Class<?> modClass) {
        if (loadFailure != null) {
            throw new IllegalStateException("An earlier loadMod failed", loadFailure);
        }
        if (loadedMod != null) {
            if (loadedMod.getClass() != modClass) {
                throw new IllegalStateException("Another mod is already loaded: " + loadedMod.getClass().getName());
            }
            return loadedMod;
        }
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) {
            throw new IllegalArgumentException(modClass.getName() + " has no @Mod annotation");
        }
        activeModId = mod.modid();
        try {
            Constructor<?> constructor = modClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object instance = constructor.newInstance();
            loadedMod = instance;
            for (Field field : modClass.getDeclaredFields()) {
                if (field.isAnnotationPresent(Mod.Instance.class)) {
                    field.setAccessible(true);
                    field.set(Modifier.isStatic(field.getModifiers()) ? null : instance, instance);
                }
            }
            // Forge finds @Mod.EventBusSubscriber classes in the annotation data it gathers while
            // scanning every mod file, while this stub scans only the mod class's own package
            // tree, through findSubscribers.
            for (Class<?> subscriber : findSubscribers(modClass)) {
                MinecraftForge.EVENT_BUS.register(subscriber);
            }
            callHandlers(instance, new FMLPreInitializationEvent(mod.modid()));
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Block>(new ResourceLocation("minecraft", "blocks"), BLOCKS));
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Item>(new ResourceLocation("minecraft", "items"), ITEMS));
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Enchantment>(new ResourceLocation("minecraft", "enchantments"), ENCHANTMENTS));
            MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
            callHandlers(instance, new FMLInitializationEvent());
            return instance;
        } catch (ReflectiveOperationException e) {
            loadFailure = unwrap(e);
            throw new IllegalStateException("Cannot load mod " + modClass.getName(), loadFailure);
        } catch (RuntimeException | Error e) {
            loadFailure = e;
            throw e;
        } finally {
            activeModId = null;
        }
    }

    private static Throwable unwrap(Throwable e) {
        return e instanceof InvocationTargetException ? e.getCause() : e;
    }

    /** Calls each @Mod.EventHandler method of the mod that takes this stage's event. */
    private static void callHandlers(Object instance, Object stageEvent) throws IllegalAccessException {
        for (Method method : instance.getClass().getDeclaredMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (method.isAnnotationPresent(Mod.EventHandler.class) && params.length == 1 && params[0].isInstance(stageEvent)) {
                method.setAccessible(true);
                try {
                    method.invoke(instance, stageEvent);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new IllegalStateException(cause);
                }
            }
        }
    }

    /**
     * The classes marked @Mod.EventBusSubscriber in the mod class's package and its subpackages,
     * read from the directory or jar the mod class was loaded from, in name order.
     */
    static List<Class<?>> findSubscribers(Class<?> modClass) {
        String prefix = modClass.getPackage().getName().replace('.', '/') + "/";
        List<String> names = new ArrayList<String>();
        CodeSource source = modClass.getProtectionDomain().getCodeSource();
        if (source == null) {
            throw new IllegalStateException("No code source for " + modClass.getName());
        }
        URL location = source.getLocation();
        try {
            File root = new File(location.toURI());
            if (root.isDirectory()) {
                collect(new File(root, prefix), prefix, names);
            } else {
                try (JarFile jar = new JarFile(root)) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(prefix) && entry.endsWith(".class")) {
                            names.add(entry);
                        }
                    }
                }
            }
        } catch (URISyntaxException | IOException e) {
            throw new IllegalStateException("Cannot scan " + location, e);
        }
        Collections.sort(names);
        List<Class<?>> result = new ArrayList<Class<?>>();
        ClassLoader loader = modClass.getClassLoader();
        for (String path : names) {
            String className = path.substring(0, path.length() - ".class".length()).replace('/', '.');
            Class<?> cls;
            try {
                cls = Class.forName(className, false, loader);
                if (!cls.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                    continue;
                }
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            try {
                result.add(Class.forName(className, true, loader));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return result;
    }

    private static void collect(File dir, String path, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, path + file.getName() + "/", names);
            } else if (file.getName().endsWith(".class")) {
                names.add(path + file.getName());
            }
        }
    }
}
