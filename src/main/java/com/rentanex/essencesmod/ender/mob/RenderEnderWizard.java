/*
 * Renders the ender wizard entity with ModelEnderWizard, a 0.5 shadow and one fixed texture for
 * every instance.
 */
package com.rentanex.essencesmod.ender.mob;

import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class RenderEnderWizard extends RenderLiving<EntityEnderWizard>
{
    private static final ResourceLocation WIZARD_TEXTURES = new ResourceLocation("essencesmod:textures/entity/ender_wizard.png");

    public RenderEnderWizard(RenderManager renderManagerIn)
    {
        // One model is created per renderer, so all wizards it draws share the same part objects.
        // Their angles are rewritten for each entity at draw time.
        super(renderManagerIn, new ModelEnderWizard(), 0.5F);
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityEnderWizard entity)
    {
        return WIZARD_TEXTURES;
    }
}
