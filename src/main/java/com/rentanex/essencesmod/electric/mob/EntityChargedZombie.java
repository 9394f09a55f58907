package com.rentanex.essencesmod.electric.mob;

import com.rentanex.essencesmod.EssencesDamageSource;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMob;
import com.rentanex.essencesmod.ModItems;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/**
 * Electric zombie: walks straight at its target, shocks it on touch, and now and then calls a
 * small lightning strike down on it from range.
 */
public class EntityChargedZombie extends EssencesMob {

	private int attackTimer = 0;
	private int lightningTimer = 60;

	public EntityChargedZombie(World worldIn) {
		super(worldIn, 1, 40, 1.6f, 0.6f, 24f, "electric");
		this.func_70105_a(0.6F, 1.95F);
	}

	protected void func_110147_ax() {
		super.func_110147_ax();
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(40.0f);
		this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(24.0f);
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.27);
	}

	@Override
	protected int func_70693_a(EntityPlayer player) {
		return 12;
	}

	@Override
	public EnumCreatureAttribute func_70668_bt() {
		return EnumCreatureAttribute.UNDEAD;
	}

	@Override
	public void func_70636_d() {
		if (!this.func_130014_f_().field_72995_K && this.revengeTargetReal != null && !this.revengeTargetReal.field_70128_L) {
			int dif = this.func_130014_f_().func_175659_aa().func_151525_a();
			double distance = this.func_70032_d(this.revengeTargetReal);

			// A touch within 2 blocks, at most once every 20 ticks: a 0.5 mob hit plus 3 to
			// 3 + dif electric damage.
			if (this.attackTimer <= 0 && distance < 2.0) {
				this.revengeTargetReal.func_70097_a(DamageSource.func_76358_a(this), 0.5f);
				EssencesMisc.attack(3.0f + this.func_70681_au().nextFloat() * dif, this.revengeTargetReal, EssencesDamageSource.TOUCH_ELECTRICITY);
				this.attackTimer = 20;
			}
			else {
				this.attackTimer--;
			}

			// From 4 to 16 blocks away the zombie strikes its target with a weak lightning every
			// 100 to 140 ticks, scattered by a tenth of the distance.
			if (this.lightningTimer <= 0 && distance > 4.0 && distance < 16.0) {
				EssencesMisc.createFakeLightning(this.func_130014_f_(),
						this.revengeTargetReal.field_70165_t + this.func_70681_au().nextGaussian() * distance / 10.0,
						this.revengeTargetReal.field_70163_u,
						this.revengeTargetReal.field_70161_v + this.func_70681_au().nextGaussian() * distance / 10.0,
						this, 4.0f + dif * 2.0f, 0.12f + dif * 0.04f, 30, 8.0f, 1.5f, e -> !this.isFriend(e));
				this.lightningTimer = 100 + this.func_70681_au().nextInt(41);
			}
			else {
				this.lightningTimer--;
			}

			// Straight at the target, refreshed every 10 ticks.
			if (this.field_70173_aa % 10 == 0) {
				this.func_70661_as().func_75484_a(this.func_70661_as().func_75494_a(this.revengeTargetReal), 1.0);
			}
			this.func_70671_ap().func_75651_a(this.revengeTargetReal, 30f, 30f);
		}
		super.func_70636_d();
	}

	@Override
	protected boolean isFriend(Entity entity) {
		// Undead are friends, as they are to the charged skeleton.
		return super.isFriend(entity) || (entity instanceof EntityLivingBase && ((EntityLivingBase)entity).func_70668_bt().equals(EnumCreatureAttribute.UNDEAD));
	}

	/**
	 * Lightning made this mob, so it does nothing more to it.
	 */
	@Override
	public void func_70077_a(EntityLightningBolt bolt) {
	}

	@Override
	public void func_70645_a(DamageSource cause) {
		super.func_70645_a(cause);

		int looting = this.getLootingLevel(cause);

		// Paired by index with the chances below. Player kills drop 1 to 3 lightning fragments.
		this.drops = new ItemStack[] {
				new ItemStack(ModItems.lightningFragment, cause.func_76346_g() instanceof EntityPlayer ? this.func_70681_au().nextInt(3)+1 : 1),
				new ItemStack(Items.field_151137_ax, this.func_70681_au().nextInt(3+looting)+1),
				new ItemStack(Items.field_151042_j, 1)
		};

		this.dropChances = new float[] {
				cause.func_76346_g() instanceof EntityPlayer ? 1 : 0.25f,
				0.8f,
				0.1f + 0.05f * looting
		};
	}
}
