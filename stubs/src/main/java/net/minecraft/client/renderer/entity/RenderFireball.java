// Stand-in for Minecraft's net.minecraft.client.renderer.entity.RenderFireball (not the game): a fireball drawn as the fire charge sprite at a kept scale.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.util.ResourceLocation;

public class RenderFireball extends Render<EntityFireball>
{
    private static final ResourceLocation FIRE_CHARGE = new ResourceLocation("minecraft:textures/items/fireball.png");
    public final float field_77002_a;

    public RenderFireball(RenderManager renderManager, float scale)
    {
        super(renderManager);
        this.field_77002_a = scale;
    }

    @Override
    protected ResourceLocation func_110775_a(EntityFireball entity)
    {
        return FIRE_CHARGE;
    }
}
