package com.rentanex.essencesmod.nether.mob;

import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Uses a single texture whatever the entity's state, with a shadow of 1.5 to suit its three-block width.
 */
@SideOnly(Side.CLIENT)
public class RenderInfernoBeast extends RenderLiving<EntityInfernoBeast>
{
    private static final ResourceLocation BEAST_TEXTURES = new ResourceLocation("essencesmod:textures/entity/inferno_beast.png");

    public RenderInfernoBeast(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new ModelInfernoBeast(), 1.5F);
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityInfernoBeast entity)
    {
        return BEAST_TEXTURES;
    }
}
