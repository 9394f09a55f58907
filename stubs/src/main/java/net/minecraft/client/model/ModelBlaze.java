// Stand-in for Minecraft's net.minecraft.client.model.ModelBlaze (not the game): a head inside twelve rods that circle it in three rings.
package net.minecraft.client.model;

public class ModelBlaze extends ModelBase
{
    public ModelRenderer head;
    public ModelRenderer[] rods = new ModelRenderer[12];

    public ModelBlaze()
    {
        for (int i = 0; i < 12; i++)
        {
            this.rods[i] = new ModelRenderer(this, 0, 16);
            this.rods[i].func_78789_a(0.0F, 0.0F, 0.0F, 2, 8, 2);
        }
        this.head = new ModelRenderer(this, 0, 0);
        this.head.func_78789_a(-4.0F, -4.0F, -4.0F, 8, 8, 8);
    }
}
