// Stand-in for Minecraft's net.minecraft.client.model.ModelShulkerBullet (not the game): three crossed flat boxes forming a small star-like bullet.
package net.minecraft.client.model;

public class ModelShulkerBullet extends ModelBase
{
    public ModelRenderer bullet;

    public ModelShulkerBullet()
    {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        this.bullet = new ModelRenderer(this, 0, 0);
        this.bullet.func_78789_a(-4.0F, -4.0F, -1.0F, 8, 8, 2);
        this.bullet.func_78789_a(-1.0F, -4.0F, -4.0F, 2, 8, 8);
        this.bullet.func_78789_a(-4.0F, -1.0F, -4.0F, 8, 2, 8);
    }
}
