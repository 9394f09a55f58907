// Stand-in for Minecraft's net.minecraft.client.renderer.RenderItem (not the game): the item renderer object that sprite renderers are handed; it draws nothing.
package net.minecraft.client.renderer;

public class RenderItem
{
    public RenderItem()
    {
    }
}
