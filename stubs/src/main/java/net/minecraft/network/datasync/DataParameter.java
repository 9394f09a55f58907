// Stand-in for Minecraft's net.minecraft.network.datasync.DataParameter (not the game): the key of one synced entity field.
package net.minecraft.network.datasync;

public class DataParameter<T> {
    private final int id;
    private final DataSerializer<T> serializer;

    public DataParameter(int idIn, DataSerializer<T> serializerIn) {
        this.id = idIn;
        this.serializer = serializerIn;
    }

    /** getId */
    public int func_187155_a() {
        return id;
    }

}
