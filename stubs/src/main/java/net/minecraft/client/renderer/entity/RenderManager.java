// Stand-in for Minecraft's net.minecraft.client.renderer.entity.RenderManager (not the game): the object every entity renderer is built with and keeps; nothing is drawn through it.
package net.minecraft.client.renderer.entity;

public class RenderManager
{
    public RenderManager()
    {
    }
}
