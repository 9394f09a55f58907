// Stand-in for Minecraft's net.minecraft.client.model.ModelPig (not the game): a four-legged body, a head with a snout, and legs that swing while walking.
package net.minecraft.client.model;

public class ModelPig extends ModelBase
{
    public ModelRenderer head;
    public ModelRenderer body;
    public ModelRenderer[] legs = new ModelRenderer[4];

    public ModelPig()
    {
        this.head = new ModelRenderer(this, 0, 0);
        this.head.func_78789_a(-4.0F, -4.0F, -8.0F, 8, 8, 8);
        this.head.func_78789_a(-2.0F, 0.0F, -9.0F, 4, 3, 1);
        this.head.func_78793_a(0.0F, 12.0F, -6.0F);
        // The body box lies along z: ten wide, eight high, sixteen long.
        this.body = new ModelRenderer(this, 28, 8);
        this.body.func_78789_a(-5.0F, -8.0F, -4.0F, 10, 8, 16);
        this.body.func_78793_a(0.0F, 17.0F, -4.0F);
        for (int i = 0; i < 4; i++)
        {
            this.legs[i] = new ModelRenderer(this, 0, 16);
            this.legs[i].func_78789_a(-2.0F, 0.0F, -2.0F, 4, 6, 4);
            this.legs[i].func_78793_a(i % 2 == 0 ? -3.0F : 3.0F, 18.0F, i < 2 ? 7.0F : -5.0F);
        }
    }
}
