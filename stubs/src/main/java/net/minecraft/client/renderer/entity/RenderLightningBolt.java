// Stand-in for Minecraft's net.minecraft.client.renderer.entity.RenderLightningBolt (not the game): the renderer of lightning, which is drawn without a texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.util.ResourceLocation;

public class RenderLightningBolt extends Render<EntityLightningBolt>
{
    public RenderLightningBolt(RenderManager renderManager)
    {
        super(renderManager);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityLightningBolt entity)
    {
        // A bolt is plain coloured lines, so it has no texture.
        return null;
    }
}
