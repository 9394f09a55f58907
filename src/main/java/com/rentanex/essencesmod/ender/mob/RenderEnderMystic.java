package com.rentanex.essencesmod.ender.mob;

import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Uses a single texture whatever the entity's state, with a shadow size of 0.7 for its wider body.
 */
@SideOnly(Side.CLIENT)
public class RenderEnderMystic extends RenderLiving<EntityEnderMystic>
{
    private static final ResourceLocation MYSTIC_TEXTURES = new ResourceLocation("essencesmod:textures/entity/ender_mystic.png");

    public RenderEnderMystic(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new ModelEnderMystic(), 0.7F);
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityEnderMystic entity)
    {
        return MYSTIC_TEXTURES;
    }
}
