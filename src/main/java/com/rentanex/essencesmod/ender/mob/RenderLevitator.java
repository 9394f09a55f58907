/*
 * Renders the levitator entity with ModelLevitator and no shadow, scaling it to 99.9 percent
 * before each draw. It also adds a layer that draws the model's head a second time. That layer
 * turns the entity's head yaw and pitch into radians and binds the levitator texture. It does this
 * inside its own matrix push and pop.
 */
package com.rentanex.essencesmod.ender.mob;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class RenderLevitator extends RenderLiving<EntityLevitator>
{
    public static final ResourceLocation LEVITATOR_TEXTURE = new ResourceLocation("essencesmod:textures/entity/levitator.png");
    
    public RenderLevitator(RenderManager renderManager)
    {
        // A shadow size of 0.0F draws no shadow. The HeadLayer is registered here, so it runs for
        // every levitator.
        super(renderManager, new ModelLevitator(), 0.0F);
        this.func_177094_a(new RenderLevitator.HeadLayer());
    }

    /**
     * Returns the model for the renderer
     */
    @Override
    public ModelLevitator func_177087_b()
    {
        // The narrowed return type lets HeadLayer reach the model's head part without its own
        // cast. It relies on the model passed in the constructor.
        return (ModelLevitator)super.func_177087_b();
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityLevitator entity)
    {
        return LEVITATOR_TEXTURE;
    }

    @Override
    protected void func_77041_b(EntityLevitator entitylivingbaseIn, float partialTickTime)
    {
        // Runs before each draw and shrinks the current matrix to 0.999 on all three axes.
        GlStateManager.func_179152_a(0.999F, 0.999F, 0.999F);
    }

    @SideOnly(Side.CLIENT)
    class HeadLayer implements LayerRenderer<EntityLevitator>
    {
        private HeadLayer()
        {
        }

        @Override
        public void func_177141_a(EntityLevitator entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
        {
            GlStateManager.func_179094_E();
            ModelRenderer modelrenderer = RenderLevitator.this.func_177087_b().head;
            // Converts degrees to radians, since 0.017453292 is about pi/180. A 90-degree yaw
            // becomes 1.5708 rad.
            modelrenderer.field_78796_g = netHeadYaw * 0.017453292F;
            modelrenderer.field_78795_f = headPitch * 0.017453292F;
            // Binds the levitator texture explicitly, so the head uses it whatever was bound
            // before this layer ran.
            RenderLevitator.this.func_110776_a(RenderLevitator.LEVITATOR_TEXTURE);
            modelrenderer.func_78785_a(scale);
            // Pops the matrix pushed at the start of this method, so this layer's transforms do
            // not carry over to later rendering.
            GlStateManager.func_179121_F();
        }

        public boolean func_177142_b()
        {
            return false;
        }
    }
}
