// Stand-in for Minecraft's net.minecraft.network.datasync.DataSerializer (not the game): the value kind of a synced entity field.
package net.minecraft.network.datasync;

public interface DataSerializer<T> {
    /** createKey: a key with this kind and the given id. */
    DataParameter<T> func_187161_a(int id);
}
