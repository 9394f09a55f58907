package com.rentanex.essencesmod.ender.mob;

import net.minecraft.client.model.ModelEnderMite;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Reuses the vanilla endermite model with its own texture, and a shadow of 0.3 to suit its size.
 */
@SideOnly(Side.CLIENT)
public class RenderMagicMite extends RenderLiving<EntityMagicMite>
{
    private static final ResourceLocation MAGIC_MITE_TEXTURES = new ResourceLocation("essencesmod:textures/entity/magic_mite.png");

    public RenderMagicMite(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new ModelEnderMite(), 0.3F);
    }

    /**
     * Maximum rotation in degrees applied while the entity is dying.
     */
    @Override
    protected float func_77037_a(EntityMagicMite entityLivingBaseIn)
    {
        // Returning 180 makes the dying entity roll fully upside down.
        return 180.0F;
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityMagicMite entity)
    {
        return MAGIC_MITE_TEXTURES;
    }
}
