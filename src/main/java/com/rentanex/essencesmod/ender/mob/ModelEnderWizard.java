/*
 * Builds and animates the client-side model of a figure with two legs, two arms, a head, a body
 * and a five-piece staff. The draw method first recomputes all angles, then renders each part at
 * the given scale. The angle method swings the arms and legs in opposite phase from the walk cycle
 * and adds a slow idle sway to the free arm. It then halves the limb angles and clamps the free
 * arm and both legs to plus or minus 0.4 rad. The staff arm and all staff pieces end every call at
 * fixed angles.
 */
package com.rentanex.essencesmod.ender.mob;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ModelEnderWizard extends ModelBase{

	/**
	 * leg1 is created here in its field initializer, so the constructor only sets its pivot and
	 * box.
	 */
	private final ModelRenderer leg1 = new ModelRenderer(this, 8, 0);
	private final ModelRenderer leg2;
	private final ModelRenderer arm;
	private final ModelRenderer armStaff;
	private final ModelRenderer head;
	private final ModelRenderer body;
	private final ModelRenderer staff1;
	private final ModelRenderer staff2;
	private final ModelRenderer staff3; 
	private final ModelRenderer staff4;
	private final ModelRenderer staff5;
	
	public ModelEnderWizard() {
		// leg1
		this.leg1.func_78793_a(-1.0F, 0.0F, 0.0F);
		this.leg1.func_78789_a(-1.0F, 0.0F, -1.0F, 2, 28, 2);

		// leg2
		leg2 = new ModelRenderer(this, 8, 0);
		this.leg2.func_78793_a(3.0F, 0.0F, 0.0F);
		this.leg2.func_78789_a(-1.0F, 0.0F, -1.0F, 2, 28, 2);

		// right arm
		this.arm = new ModelRenderer(this, 0, 0);
		this.arm.func_78793_a(-4.0F, -14.0F, 0.0F);
		this.arm.func_78789_a(-1.0F, 0.0F, -1.0F, 2, 28, 2);

		// left arm
		this.armStaff = new ModelRenderer(this, 0, 0);
		this.armStaff.func_78793_a(6.0F, -14.0F, 0.0F);
		// No starting angle is set here, because the angle method pins this arm on every call.
		this.armStaff.func_78789_a(-1.0F, 0.0F, -1.0F, 2, 28, 2);

		// head
		this.head = new ModelRenderer(this, 16, 0);
		this.head.func_78793_a(1.0F, -18.0F, 0.0F);
		this.head.func_78789_a(-4.0F, -4.0F, -3.0F, 8, 8, 6);

		// body
		this.body = new ModelRenderer(this, 16, 14);
		this.body.func_78793_a(1.0F, -7.0F, 0.0F);
		this.body.func_78789_a(-4.0F, -7.0F, -2.0F, 8, 14, 4);
		
		// staff1 handle
		this.staff1 = new ModelRenderer(this, 44, 0);
		// All staff pieces share this pivot, so their box offsets stack them into one rigid staff
		// above the shaft.
		this.staff1.func_78793_a(6.0F, -5.0F, -8.0F);
		this.staff1.func_78789_a(-1.0F, -1.0F, -1.0F, 2, 34, 2);
		
		// staff2 tip
		this.staff2 = new ModelRenderer(this, 52, 0);
		this.staff2.func_78793_a(6.0F, -5.0F, -8.0F);
		this.staff2.func_78789_a(-2.0F, -2.0F, -1.0F, 4, 1, 2);
		
		// staff3 gem
		this.staff3 = new ModelRenderer(this, 48, 16);
		this.staff3.func_78793_a(6.0F, -5.0F, -8.0F);
		this.staff3.func_78789_a(-3.0F, -6.0F, -1.0F, 6, 4, 2);
		
		// staff4 top
		this.staff4 = new ModelRenderer(this, 52, 8);
		this.staff4.func_78793_a(6.0F, -5.0F, -8.0F);
		this.staff4.func_78789_a(-2.0F, -7.0F, -1.0F, 4, 1, 2);
		
		// staff5 connector
		this.staff5 = new ModelRenderer(this, 52, 24);
		this.staff5.func_78793_a(6.0F, -5.0F, -8.0F);
		this.staff5.func_78789_a(-1.0F, -5.0F, -2.0F, 2, 2, 4);
	}

	/**
	 * Sets the models various rotation angles then renders the model.
	 */
	public void func_78088_a(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		// Angles are computed before any part is drawn, so this frame's pose uses the current limb
		// swing and age.
		this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entityIn);
		this.leg1.func_78785_a(scale);
		this.leg2.func_78785_a(scale);
		arm.func_78785_a(scale);
		armStaff.func_78785_a(scale);
		head.func_78785_a(scale);
		body.func_78785_a(scale);
		
		staff1.func_78785_a(scale);
		staff2.func_78785_a(scale);
		staff3.func_78785_a(scale);
		staff4.func_78785_a(scale);
		staff5.func_78785_a(scale);
	}

	@Override
	public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn) {
        // Adding pi flips the cosine, so the staff arm swings opposite the free arm.
        this.armStaff.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float)Math.PI) * 2.0F * limbSwingAmount * 0.5F;
        this.arm.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
        this.armStaff.field_78808_h = 0.0F;
        this.arm.field_78808_h = 0.0F;
        // leg2 swings in phase with the free arm and leg1 opposite it, each with an amplitude of
        // 1.4 times limbSwingAmount before halving.
        this.leg2.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.leg1.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        this.leg2.field_78796_g = 0.0F;
        this.leg1.field_78796_g = 0.0F;
        this.leg2.field_78808_h = 0.0F;
        this.leg1.field_78808_h = 0.0F;

        this.armStaff.field_78796_g = 0.0F;
        this.armStaff.field_78808_h = 0.0F;

        this.arm.field_78796_g = 0.0F;
        this.armStaff.field_78796_g = 0.0F;

		// The subtracted term lies between 0 and 0.1. Because the roll was just reset to 0, the
		// free arm's roll stays within -0.1 to 0.
		this.arm.field_78808_h -= MathHelper.func_76134_b(ageInTicks * 0.09F) * 0.05F + 0.05F;
        // Adds a pitch wobble of plus or minus 0.05 rad with a longer period than the roll sway.
        this.arm.field_78795_f -= MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F;

        // Keeps the head visible on every frame.
        this.head.field_78806_j = true;
        
        body.field_78795_f = 0.0F;
        // Halves the gait angles. For example, leg2 at 1.4 becomes 0.7.
        armStaff.field_78795_f *= 0.5f;
        arm.field_78795_f *= 0.5f;
        leg2.field_78795_f *= 0.5f;
        leg1.field_78795_f *= 0.5f;

        // This overrides the swing computed above. The staff arm always ends at -0.2618 rad (about
        // -15 degrees).
        armStaff.field_78795_f = -0.2618F;
        
        // Staff pieces never pitch, so the staff stays upright whatever the limbs do.
        staff1.field_78795_f = 0.0F;
        staff2.field_78795_f = 0.0F;
        staff3.field_78795_f = 0.0F;
        staff4.field_78795_f = 0.0F;
        staff5.field_78795_f = 0.0F;
        
		// Example with limbSwing 0, limbSwingAmount 1 and ageInTicks 0: the arm goes 1.0, then 0.5
		// after halving, then 0.4 after clamping. leg2 goes 1.4, then 0.7, then 0.4, and leg1 ends
		// at -0.4.
		if (arm.field_78795_f > 0.4f)
            arm.field_78795_f = 0.4f;
        if (arm.field_78795_f < -0.4f)
            arm.field_78795_f = -0.4f;
        if (leg2.field_78795_f > 0.4f)
            leg2.field_78795_f = 0.4f;
        if (leg1.field_78795_f > 0.4f)
            leg1.field_78795_f = 0.4f;
        if (leg2.field_78795_f < -0.4f)
            leg2.field_78795_f = -0.4f;
        if (leg1.field_78795_f < -0.4f)
            leg1.field_78795_f = -0.4f;

	}

}
