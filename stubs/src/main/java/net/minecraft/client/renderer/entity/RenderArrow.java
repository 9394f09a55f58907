// Stand-in for Minecraft's net.minecraft.client.renderer.entity.RenderArrow (not the game): the renderer base of arrows; each arrow kind names its own texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.projectile.EntityArrow;

public abstract class RenderArrow<T extends EntityArrow> extends Render<T>
{
    public RenderArrow(RenderManager renderManager)
    {
        super(renderManager);
    }
}
