/*
 * Deals damage that works around high armor, a strong potion effect and invulnerability cooldowns.
 * It also reapplies canceled hurt events on heavily armored players hit by a player holding an
 * EssencesSword.
 */
package com.rentanex.essencesmod;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber
public class EssencesAttack {
	/**
	 * A multipart piece is first replaced by its parent from field_70259_a, so checks and damage
	 * apply to the whole entity.
	 */
	public static void attack(float damage, Entity target,
			DamageSource source) {
		float doDamage = damage;
		if (target instanceof MultiPartEntityPart) {
			target = (Entity) ((MultiPartEntityPart) target).field_70259_a;
		}
		if (target != null && target instanceof EntityLivingBase) {
			// The reductions stack; for example, 50 damage with func_70658_aO above 24 and an
			// effect level above 3 becomes 50 / 25 / 5 = 0.4.
			if (((EntityLivingBase) target).func_70658_aO() > 24) {
				doDamage /= 25.0F;
			}
			if (((EntityLivingBase) target).func_70660_b(MobEffects.field_76429_m) != null
					&& ((EntityLivingBase) target)
							.func_70660_b(MobEffects.field_76429_m)
							.func_76458_c() > 3) {
				doDamage /= 5.0F;
			}
			// When any reduction applied, health is set directly to current minus the reduced
			// amount, without calling func_70097_a.
			if (doDamage != damage) {
				((EntityLivingBase) target).func_70606_j(
						((EntityLivingBase) target).func_110143_aJ() - doDamage);

				// Ignore iframes
				target.field_70172_ad = 0;
				((EntityLivingBase) target).field_70737_aN = 10;
				return;
			}
		}
		target.field_70172_ad = 0;
		// If the normal hit is refused, it retries with DamageSource.field_76380_i at damage /
		// 1.5, then subtracts damage / 2 from health; for example, 30 damage gives 20, then 15.
		// The cooldown is cleared before each attempt, as in the branch above.
		if (!target.func_70097_a(source, damage)) {
			target.field_70172_ad = 0;
			if (!target
					.func_70097_a(DamageSource.field_76380_i, (float) (damage / 1.5))) {
				if ((target instanceof EntityLivingBase)) {
					((EntityLivingBase) target).func_70606_j(
							((EntityLivingBase) target).func_110143_aJ()
									- damage / 2F);
				}
			}
		}
		target.field_70172_ad = 0;
		if ((target instanceof EntityLivingBase)) {
			((EntityLivingBase) target).field_70737_aN = 10;
		}
	}
	
	/**
	 * When a hurt event on a player with armor above 39 was canceled and the attacker is a player
	 * holding an EssencesSword, the damage is applied again with an "infinity" damage source.
	 */
	@SubscribeEvent(receiveCanceled = true)
	public static void onHurt(LivingHurtEvent e) {
		if (e.isCanceled() && e.getEntity() instanceof EntityPlayer && ((EntityPlayer)e.getEntity()).func_70658_aO() > 39) {
			if (e.getSource().func_76346_g() instanceof EntityPlayer && ((EntityPlayer)e.getSource().func_76346_g()).func_184614_ca().func_77973_b() instanceof EssencesSword) {
				// The new damage source names the hurt entity itself, not the attacker.
				e.getEntity().func_70097_a(new EntityDamageSource("infinity", e.getEntityLiving()), e.getAmount());
			}
		}
	}
}
