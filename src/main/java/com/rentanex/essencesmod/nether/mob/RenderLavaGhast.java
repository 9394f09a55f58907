package com.rentanex.essencesmod.nether.mob;

import net.minecraft.client.model.ModelGhast;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Reuses the vanilla ghast model with its own texture, scaled by 4.5 as the vanilla ghast is, and a
 * shadow of 1.5 to suit its size.
 */
@SideOnly(Side.CLIENT)
public class RenderLavaGhast extends RenderLiving<EntityLavaGhast>
{
    private static final ResourceLocation GHAST_TEXTURES = new ResourceLocation("essencesmod:textures/entity/lava_ghast.png");

    public RenderLavaGhast(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new ModelGhast(), 1.5F);
    }

    @Override
    protected void func_77041_b(EntityLavaGhast entitylivingbaseIn, float partialTickTime)
    {
        GlStateManager.func_179152_a(4.5F, 4.5F, 4.5F);
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityLavaGhast entity)
    {
        return GHAST_TEXTURES;
    }
}
