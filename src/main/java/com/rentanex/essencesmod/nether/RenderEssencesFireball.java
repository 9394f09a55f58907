/*
 * Renders EssencesFireball entities through the vanilla fireball renderer at a scale the caller
 * chooses. The texture lookup hands straight back to the parent, so these fireballs look like
 * ordinary ones.
 */
package com.rentanex.essencesmod.nether;

import net.minecraft.client.renderer.entity.RenderFireball;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.util.ResourceLocation;

public class RenderEssencesFireball extends RenderFireball
{

    public RenderEssencesFireball(RenderManager renderManagerIn, float scaleIn)
    {
        super(renderManagerIn, scaleIn);
    }
    
    @Override
    protected ResourceLocation func_110775_a(EntityFireball entity)
    {
        return super.func_110775_a(entity);
    }
}
