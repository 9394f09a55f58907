// Stand-in for Minecraft's net.minecraft.client.model.ModelCreeper (not the game): a head on a tall body standing on four short legs.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;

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

    @Override
    public void func_78088_a(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entityIn);
        for (ModelRenderer part : this.field_78092_r)
        {
            part.func_78785_a(scale);
        }
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn)
    {
        this.head.field_78796_g = netHeadYaw * 0.017453292F;
        this.head.field_78795_f = headPitch * 0.017453292F;
        for (int i = 0; i < 4; i++)
        {
            float phase = (i == 0 || i == 3) ? 0.0F : (float)Math.PI;
            this.legs[i].field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + phase) * 1.4F * limbSwingAmount;
        }
    }
}
