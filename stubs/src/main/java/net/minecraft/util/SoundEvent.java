// Stand-in for Minecraft's net.minecraft.util.SoundEvent (not the game): a named sound, registered by its name.
package net.minecraft.util;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class SoundEvent extends IForgeRegistryEntry.Impl<SoundEvent> {
    private final ResourceLocation soundName;

    public SoundEvent(ResourceLocation soundNameIn) {
        this.soundName = soundNameIn;
    }

    @Override
    public String toString() {
        return soundName.toString();
    }
}
