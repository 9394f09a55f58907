// Stand-in for Minecraft's net.minecraft.client.renderer.entity.RenderWitherSkull (not the game): a wither skull drawn as one skeleton head box with the wither's texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelSkeletonHead;
import net.minecraft.entity.projectile.EntityWitherSkull;
import net.minecraft.util.ResourceLocation;

public class RenderWitherSkull extends Render<EntityWitherSkull>
{
    private static final ResourceLocation WITHER_TEXTURES = new ResourceLocation("minecraft:textures/entity/wither/wither.png");
    private final ModelSkeletonHead skeletonHeadModel = new ModelSkeletonHead();

    public RenderWitherSkull(RenderManager renderManager)
    {
        super(renderManager);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityWitherSkull entity)
    {
        return WITHER_TEXTURES;
    }
}
