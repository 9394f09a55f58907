// Stand-in for Forge's net.minecraftforge.fml.common.FMLCommonHandler (not Forge): tells the mod which side this process is.
package net.minecraftforge.fml.common;

import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /** getSide: the physical side; this single-player process is the client, with the integrated server inside it. */
    public Side getSide() {
        return Side.CLIENT;
    }
}
