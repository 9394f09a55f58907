// Stand-in for Minecraft's net.minecraft.entity.ai.EntityLookHelper (not the game): turns a mob to face a point.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.MathHelper;

public class EntityLookHelper {
	private final EntityLiving entity;
	private boolean isLooking;
	private double posX, posY, posZ;

	public EntityLookHelper(EntityLiving entitylivingIn) {
		this.entity = entitylivingIn;
	}

	/**
	 * deltaYaw and deltaPitch are ignored; the game turns the head by at most these per tick,
	 * while here rotation snaps at once.
	 */
	public void func_75651_a(Entity entityIn, float deltaYaw, float deltaPitch) {
		this.posX = entityIn.field_70165_t;
		this.posY = entityIn.field_70163_u + entityIn.func_70047_e();
		this.posZ = entityIn.field_70161_v;
		this.isLooking = true;
	}

	public void func_75649_a() {
		if (!isLooking)
			return;
		isLooking = false;
		double dx = posX - entity.field_70165_t, dy = posY - (entity.field_70163_u + entity.func_70047_e()), dz = posZ - entity.field_70161_v;
		double horizontal = MathHelper.func_76133_a(dx * dx + dz * dz);
		entity.field_70177_z = (float) (MathHelper.func_181159_b(dz, dx) * (180D / Math.PI)) - 90.0F;
		entity.field_70125_A = (float) (-(MathHelper.func_181159_b(dy, horizontal) * (180D / Math.PI)));
	}
}
