package com.rentanex.essencesmod.nether.mob;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Client-only, so server-side code must not load or reference this class.
 */
@SideOnly(Side.CLIENT)
public class ModelFireSkeleton extends ModelBiped
{
    public ModelFireSkeleton()
    {
        // Defaults to no inflation and replaces the four limbs with the thin ones built below.
        this(0.0F, false);
    }

    public ModelFireSkeleton(float modelSize, boolean keepDefaultLimbs)
    {
        // The texture offsets used below (40,16 and 0,16) must fall within the 64 by 32 size
        // passed here.
        super(modelSize, 0.0F, 64, 32);

        // With keepDefaultLimbs true, the four pieces stay as the parent constructor built them.
        if (!keepDefaultLimbs)
        {
            // Each x = -5/x = 5 pair and each x = -2/x = 2 pair shares one texture offset. The
            // second piece of each pair differs only in position and in having field_78809_i set.
            this.field_178723_h = new ModelRenderer(this, 40, 16);
            // modelSize goes to every box, so an inflated model grows all four pieces alike.
            this.field_178723_h.func_78790_a(-1.0F, -2.0F, -1.0F, 2, 12, 2, modelSize);
            this.field_178723_h.func_78793_a(-5.0F, 2.0F, 0.0F);
            this.field_178724_i = new ModelRenderer(this, 40, 16);
            this.field_178724_i.field_78809_i = true;
            this.field_178724_i.func_78790_a(-1.0F, -2.0F, -1.0F, 2, 12, 2, modelSize);
            this.field_178724_i.func_78793_a(5.0F, 2.0F, 0.0F);
            this.field_178721_j = new ModelRenderer(this, 0, 16);
            this.field_178721_j.func_78790_a(-1.0F, 0.0F, -1.0F, 2, 12, 2, modelSize);
            this.field_178721_j.func_78793_a(-2.0F, 12.0F, 0.0F);
            this.field_178722_k = new ModelRenderer(this, 0, 16);
            this.field_178722_k.field_78809_i = true;
            this.field_178722_k.func_78790_a(-1.0F, 0.0F, -1.0F, 2, 12, 2, modelSize);
            this.field_178722_k.func_78793_a(2.0F, 12.0F, 0.0F);
        }
    }

    /**
     * Sets the model's various rotation angles. For bipeds, par1 and par2 are used for animating the movement of arms
     * and legs, where par1 represents the time(so that arms and legs swing back and forth) and par2 represents how
     * "far" arms and legs can swing at most.
     */
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn)
    {
        // The parent sets its angles first. Everything below overwrites or adds to them for the x
        // = ±5 pieces, so this call must stay first.
        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);
        // swing and easedSwing both derive from field_78095_p. At 0 both are 0. At 0.5, swing =
        // sin(π/2) = 1 and easedSwing = sin(0.75π) ≈ 0.707.
        float swing = MathHelper.func_76126_a(this.field_78095_p * (float)Math.PI);
        float easedSwing = MathHelper.func_76126_a((1.0F - (1.0F - this.field_78095_p) * (1.0F - this.field_78095_p)) * (float)Math.PI);
        // The z angles are reset to 0 so the += and -= below start from a known value every frame.
        this.field_178723_h.field_78808_h = 0.0F;
        this.field_178724_i.field_78808_h = 0.0F;
        // The two sides use opposite signs. At swing = 0 the angles are -0.1 and 0.1; at swing = 1
        // they are 0.5 and -0.5.
        this.field_178723_h.field_78796_g = -(0.1F - swing * 0.6F);
        this.field_178724_i.field_78796_g = 0.1F - swing * 0.6F;
        // Both pieces start at -π/2 each frame. The subtraction below lowers this further by
        // swing*1.2 - easedSwing*0.4, about 0.917 when swing = 1.
        this.field_178723_h.field_78795_f = -((float)Math.PI / 2F);
        this.field_178724_i.field_78795_f = -((float)Math.PI / 2F);
        this.field_178723_h.field_78795_f -= swing * 1.2F - easedSwing * 0.4F;
        this.field_178724_i.field_78795_f -= swing * 1.2F - easedSwing * 0.4F;
        // The z sway runs from 0 to 0.1 rad, with the sign mirrored per side. Its period is
        // 2π/0.09, about 70 ticks.
        this.field_178723_h.field_78808_h += MathHelper.func_76134_b(ageInTicks * 0.09F) * 0.05F + 0.05F;
        this.field_178724_i.field_78808_h -= MathHelper.func_76134_b(ageInTicks * 0.09F) * 0.05F + 0.05F;
        // The x bob is ±0.05 rad and mirrored per side. Its period is 2π/0.067, about 94 ticks.
        this.field_178723_h.field_78795_f += MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F;
        this.field_178724_i.field_78795_f -= MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F;
    }

    /**
     * field_78800_c is shifted by +1 for RIGHT or -1 for LEFT only around func_78794_c, then
     * restored.
     */
    public void func_187073_a(float scale, EnumHandSide side)
    {
        float shift = side == EnumHandSide.RIGHT ? 1.0F : -1.0F;
        ModelRenderer modelrenderer = this.func_187074_a(side);
        modelrenderer.field_78800_c += shift;
        modelrenderer.func_78794_c(scale);
        modelrenderer.field_78800_c -= shift;
    }
}
