package com.rentanex.essencesmod.nether.mob;

import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Draws the fire skeleton with its own thin-limbed model and a shadow of 0.5.
 */
@SideOnly(Side.CLIENT)
public class RenderFireSkeleton extends RenderLiving<EntityFireSkeleton>
{
    private static final ResourceLocation SKELETON_TEXTURES = new ResourceLocation("essencesmod:textures/entity/fire_skeleton.png");

    public RenderFireSkeleton(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new ModelFireSkeleton(), 0.5F);
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityFireSkeleton entity)
    {
        return SKELETON_TEXTURES;
    }
}
