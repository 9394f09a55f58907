// Stand-in for Minecraft's net.minecraft.client.model.ModelSkeletonHead (not the game): one eight-pixel head box that turns with yaw and pitch.
package net.minecraft.client.model;

public class ModelSkeletonHead extends ModelBase
{
    public ModelRenderer head;

    public ModelSkeletonHead()
    {
        this.head = new ModelRenderer(this, 0, 0);
        this.head.func_78789_a(-4.0F, -8.0F, -4.0F, 8, 8, 8);
    }
}
