package com.rentanex.essencesmod.ender.mob;

import net.minecraft.client.model.ModelShulkerBullet;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Reuses the vanilla shulker bullet model with its own texture.
 */
@SideOnly(Side.CLIENT)
public class RenderLevitatorBullet extends RenderLiving<EntityLevitatorBullet>
{
    private static final ResourceLocation BULLET_TEXTURES = new ResourceLocation("essencesmod:textures/entity/levitator_bullet.png");

    public RenderLevitatorBullet(RenderManager renderManagerIn)
    {
        // A shadow size of 0 means no shadow is drawn.
        super(renderManagerIn, new ModelShulkerBullet(), 0.0F);
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityLevitatorBullet entity)
    {
        return BULLET_TEXTURES;
    }
}
