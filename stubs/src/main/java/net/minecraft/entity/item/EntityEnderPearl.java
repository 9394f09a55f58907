// Stand-in for Minecraft's net.minecraft.entity.item.EntityEnderPearl (not the game): a thrown pearl that moves its thrower to where it lands.
package net.minecraft.entity.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityEnderPearl extends EntityThrowable {
	public EntityEnderPearl(World worldIn) {
		super(worldIn);
	}

	public EntityEnderPearl(World worldIn, EntityLivingBase throwerIn) {
		super(worldIn, throwerIn);
	}

	public EntityEnderPearl(World worldIn, double x, double y, double z) {
		super(worldIn, x, y, z);
	}

	@Override
	protected void func_70184_a(RayTraceResult result) {
		EntityLivingBase thrower = this.func_85052_h();
		if (result.field_72308_g != null)
			result.field_72308_g.func_70097_a(DamageSource.func_76356_a(this, thrower), 0.0F);
		if (!this.field_70170_p.field_72995_K) {
			// Minecraft fires an ender teleport event, may spawn an endermite and deals fall
			// damage only to a player thrower; this stub does none of these.
			if (thrower != null) {
				thrower.func_70634_a(this.field_70165_t, this.field_70163_u, this.field_70161_v);
				thrower.field_70143_R = 0.0F;
				thrower.func_70097_a(DamageSource.field_76379_h, 5.0F);
			}
			this.func_70106_y();
		}
	}
}
