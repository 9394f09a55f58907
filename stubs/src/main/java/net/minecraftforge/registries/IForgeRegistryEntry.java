// Stand-in for Forge's net.minecraftforge.registries.IForgeRegistryEntry (not Forge): an object with a registry name.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

public interface IForgeRegistryEntry<V> {

    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    /** Keeps the registry name; Item, Block and Enchantment extend it. */
    class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;

        /** A name without ':' takes the mod being loaded, or "minecraft" outside loading. */
        public final T setRegistryName(String name) {
            if (name.indexOf(':') >= 0) {
                return setRegistryName(new ResourceLocation(name));
            }
            String domain = Loader.activeModId();
            return setRegistryName(new ResourceLocation(domain == null ? "minecraft" : domain, name));
        }

        public final T setRegistryName(String domain, String path) {
            return setRegistryName(new ResourceLocation(domain, path));
        }

        @Override
        @SuppressWarnings("unchecked")
        public final T setRegistryName(ResourceLocation name) {
            if (registryName != null) {
                throw new IllegalStateException("Registry name already set to " + registryName + ", new name " + name);
            }
            registryName = name;
            return (T) this;
        }

        @Override
        public final ResourceLocation getRegistryName() {
            return registryName;
        }
    }
}
