/*
 * Renders the ender illusion entity with the stock enderman model and a 0.5 shadow. It picks one
 * of two textures for each entity from a synced boolean flag, so clones look different from the
 * original.
 */
package com.rentanex.essencesmod.ender.mob;

import net.minecraft.client.model.ModelEnderman;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class RenderEnderIllusion extends RenderLiving<EntityEnderIllusion>
{
    private static final ResourceLocation ILLUSION_TEXTURES = new ResourceLocation("essencesmod:textures/entity/ender_illusion.png");
    private static final ResourceLocation CLONE_TEXTURES = new ResourceLocation("essencesmod:textures/entity/ender_illusion_clone.png");

    public RenderEnderIllusion(RenderManager renderManagerIn)
    {
        // The 0.0F adds no extra size to the model's boxes.
        super(renderManagerIn, new ModelEnderman(0.0F), 0.5F);
    }

    /**
     * Returns the model for the renderer
     */
    @Override
    public ModelEnderman func_177087_b()
    {
        // The cast relies on the ModelEnderman passed in the constructor.
        return (ModelEnderman)super.func_177087_b();
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityEnderIllusion entity)
    {
        // Reads the IS_CLONE entry from the entity's data manager on every call. True selects the
        // clone texture, and false selects the normal one.
        return entity.func_184212_Q().func_187225_a(EntityEnderIllusion.IS_CLONE).booleanValue() ? CLONE_TEXTURES : ILLUSION_TEXTURES;
    }
}
