package com.rentanex.essencesmod.electric.mob;

import net.minecraft.client.model.ModelCreeper;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Reuses the vanilla creeper model with its own texture, and a shadow of 0.5.
 */
@SideOnly(Side.CLIENT)
public class RenderChargedCreeper extends RenderLiving<EntityChargedCreeper>
{
    private static final ResourceLocation CREEPER_TEXTURES = new ResourceLocation("essencesmod:textures/entity/charged_creeper.png");

    public RenderChargedCreeper(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new ModelCreeper(), 0.5F);
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityChargedCreeper entity)
    {
        return CREEPER_TEXTURES;
    }
}
