/*
 * Client-only renderer that draws EntityEnderArrow with the standard arrow renderer, swapping in a
 * texture from the essencesmod namespace.
 */
package com.rentanex.essencesmod.ender;

import net.minecraft.client.renderer.entity.RenderArrow;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class RenderEnderArrow extends RenderArrow<EntityEnderArrow>
{

    public RenderEnderArrow(RenderManager manager)
    {
        super(manager);
    }

    /**
     * Returns the texture location of the ender arrow.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityEnderArrow entity)
    {
        // A new ResourceLocation is built on each call.
        return new ResourceLocation("essencesmod:textures/entity/ender_arrow.png");
    }
}
