// Stand-in for Minecraft's net.minecraft.client.renderer.entity.RenderSnowball (not the game): draws a thrown entity as an item's flat sprite; keeps the item and the item renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.RenderItem;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class RenderSnowball<T extends Entity> extends Render<T>
{
    /** Item sprites come from the block and item texture atlas. */
    private static final ResourceLocation ATLAS = new ResourceLocation("minecraft:textures/atlas/blocks.png");
    public final Item field_177084_a;
    public final RenderItem field_177083_e;

    public RenderSnowball(RenderManager renderManager, Item item, RenderItem itemRenderer)
    {
        super(renderManager);
        this.field_177084_a = item;
        this.field_177083_e = itemRenderer;
    }

    @Override
    protected ResourceLocation func_110775_a(T entity)
    {
        return ATLAS;
    }
}
