package com.rentanex.essencesmod.electric.mob;

import net.minecraft.client.model.ModelZombie;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Reuses the vanilla zombie model with its own texture, and a shadow of 0.5.
 */
@SideOnly(Side.CLIENT)
public class RenderChargedZombie extends RenderLiving<EntityChargedZombie>
{
    private static final ResourceLocation ZOMBIE_TEXTURES = new ResourceLocation("essencesmod:textures/entity/charged_zombie.png");

    public RenderChargedZombie(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new ModelZombie(), 0.5F);
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityChargedZombie entity)
    {
        return ZOMBIE_TEXTURES;
    }
}
