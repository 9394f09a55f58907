package com.rentanex.essencesmod.nether.mob;

import net.minecraft.client.model.ModelBlaze;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Reuses the vanilla blaze model with its own texture, and a shadow of 0.5.
 */
@SideOnly(Side.CLIENT)
public class RenderInfusedBlaze extends RenderLiving<EntityInfusedBlaze>
{
    private static final ResourceLocation BLAZE_TEXTURES = new ResourceLocation("essencesmod:textures/entity/infused_blaze.png");

    public RenderInfusedBlaze(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new ModelBlaze(), 0.5F);
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityInfusedBlaze entity)
    {
        return BLAZE_TEXTURES;
    }
}
