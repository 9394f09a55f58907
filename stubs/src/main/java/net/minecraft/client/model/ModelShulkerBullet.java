// Stand-in for Minecraft's net.minecraft.client.model.ModelShulkerBullet (not the game): three crossed flat boxes forming a small star-like bullet.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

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

    @Override
    public void func_78088_a(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entityIn);
        this.bullet.func_78785_a(scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn)
    {
        this.bullet.field_78796_g = netHeadYaw * 0.017453292F;
        this.bullet.field_78795_f = headPitch * 0.017453292F;
    }
}
