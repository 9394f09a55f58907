package com.rentanex.essencesmod.ender.mob;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The carried block is drawn as a plain block, a cube of one block with its texture; the shadow
 * of 0.5 matches its one block size.
 */
@SideOnly(Side.CLIENT)
public class RenderTelekinesisBlock extends Render<EntityTelekinesisBlock>
{
    private static final ResourceLocation BLOCK_TEXTURES = new ResourceLocation("essencesmod:textures/entity/telekinesis_block.png");
    private final ModelRenderer cube = new ModelRenderer(new ModelBase() {}, 0, 0);

    public RenderTelekinesisBlock(RenderManager renderManagerIn)
    {
        super(renderManagerIn);
        this.field_76989_e = 0.5F;
        // 16 pixels a side, standing on the entity's position.
        this.cube.func_78789_a(-8.0F, 0.0F, -8.0F, 16, 16, 16);
    }

    @Override
    public void func_76986_a(EntityTelekinesisBlock entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float)x, (float)y, (float)z);
        this.func_180548_c(entity);
        this.cube.func_78785_a(0.0625F);
        GlStateManager.func_179121_F();
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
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
