package com.rentanex.essencesmod.electric.mob;

import net.minecraft.client.model.ModelEnderman;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Draws the charged enderman with the standard enderman model and a shadow of 0.5.
 */
@SideOnly(Side.CLIENT)
public class RenderChargedEnderman extends RenderLiving<EntityChargedEnderman>
{
    private static final ResourceLocation ENDERMAN_TEXTURES = new ResourceLocation("essencesmod:textures/entity/charged_enderman.png");

    public RenderChargedEnderman(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new ModelEnderman(0.0F), 0.5F);
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityChargedEnderman entity)
    {
        return ENDERMAN_TEXTURES;
    }
}
