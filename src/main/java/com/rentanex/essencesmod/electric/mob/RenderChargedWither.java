package com.rentanex.essencesmod.electric.mob;

import net.minecraft.client.model.ModelWither;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Reuses the vanilla wither model with its own texture, drawn at twice its size as the vanilla
 * wither is, and a shadow of 1.0 to suit its size.
 */
@SideOnly(Side.CLIENT)
public class RenderChargedWither extends RenderLiving<EntityChargedWither>
{
    private static final ResourceLocation WITHER_TEXTURES = new ResourceLocation("essencesmod:textures/entity/charged_wither.png");

    public RenderChargedWither(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new ModelWither(0.0F) {
            // The vanilla step turns the side heads of a vanilla wither only, so it is left out.
            @Override
            public void func_78086_a(EntityLivingBase entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTickTime)
            {
            }
        }, 1.0F);
    }

    @Override
    protected void func_77041_b(EntityChargedWither entitylivingbaseIn, float partialTickTime)
    {
        GlStateManager.func_179152_a(2.0F, 2.0F, 2.0F);
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityChargedWither entity)
    {
        return WITHER_TEXTURES;
    }
}
