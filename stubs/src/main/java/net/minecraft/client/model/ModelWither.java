// Stand-in for Minecraft's net.minecraft.client.model.ModelWither (not the game): a spine with shoulders and ribs carrying one large and two small heads.
package net.minecraft.client.model;

public class ModelWither extends ModelBase
{
    public ModelRenderer shoulders;
    public ModelRenderer spine;
    public ModelRenderer ribs;
    public ModelRenderer tail;
    public ModelRenderer[] heads = new ModelRenderer[3];

    public ModelWither(float scale)
    {
        this.field_78090_t = 64;
        this.field_78089_u = 64;
        this.shoulders = new ModelRenderer(this, 0, 16);
        this.shoulders.func_78790_a(-10.0F, 3.9F, -0.5F, 20, 3, 3, scale);
        this.spine = new ModelRenderer(this, 0, 22);
        this.spine.func_78790_a(0.0F, 0.0F, 0.0F, 3, 10, 3, scale);
        this.spine.func_78793_a(-2.0F, 6.9F, -0.5F);
        this.ribs = new ModelRenderer(this, 24, 22);
        this.ribs.func_78790_a(-4.0F, 1.5F, 0.5F, 11, 2, 2, scale);
        this.ribs.func_78790_a(-4.0F, 4.0F, 0.5F, 11, 2, 2, scale);
        this.ribs.func_78790_a(-4.0F, 6.5F, 0.5F, 11, 2, 2, scale);
        this.ribs.func_78793_a(-2.0F, 6.9F, -0.5F);
        this.tail = new ModelRenderer(this, 12, 22);
        this.tail.func_78790_a(0.0F, 0.0F, 0.0F, 3, 6, 3, scale);
        this.tail.func_78793_a(-2.0F, 16.9F, -0.5F);
        // The middle head is the large one; the side heads sit on the shoulder ends.
        this.heads[0] = new ModelRenderer(this, 0, 0);
        this.heads[0].func_78790_a(-4.0F, -4.0F, -4.0F, 8, 8, 8, scale);
        this.heads[1] = new ModelRenderer(this, 32, 0);
        this.heads[1].func_78790_a(-4.0F, -4.0F, -4.0F, 6, 6, 6, scale);
        this.heads[1].func_78793_a(-8.0F, 4.0F, 0.0F);
        this.heads[2] = new ModelRenderer(this, 32, 0);
        this.heads[2].func_78790_a(-4.0F, -4.0F, -4.0F, 6, 6, 6, scale);
        this.heads[2].func_78793_a(10.0F, 4.0F, 0.0F);
    }
}
