/*
 * Draws the flame pig entity with the stock pig model, a 0.7 shadow size and one fixed texture
 * from the essencesmod namespace.
 */
package com.rentanex.essencesmod.nether.mob;

import net.minecraft.client.model.ModelPig;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class RenderFlamePig extends RenderLiving<EntityFlamePig>
{
    /**
     * One static location is shared by every renderer instance and looked up for each entity.
     */
    private static final ResourceLocation PIG_TEXTURES = new ResourceLocation("essencesmod:textures/entity/flame_pig.png");

    public RenderFlamePig(RenderManager renderManager)
    {
        super(renderManager, new ModelPig(), 0.7F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityFlamePig entity)
    {
        // The entity argument is ignored, so every flame pig gets this texture whatever its state.
        return PIG_TEXTURES;
    }
}
