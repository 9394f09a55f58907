/*
 * Draws the lava wall entity with a ModelLavaWall instance, a 0.7 shadow size and one fixed
 * texture from the essencesmod namespace.
 */
package com.rentanex.essencesmod.nether.mob;

import com.rentanex.essencesmod.EssencesMod;

import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.Logger;

@SideOnly(Side.CLIENT)
public class RenderLavaWall extends RenderLiving<EntityLavaWall>
{
    /**
     * A single static texture location, returned for every entity this renderer draws.
     */
    private static final ResourceLocation LAVA_WALL_TEXTURES = new ResourceLocation("essencesmod:textures/entity/lava_wall.png");
    /**
     * The logger is fetched once from EssencesMod when this class initializes and is shared by all
     * instances.
     */
    static Logger logger = EssencesMod.getLogger();
    public RenderLavaWall(RenderManager renderManager)
    {
        // Each renderer gets its own ModelLavaWall, created when the renderer is constructed.
        super(renderManager, new ModelLavaWall(), 0.7F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityLavaWall entity)
    {
        return LAVA_WALL_TEXTURES;
    }
}
