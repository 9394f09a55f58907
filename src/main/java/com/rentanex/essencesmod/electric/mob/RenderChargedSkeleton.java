package com.rentanex.essencesmod.electric.mob;

import com.rentanex.essencesmod.nether.mob.ModelFireSkeleton;

import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Draws with the mod's own skeleton model, as the Fire Skeleton does (the vanilla one animates only
 * vanilla skeletons), with its own texture and a shadow of 0.5.
 */
@SideOnly(Side.CLIENT)
public class RenderChargedSkeleton extends RenderLiving<EntityChargedSkeleton>
{
    private static final ResourceLocation SKELETON_TEXTURES = new ResourceLocation("essencesmod:textures/entity/charged_skeleton.png");

    public RenderChargedSkeleton(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new ModelFireSkeleton(), 0.5F);
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityChargedSkeleton entity)
    {
        return SKELETON_TEXTURES;
    }
}
