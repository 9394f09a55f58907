// Stand-in for Minecraft's net.minecraft.client.model.ModelCreeper (not the game): a head on a tall body standing on four short legs.
package net.minecraft.client.model;

public class ModelCreeper extends ModelBase
{
    public ModelRenderer head;
    public ModelRenderer body;
    public ModelRenderer[] legs = new ModelRenderer[4];

    public ModelCreeper()
    {
        this.head = new ModelRenderer(this, 0, 0);
        this.head.func_78789_a(-4.0F, -8.0F, -4.0F, 8, 8, 8);
        this.head.func_78793_a(0.0F, 6.0F, 0.0F);
        this.body = new ModelRenderer(this, 16, 16);
        this.body.func_78789_a(-4.0F, 0.0F, -2.0F, 8, 12, 4);
        this.body.func_78793_a(0.0F, 6.0F, 0.0F);
        for (int i = 0; i < 4; i++)
        {
            this.legs[i] = new ModelRenderer(this, 0, 16);
            this.legs[i].func_78789_a(-2.0F, 0.0F, -2.0F, 4, 6, 4);
            this.legs[i].func_78793_a(i % 2 == 0 ? -2.0F : 2.0F, 18.0F, i < 2 ? 4.0F : -4.0F);
        }
    }
}
