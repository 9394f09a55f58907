package com.rentanex.essencesmod.nether.mob;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A column one block wide and twenty high, as the wall's starting size, made of twenty block
 * sized segments. As the wall shrinks, the segments above its height are hidden.
 */
@SideOnly(Side.CLIENT)
public class ModelLavaWall extends ModelBase {

	private final ModelRenderer[] segments = new ModelRenderer[20];

	public ModelLavaWall() {
		this.field_78090_t = 64;
		this.field_78089_u = 32;

		// Segment 0 stands on the feet at y = 24; each next one is 16 pixels (one block) higher.
		for (int i = 0; i < segments.length; i++) {
			segments[i] = new ModelRenderer(this, 0, 0);
			segments[i].func_78793_a(0.0F, 24.0F - 16.0F * i, 0.0F);
			segments[i].func_78789_a(-8.0F, -16.0F, -8.0F, 16, 16, 16);
		}
	}

	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		for (ModelRenderer r : segments) {
			r.func_78785_a(scale);
		}
	}

	@Override
	public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scaleFactor, Entity entityIn) {
		// A segment shows while any part of it is below the wall's height. Example: at height 10.5
		// segments 0 to 10 show.
		for (int i = 0; i < segments.length; i++) {
			segments[i].field_78806_j = entityIn == null || i < entityIn.field_70131_O;
		}
	}
}
