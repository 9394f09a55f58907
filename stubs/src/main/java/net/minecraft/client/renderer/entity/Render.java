// Stand-in for Minecraft's net.minecraft.client.renderer.entity.Render (not the game): an entity renderer keeping its render manager, shadow size and the last texture bound; nothing is drawn.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity>
{
    public final RenderManager field_76990_c;
    public float field_76989_e;
    /** The texture last bound through func_110776_a; null before any. */
    public ResourceLocation boundTexture;

    protected Render(RenderManager renderManager)
    {
        this.field_76990_c = renderManager;
    }

    public RenderManager func_177068_d()
    {
        return this.field_76990_c;
    }

    /** The texture the entity is drawn with. */
    protected abstract ResourceLocation func_110775_a(T entity);

    public void func_110776_a(ResourceLocation location)
    {
        this.boundTexture = location;
    }

    /** bindEntityTexture: binds the entity's texture; true when it has one. */
    protected boolean func_180548_c(T entity)
    {
        ResourceLocation location = this.func_110775_a(entity);
        if (location == null)
        {
            return false;
        }
        this.func_110776_a(location);
        return true;
    }

    /** doRender: draws the entity at x, y, z relative to the view; the base renderer draws no body. */
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
    }
}
