// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistry (not Forge): a map from registry name to entry, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Class<V> superType;
    private final Map<String, V> entries = new LinkedHashMap<String, V>();

    public ForgeRegistry(Class<V> superType) {
        this.superType = superType;
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return superType;
    }

    /** Keeps the value under its registry name (an ItemBlock has linked its block to itself when built). */
    @Override
    public void register(V value) {
        ResourceLocation name = value.getRegistryName();
        if (name == null) {
            throw new IllegalStateException("Registering " + value + " without a registry name");
        }
        String key = name.toString();
        V old = entries.get(key);
        if (old != null && old != value) {
            throw new IllegalStateException("Registry name " + key + " is already taken by " + old);
        }
        entries.put(key, value);
    }

    @Override
    @SafeVarargs
    public final void registerAll(V... values) {
        for (V value : values) {
            register(value);
        }
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key.toString());
    }

    @Override
    public V getValue(ResourceLocation key) {
        // An unknown name gives null in this stub, unlike Forge, which returns the registry's
        // default value when one is set, such as air for blocks.
        return entries.get(key.toString());
    }

    @Override
    public Collection<V> getValuesCollection() {
        return Collections.unmodifiableCollection(entries.values());
    }
}
