// Stand-in for Minecraft's net.minecraft.client.Minecraft (not the game): the one client object, keeping its client world, the integrated server and the item renderer.
package net.minecraft.client;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.server.MinecraftServer;

public class Minecraft
{
    private static final Minecraft INSTANCE = new Minecraft();

    /** The client world; null until the host sets one up. */
    public WorldClient field_71441_e;
    /** The integrated server of this single-player process; set by the host, null when none runs. */
    public MinecraftServer field_71437_Z;
    private final RenderItem renderItem = new RenderItem();

    private Minecraft()
    {
    }

    public static Minecraft func_71410_x()
    {
        return INSTANCE;
    }

    public MinecraftServer func_71401_C()
    {
        return this.field_71437_Z;
    }

    public RenderItem func_175599_af()
    {
        return this.renderItem;
    }
}
