// Stand-in for Minecraft's net.minecraft.client.model.ModelBlaze (not the game): a head inside twelve rods that circle it in three rings.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;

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
        this.func_78087_a(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F, null);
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

    /** Three rings of four rods, each ring wider and lower than the one above, turning with age. */
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn)
    {
        for (int i = 0; i < 12; i++)
        {
            int ring = i / 4;
            float radius = 7.0F + ring * 2.0F;
            float angle = (ring % 2 == 0 ? 1.0F : -1.0F) * ageInTicks * 0.1F + (i % 4) * (float)Math.PI / 2.0F + ring * 0.4F;
            this.rods[i].field_78800_c = MathHelper.func_76134_b(angle) * radius;
            this.rods[i].field_78797_d = -2.0F + ring * 5.0F + MathHelper.func_76134_b(ageInTicks * 0.25F + i) * 1.5F;
            this.rods[i].field_78798_e = MathHelper.func_76126_a(angle) * radius;
        }
        this.head.field_78796_g = netHeadYaw * 0.017453292F;
        this.head.field_78795_f = headPitch * 0.017453292F;
    }
}
