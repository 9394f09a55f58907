/*
 * Builds and animates a client-side model of a thin figure holding a staff and carrying two
 * six-piece wings, drawn from a 64x64 texture. The constructor sets every part's pivot, box and
 * starting angle. The rotation-angle method then rewrites only the wings' yaw and roll from the
 * entity's age, and the draw method renders each part at the given scale. Every piece of a wing
 * shares one pivot, so each wing turns as a single fan. The two wings stay mirror images because
 * their yaws always add up to pi.
 */
package com.rentanex.essencesmod.ender.mob;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ModelEnderMystic extends ModelBase {

	/**
	 * Each limb, the head and the body are separate renderers with their own pivots. None is
	 * attached as a child of another, so each one's angles are independent.
	 */
	private final ModelRenderer leg1;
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

	private final ModelRenderer wing11;
	private final ModelRenderer wing12;
	private final ModelRenderer wing13;
	private final ModelRenderer wing14;
	private final ModelRenderer wing15;
	private final ModelRenderer wing16;

	private final ModelRenderer wing21;
	private final ModelRenderer wing22;
	private final ModelRenderer wing23;
	private final ModelRenderer wing24;
	private final ModelRenderer wing25;
	private final ModelRenderer wing26;

	/**
	 * These group the pieces of each wing so they can be drawn and animated in a loop. They hold
	 * the same objects as the wingNN fields, not copies.
	 */
	private final ModelRenderer[] wing1;
	private final ModelRenderer[] wing2;

	/**
	 * Peak swing of each wing in radians, which is 20 degrees.
	 */
	private final float wingSwing = 0.34906584F;

	public ModelEnderMystic() {
		// Texture sheet size of 64x64. Every texture offset below, up to (22, 48), must fall
		// inside this sheet.
		this.field_78090_t = 64;
		this.field_78089_u = 64;

		leg1 = new ModelRenderer(this, 8, 0);
		leg1.func_78793_a(-1.0F, 0.0F, 0.0F);
		leg1.func_78789_a(-1.0F, 0.0F, -1.0F, 2, 28, 2);

		leg2 = new ModelRenderer(this, 8, 0);
		leg2.func_78793_a(3.0F, 0.0F, 0.0F);
		leg2.func_78789_a(-1.0F, 0.0F, -1.0F, 2, 28, 2);

		arm = new ModelRenderer(this, 0, 0);
		arm.func_78793_a(-4.0F, -14.0F, 0.0F);
		arm.func_78789_a(-1.0F, 0.0F, -1.0F, 2, 28, 2);

		armStaff = new ModelRenderer(this, 0, 0);
		armStaff.func_78793_a(6.0F, -14.0F, 0.0F);
		// The staff arm is tilted by -0.2618 rad (about -15 degrees), and nothing in this class
		// changes it afterwards.
		armStaff.field_78795_f = -0.2618F;
		armStaff.func_78789_a(-1.0F, 0.0F, -1.0F, 2, 28, 2);

		head = new ModelRenderer(this, 16, 0);
		head.func_78793_a(1.0F, -18.0F, 0.0F);
		head.func_78789_a(-4.0F, -4.0F, -3.0F, 8, 8, 6);

		body = new ModelRenderer(this, 16, 14);
		body.func_78793_a(1.0F, -7.0F, 0.0F);
		// The trailing 0.0F adds no extra size, so this box is the same as a plain box call.
		body.func_78790_a(-4.0F, -7.0F, -2.0F, 8, 14, 4, 0.0F);

		staff1 = new ModelRenderer(this, 44, 0);
		// All five staff pieces share this pivot, so their box offsets stack them into one rigid
		// staff. The shaft runs from y=-1 to 33, and the crossbar, gem, cap and connector sit
		// between y=-7 and -1 above it.
		staff1.func_78793_a(6.0F, -5.0F, -8.0F);
		staff1.func_78789_a(-1.0F, -1.0F, -1.0F, 2, 34, 2);

		staff2 = new ModelRenderer(this, 52, 0);
		staff2.func_78793_a(6.0F, -5.0F, -8.0F);
		staff2.func_78789_a(-2.0F, -2.0F, -1.0F, 4, 1, 2);

		staff3 = new ModelRenderer(this, 48, 32);
		staff3.func_78793_a(6.0F, -5.0F, -8.0F);
		staff3.func_78789_a(-3.0F, -6.0F, -1.0F, 6, 4, 2);

		staff4 = new ModelRenderer(this, 52, 8);
		staff4.func_78793_a(6.0F, -5.0F, -8.0F);
		staff4.func_78790_a(-2.0F, -7.0F, -1.0F, 4, 1, 2, 0.0F);

		staff5 = new ModelRenderer(this, 52, 16);
		staff5.func_78793_a(6.0F, -5.0F, -8.0F);
		staff5.func_78789_a(-1.0F, -5.0F, -2.0F, 2, 2, 4);

		wing11 = new ModelRenderer(this, 0, 32);
		// Wing pivot at (0, -6, 0) with a starting yaw of 0.6981 rad (40 degrees). The
		// rotation-angle method replaces this yaw on every call.
		wing11.func_78793_a(0, -6, 0);
		wing11.field_78796_g = 0.6981F;
		wing11.func_78789_a(-10.0F, -2.0F, 0.0F, 8, 4, 1);

		wing12 = new ModelRenderer(this, 0, 40);
		wing12.func_78793_a(0, -6, 0);
		wing12.field_78796_g = 0.6981F;
		wing12.func_78789_a(-12.0F, -5.0F, 0.0F, 9, 3, 1);

		wing13 = new ModelRenderer(this, 0, 48);
		wing13.func_78793_a(0, -6, 0);
		wing13.field_78796_g = 0.6981F;
		wing13.func_78789_a(-15.0F, -7.0F, 0.0F, 10, 2, 1);

		wing14 = new ModelRenderer(this, 22, 32);
		wing14.func_78793_a(0, -6, 0);
		wing14.field_78796_g = 0.6981F;
		wing14.func_78789_a(-19.0F, -9.0F, 0.0F, 11, 2, 1);

		wing15 = new ModelRenderer(this, 22, 40);
		wing15.func_78793_a(0, -6, 0);
		wing15.field_78796_g = 0.6981F;
		wing15.func_78789_a(-12.0F, 2.0F, 0.0F, 8, 3, 1);

		wing16 = new ModelRenderer(this, 22, 48);
		wing16.func_78793_a(0, -6, 0);
		wing16.field_78796_g = 0.6981F;
		wing16.func_78789_a(-13.0F, 5.0F, 0.0F, 7, 2, 1);

		wing21 = new ModelRenderer(this, 0, 32);
		wing21.func_78793_a(0, -6, 0);
		// The second wing reuses the first wing's boxes and texture offsets. Its starting yaw of
		// 2.4435 rad (140 degrees) is pi minus the first wing's yaw, which mirrors it.
		wing21.field_78796_g = 2.4435F;
		wing21.func_78789_a(-10.0F, -2.0F, 0.0F, 8, 4, 1);

		wing22 = new ModelRenderer(this, 0, 40);
		wing22.func_78793_a(0, -6, 0);
		wing22.field_78796_g = 2.4435F;
		wing22.func_78789_a(-12.0F, -5.0F, 0.0F, 9, 3, 1);

		wing23 = new ModelRenderer(this, 0, 48);
		wing23.func_78793_a(0, -6, 0);
		wing23.field_78796_g = 2.4435F;
		wing23.func_78789_a(-15.0F, -7.0F, 0.0F, 10, 2, 1);

		wing24 = new ModelRenderer(this, 22, 32);
		wing24.func_78793_a(0, -6, 0);
		wing24.field_78796_g = 2.4435F;
		wing24.func_78789_a(-19.0F, -9.0F, 0.0F, 11, 2, 1);

		wing25 = new ModelRenderer(this, 22, 40);
		wing25.func_78793_a(0, -6, 0);
		wing25.field_78796_g = 2.4435F;
		wing25.func_78789_a(-12.0F, 2.0F, 0.0F, 8, 3, 1);

		wing26 = new ModelRenderer(this, 22, 48);
		wing26.func_78793_a(0, -6, 0);
		wing26.field_78796_g = 2.4435F;
		wing26.func_78789_a(-13.0F, 5.0F, 0.0F, 7, 2, 1);

		wing1 = new ModelRenderer[] { wing11, wing12, wing13, wing14, wing15, wing16 };
		wing2 = new ModelRenderer[] { wing21, wing22, wing23, wing24, wing25, wing26 };
	}

	/**
	 * Draws parts only and computes no angles itself. The wings show whatever yaw func_78087_a
	 * last set, or the constructor's values before its first call.
	 */
	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		leg1.func_78785_a(scale);
		leg2.func_78785_a(scale);
		arm.func_78785_a(scale);
		armStaff.func_78785_a(scale);
		head.func_78785_a(scale);
		body.func_78785_a(scale);
		staff1.func_78785_a(scale);
		staff2.func_78785_a(scale);
		staff3.func_78785_a(scale);
		staff4.func_78785_a(scale);
		staff5.func_78785_a(scale);

		for (ModelRenderer r : wing1) {
			r.func_78785_a(scale);
		}
		for (ModelRenderer r : wing2) {
			r.func_78785_a(scale);
		}
	}

	@Override
	public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scaleFactor, Entity entityIn) {
		// Both wings flap in opposite directions around their resting yaw
		for (ModelRenderer r : wing1) {
			// Roll is reset on every call, so wing pieces never tilt sideways.
			r.field_78808_h = 0;
			// The sine has a period of 40 ticks. At ageInTicks=10, sin(pi/2)=1, so the yaw is
			// 0.698+0.349=1.047 rad (60 degrees). At ageInTicks=30 it is 0.349 rad (20 degrees).
			r.field_78796_g = 0.6981317F + (float) Math.sin(ageInTicks / 20.0F * Math.PI) * wingSwing;
		}
		for (ModelRenderer r : wing2) {
			r.field_78808_h = 0;
			// Negating the sine keeps this yaw plus the first wing's yaw equal to
			// 2.443461+0.6981317, which is pi. At ageInTicks=10 the yaw is 2.094 rad (120
			// degrees).
			r.field_78796_g = 2.443461F + (float) -Math.sin(ageInTicks / 20.0F * Math.PI) * wingSwing;
		}
	}
}
