// Stand-in for Minecraft's net.minecraft.nbt.NBTBase (not the game): a tag that can be put in a compound or list.
package net.minecraft.nbt;

public abstract class NBTBase {
    /** getId: the tag type number (9 list, 10 compound). */
    public abstract byte func_74732_a();

    /** copy */
    public abstract NBTBase func_74737_b();
}
