/*
 * Builds a model from fixed boxes (a body with two humps, four legs, a tail and a head with ears
 * and two horn chains) and draws it. The constructor creates every part with its box, pivot and
 * texture offset, then attaches the snout, ears, head top and horns to Head and the two hair
 * strips to Tail. On each draw, func_78088_a resets the fixed rotations, passes the animation
 * inputs to func_78087_a and renders the top-level parts, which bring their attached parts with
 * them.
 */
package com.rentanex.essencesmod.nether.mob;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelInfernoBeast extends ModelBase
{
    //fields
    public ModelRenderer Head = new ModelRenderer(this, 0, 0);

    ModelRenderer Body;
    ModelRenderer BodyHump;
    ModelRenderer BodyHump2;
    ModelRenderer sac;
    ModelRenderer TailTop;
    ModelRenderer Tail;
    ModelRenderer TailHair1;
    ModelRenderer TailHair2;

    ModelRenderer HeadTop;
    ModelRenderer Snout;
    ModelRenderer EarL;
    ModelRenderer EarLa;
    ModelRenderer EarR;
    ModelRenderer EarRa;
    ModelRenderer Ring;
    ModelRenderer Horn1;
    ModelRenderer Horn1A;
    ModelRenderer Horn1B;
    ModelRenderer Horn1C;
    ModelRenderer Horn2;
    ModelRenderer Horn2A;
    ModelRenderer Horn2B;
    ModelRenderer Horn2C;



    ModelRenderer Leg0;
    ModelRenderer Leg1;
    ModelRenderer Leg2;
    ModelRenderer Leg3;
    protected float field_78145_g = 8.0F;
    protected float field_78151_h = 4.0F;

    public ModelInfernoBeast()
    {
        this.Body = new ModelRenderer(this, 18, 4);
        this.Body.func_78787_b(128, 64);
        this.Body.func_78789_a(-6F, -5F, -5F, 12, 10, 10);
        this.Body.func_78793_a(0F, 8F, 4F);

        // BodyHump's pivot sits 9 units ahead of Body on z (-5 against 4), and its box is one unit
        // wider on each side (14 against 12).
        this.BodyHump = new ModelRenderer(this, 62, 9);
        this.BodyHump.func_78787_b(128, 64);
        this.BodyHump.func_78789_a(-7F, -5.02F, -6.5F, 14, 10, 13);
        this.BodyHump.func_78793_a(0F, 8.01F, -5F);

        this.BodyHump2 = new ModelRenderer(this, 71, 34);
        this.BodyHump2.func_78787_b(128, 64);
        this.BodyHump2.func_78789_a(-5.5F, -3.02F, -5F, 11, 6, 10);
        this.BodyHump2.func_78793_a(0F, 7.200001F, 1F);

        // sac is a small 3 by 3 by 2 box, and func_78088_a turns it by -π about two axes.
        this.sac = new ModelRenderer(this, 64, 5);
        this.sac.func_78787_b(128, 64);
        this.sac.func_78789_a(-1.5F, -1.5F, -1F, 3, 3, 2);
        this.sac.func_78793_a(0F, 14F, 6.983971F);

        this.TailTop = new ModelRenderer(this, 32, 49);
        this.TailTop.func_78787_b(128, 64);
        this.TailTop.func_78789_a(-1F, -0.5F, 0F, 2, 1, 1);
        this.TailTop.func_78793_a(0F, 4.1F, 8.999999F);

        // Tail and TailTop share a pivot near z = 9, and the flat hair strips attached to Tail are
        // placed against Tail's pivot.
        this.Tail = new ModelRenderer(this, 27, 51);
        this.Tail.func_78787_b(128, 64);
        this.Tail.func_78789_a(-0.5F, -0.5F, -5.7F, 1, 1, 6);
        this.Tail.func_78793_a(0F, 4F, 9F);

        this.TailHair1 = new ModelRenderer(this, 23, 52);
        this.TailHair1.func_78787_b(128, 64);
        this.TailHair1.func_78789_a(-1F, 0F, -4F, 2, 0, 3);
        this.TailHair1.func_78793_a(0F, -0.1F, -4.64188F);

        // TailHair2 repeats TailHair1 apart from a near-zero x, so the two strips differ only by
        // the opposite roll set in func_78088_a.
        this.TailHair2 = new ModelRenderer(this, 23, 52);
        this.TailHair2.func_78787_b(128, 64);
        this.TailHair2.func_78789_a(-1F, 0F, -4F, 2, 0, 3);
        this.TailHair2.func_78793_a(2.010928E-07F, -0.1F, -4.64188F);

        // Each leg is 12 tall from pivot height 13, so its lower end reaches 25; pivots at x ±4
        // and z ±7 put one leg at each corner, and each leg reads a different texture offset.
        this.Leg0 = new ModelRenderer(this, 0, 32);
        this.Leg0.func_78787_b(128, 64);
        this.Leg0.func_78789_a(-2F, 0F, -2F, 4, 12, 4);
        this.Leg0.func_78793_a(-4F, 13F, -7F);

        this.Leg1 = new ModelRenderer(this, 24, 32);
        this.Leg1.func_78787_b(128, 64);
        this.Leg1.func_78789_a(-2F, 0F, -2F, 4, 12, 4);
        this.Leg1.func_78793_a(4F, 13F, -7F);

        this.Leg2 = new ModelRenderer(this, 40, 32);
        this.Leg2.func_78787_b(128, 64);
        this.Leg2.func_78789_a(-2F, 0F, -2F, 4, 12, 4);
        this.Leg2.func_78793_a(4F, 13F, 7F);

        this.Leg3 = new ModelRenderer(this, 0, 16);
        this.Leg3.func_78787_b(128, 64);
        this.Leg3.func_78789_a(-2F, 0F, -2F, 4, 12, 4);
        this.Leg3.func_78793_a(-4F, 13F, 7F);

        // This replaces the Head made by the field initializer, and the child parts below are
        // positioned against its pivot (0, 5, -13).
        this.Head = new ModelRenderer(this, 0, 0);
        this.Head.func_78787_b(128, 64);
        this.Head.func_78789_a(-4F, -4F, -3F, 8, 8, 6);
        this.Head.func_78793_a(0F, 5F, -13F);

        this.Snout = new ModelRenderer(this, 49, 50);
        this.Snout.func_78787_b(128, 64);
        this.Snout.func_78789_a(-2F, -2F, -1.5F, 4, 4, 3);
        this.Snout.func_78793_a(0F, 3F, -2.5F);

        // The ears mirror each other across x = 0: EarL is at -5.5 and EarR at 5.5, with the small
        // EarLa and EarRa one unit further in.
        this.EarL = new ModelRenderer(this, 39, 53);
        this.EarL.func_78787_b(128, 64);
        this.EarL.func_78789_a(-1.5F, -1F, -0.5F, 3, 2, 1);
        this.EarL.func_78793_a(-5.5F, -1.5F, 1F);

        this.EarLa = new ModelRenderer(this, 45, 50);
        this.EarLa.func_78787_b(128, 64);
        this.EarLa.func_78789_a(-0.5F, -0.5F, -0.5F, 1, 1, 1);
        this.EarLa.func_78793_a(-4.5F, -0.04F, 0.69718F);

        this.EarR = new ModelRenderer(this, 39, 53);
        this.EarR.func_78787_b(128, 64);
        this.EarR.func_78789_a(-1.5F, -1F, -0.5F, 3, 2, 1);
        this.EarR.func_78793_a(5.5F, -1.5F, 1F);

        this.EarRa = new ModelRenderer(this, 41, 50);
        this.EarRa.func_78787_b(128, 64);
        this.EarRa.func_78789_a(-0.5F, -0.5F, -0.5F, 1, 1, 1);
        this.EarRa.func_78793_a(4.5F, -0.04F, 0.69718F);

        this.Ring = new ModelRenderer(this, 65, 53);
        this.Ring.func_78787_b(128, 64);
        this.Ring.func_78789_a(-2F, -2F, -0.1F, 4, 4, 0);
        this.Ring.func_78793_a(0F, 3F, -4.1F);

        this.HeadTop = new ModelRenderer(this, 5, 5);
        this.HeadTop.func_78787_b(128, 64);
        this.HeadTop.func_78789_a(-3F, -1.5F, -1.5F, 6, 3, 3);
        this.HeadTop.func_78793_a(0F, -4F, 0F);

        // The two horn chains mirror each other. Horn1's 6-wide box starts at its pivot x = 3 and
        // covers 3 to 9, while Horn2 starts at -9 and covers -9 to -3. The A, B and C pieces of
        // each chain then step outward and up to x ±12.36, y -6.99.
        this.Horn1 = new ModelRenderer(this, 22, 0);
        this.Horn1.func_78787_b(128, 64);
        this.Horn1.func_78789_a(0F, -1F, -1F, 6, 2, 2);
        this.Horn1.func_78793_a(3F, -4F, -0F);

        this.Horn1A = new ModelRenderer(this, 38, 0);
        this.Horn1A.func_78787_b(128, 64);
        this.Horn1A.func_78789_a(-1F, -1F, -1F, 2, 2, 2);
        this.Horn1A.func_78793_a(9.964239F, -4.87F, 0F);

        this.Horn1B = new ModelRenderer(this, 46, 0);
        this.Horn1B.func_78787_b(128, 64);
        this.Horn1B.func_78789_a(-0.5F, -1F, -1F, 1, 2, 2);
        this.Horn1B.func_78793_a(11.40985F, -5.9427986F, 0F);

        this.Horn1C = new ModelRenderer(this, 52, 1);
        this.Horn1C.func_78787_b(128, 64);
        this.Horn1C.func_78789_a(-0.5F, -1F, -0.5F, 1, 2, 1);
        this.Horn1C.func_78793_a(12.35614F, -6.993765F, 0F);

        this.Horn2 = new ModelRenderer(this, 22, 0);
        this.Horn2.func_78787_b(128, 64);
        this.Horn2.func_78789_a(0F, -1F, -1F, 6, 2, 2);
        this.Horn2.func_78793_a(-9F, -4F, 0F);

        this.Horn2A = new ModelRenderer(this, 38, 0);
        this.Horn2A.func_78787_b(128, 64);
        this.Horn2A.func_78789_a(-1F, -1F, -1F, 2, 2, 2);
        this.Horn2A.func_78793_a(-9.964239F, -4.87F, 0F);

        this.Horn2B = new ModelRenderer(this, 46, 0);
        this.Horn2B.func_78787_b(128, 64);
        this.Horn2B.func_78789_a(-0.5F, -1F, -1F, 1, 2, 2);
        this.Horn2B.func_78793_a(-11.40985F, -5.9427986F, 0F);

        this.Horn2C = new ModelRenderer(this, 52, 1);
        this.Horn2C.func_78787_b(128, 64);
        this.Horn2C.func_78789_a(-0.5F, -1F, -0.5F, 1, 2, 1);
        this.Horn2C.func_78793_a(-12.35614F, -6.993765F, 0F);

        //set children
        this.Head.func_78792_a(this.Snout);
        this.Head.func_78792_a(this.EarL);
        this.Head.func_78792_a(this.EarLa);

        this.Head.func_78792_a(this.EarR);
        this.Head.func_78792_a(this.EarRa);
        this.Head.func_78792_a(this.HeadTop);

        this.Head.func_78792_a(this.Horn1);
        this.Head.func_78792_a(this.Horn1A);
        this.Head.func_78792_a(this.Horn1B);
        this.Head.func_78792_a(this.Horn1C);

        this.Head.func_78792_a(this.Horn2);
        this.Head.func_78792_a(this.Horn2A);
        this.Head.func_78792_a(this.Horn2B);
        this.Head.func_78792_a(this.Horn2C);

        // Only Head and Tail receive children, and func_78088_a renders those two and the other
        // top-level parts, so a new part appears only if it is attached here or rendered there.
        this.Tail.func_78792_a(this.TailHair1);
        this.Tail.func_78792_a(this.TailHair2);

    }

    /**
     * Sets the fixed rotations of the body parts, applies the rotation angles and renders the model.
     */
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // Angles are in radians: 1.570796 is π/2 to six places, turning Body and BodyHump a
        // quarter turn about x, and 1.308997 is 5π/12, or 75 degrees.
        this.Body.field_78795_f = 1.570796F;
        this.BodyHump.field_78795_f = 1.570796F;
        this.BodyHump2.field_78795_f = 1.308997F;
        // -3.821371E-15 is zero at float precision and -3.141593 is -π, so sac and Tail are each
        // given a half turn about two axes.
        this.sac.field_78795_f = -3.821371E-15F;
        this.sac.field_78796_g = -3.141593F;
        this.sac.field_78808_h = -3.141593F;
        // 0.2032792 radians is about 11.6 degrees; all four ear pieces get the same value, so the
        // pair stays mirrored.
        this.EarL.field_78795_f = 0.2032792F;
        this.EarLa.field_78795_f = 0.2032792F;
        this.EarR.field_78795_f = 0.2032792F;
        this.EarRa.field_78795_f = 0.2032792F;
        this.Tail.field_78795_f = -2.0F;
        this.Tail.field_78796_g = -3.141593F;
        this.Tail.field_78808_h = -3.141593F;

        // The hair strips roll in opposite directions, -2.280276 and 2.432113, which spreads them
        // apart.
        this.TailHair1.field_78808_h = -2.280276F;
        this.TailHair2.field_78808_h = 2.432113F;



        // The fixed angles are written on every call before func_78087_a runs, so func_78087_a can
        // adjust them for this draw and the next call restores them.
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        // Only top-level parts are rendered here; the parts attached to Head and Tail come with
        // them, and the same scale is passed to each.
        this.Head.func_78785_a(scale);
        this.Body.func_78785_a(scale);
        this.BodyHump.func_78785_a(scale);
        BodyHump2.func_78785_a(scale);
        sac.func_78785_a(scale);
        this.Leg0.func_78785_a(scale);
        this.Leg1.func_78785_a(scale);
        this.Leg2.func_78785_a(scale);
        this.Leg3.func_78785_a(scale);
        this.TailTop.func_78785_a(scale);
        this.Tail.func_78785_a(scale);

    }

}
