package com.rentanex.essencesmod.ender.mob;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The carried block is drawn as a plain block, so there is no model; the shadow of 0.5 matches
 * its one block size.
 */
@SideOnly(Side.CLIENT)
public class RenderTelekinesisBlock extends Render<EntityTelekinesisBlock>
{
    private static final ResourceLocation BLOCK_TEXTURES = new ResourceLocation("essencesmod:textures/entity/telekinesis_block.png");

    public RenderTelekinesisBlock(RenderManager renderManagerIn)
    {
        super(renderManagerIn);
        this.field_76989_e = 0.5F;
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityTelekinesisBlock entity)
    {
        return BLOCK_TEXTURES;
    }
}
