// Stand-in for Minecraft's net.minecraft.client.renderer.entity.RenderLiving (not the game): a mob renderer keeping its main model and its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLiving;

public abstract class RenderLiving<T extends EntityLiving> extends Render<T>
{
    protected ModelBase field_77045_g;
    public final List<LayerRenderer<T>> field_177097_h = new ArrayList<LayerRenderer<T>>();

    public RenderLiving(RenderManager renderManager, ModelBase model, float shadowSize)
    {
        super(renderManager);
        this.field_77045_g = model;
        this.field_76989_e = shadowSize;
    }

    public ModelBase func_177087_b()
    {
        return this.field_77045_g;
    }

    public boolean func_177094_a(LayerRenderer<T> layer)
    {
        return this.field_177097_h.add(layer);
    }

    /** preRenderCallback: transforms (such as a scale) applied before the model is drawn; none by default. */
    protected void func_77041_b(T entitylivingbaseIn, float partialTickTime)
    {
    }

    /** How far, in degrees, the body tips over while the mob dies. */
    protected float func_77037_a(T entity)
    {
        return 90.0F;
    }
}
