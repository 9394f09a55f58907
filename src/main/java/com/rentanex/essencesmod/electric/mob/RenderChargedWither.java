package com.rentanex.essencesmod.electric.mob;

import net.minecraft.client.model.ModelWither;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Reuses the vanilla wither model with its own texture, and a shadow of 1.0 to suit its size.
 */
@SideOnly(Side.CLIENT)
public class RenderChargedWither extends RenderLiving<EntityChargedWither>
{
    private static final ResourceLocation WITHER_TEXTURES = new ResourceLocation("essencesmod:textures/entity/charged_wither.png");

    public RenderChargedWither(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new ModelWither(0.0F), 1.0F);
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
