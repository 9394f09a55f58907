package com.rentanex.essencesmod.ender.mob;

import net.minecraft.client.renderer.entity.RenderFireball;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Draws like the inherited fireball renderer, at a scale of 1 to match the fireball's one block
 * size, with its own texture.
 */
@SideOnly(Side.CLIENT)
public class RenderEnderFireball extends RenderFireball
{
    private static final ResourceLocation FIREBALL_TEXTURES = new ResourceLocation("essencesmod:textures/entity/ender_fireball.png");

    public RenderEnderFireball(RenderManager renderManagerIn)
    {
        super(renderManagerIn, 1.0F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityFireball entity)
    {
        return FIREBALL_TEXTURES;
    }
}
