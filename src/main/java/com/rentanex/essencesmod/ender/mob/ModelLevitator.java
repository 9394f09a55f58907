package com.rentanex.essencesmod.ender.mob;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A one block shell (the entity is 1 by 1) of a lower half and a lid, with a head inside. The lid
 * lifts with the entity's peek tick; the head is drawn and turned by RenderLevitator's head layer.
 */
@SideOnly(Side.CLIENT)
public class ModelLevitator extends ModelBase {

	private final ModelRenderer base;
	private final ModelRenderer lid;
	public final ModelRenderer head;

	public ModelLevitator() {
		this.field_78090_t = 64;
		this.field_78089_u = 64;

		// The feet are at y = 24, so the 8 high base fills the lower half block.
		base = new ModelRenderer(this, 0, 0);
		base.func_78793_a(0.0F, 24.0F, 0.0F);
		base.func_78789_a(-8.0F, -8.0F, -8.0F, 16, 8, 16);

		// Closed, the lid fills the upper half block and hides the head.
		lid = new ModelRenderer(this, 0, 24);
		lid.func_78793_a(0.0F, 24.0F, 0.0F);
		lid.func_78789_a(-8.0F, -16.0F, -8.0F, 16, 8, 16);

		// The head sits on the base, inside the closed shell.
		head = new ModelRenderer(this, 0, 48);
		head.func_78793_a(0.0F, 16.0F, 0.0F);
		head.func_78789_a(-3.0F, -6.0F, -3.0F, 6, 6, 6);
	}

	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		base.func_78785_a(scale);
		lid.func_78785_a(scale);
	}

	@Override
	public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scaleFactor, Entity entityIn) {
		// The peek tick runs from -10 to 10 and its size is how far open the shell is: at 10 the
		// lid is 8 pixels up and the head shows.
		if (entityIn instanceof EntityLevitator) {
			lid.field_78797_d = 24.0F - Math.abs(((EntityLevitator) entityIn).getPeekTick()) * 0.8F;
		}
	}
}
