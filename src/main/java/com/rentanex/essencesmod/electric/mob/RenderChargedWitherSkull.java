package com.rentanex.essencesmod.electric.mob;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderWitherSkull;
import net.minecraft.entity.projectile.EntityWitherSkull;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Draws like the inherited wither skull renderer, a single skeleton head box, with its own
 * texture; a flying skull casts no shadow.
 */
@SideOnly(Side.CLIENT)
public class RenderChargedWitherSkull extends RenderWitherSkull
{
    private static final ResourceLocation SKULL_TEXTURES = new ResourceLocation("essencesmod:textures/entity/charged_wither_skull.png");

    public RenderChargedWitherSkull(RenderManager renderManagerIn)
    {
        super(renderManagerIn);
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityWitherSkull entity)
    {
        return SKULL_TEXTURES;
    }
}
