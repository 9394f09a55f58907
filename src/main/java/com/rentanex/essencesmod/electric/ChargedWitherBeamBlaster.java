/*
 * Fires an instant beam along the player's look direction. When field_72995_K is false it draws a
 * 40-long line of explosion particles. On every call it then rolls a damage value, takes the
 * entities in an 80-wide cube around the player and hurts those in front of the player according
 * to their distance from the beam's line. A core radius and an outer shell both grow with the
 * square root of the damage. Afterwards the stack's counter rises and 16 is passed through
 * func_184811_cZ.
 */
package com.rentanex.essencesmod.electric;

import com.rentanex.essencesmod.EssencesDamageSource;
import com.rentanex.essencesmod.EssencesItem;
import com.rentanex.essencesmod.EssencesMisc;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class ChargedWitherBeamBlaster extends EssencesItem {

	public ChargedWitherBeamBlaster() {
		super("charged_wither_beam_blaster", EnumRarity.RARE);
		this.func_77656_e(600);
	}
	
    @Override
	public boolean func_77636_d(ItemStack stack)
	{
	    return true;
	}
    
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
    	Vec3d vecBeam = playerIn.func_70040_Z();
    	Vec3d vecPlayer = new Vec3d(playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v);
    	if (!worldIn.field_72995_K) {
    		Vec3d particleAt;
    		// i steps by 0.05 up to 40, giving about 800 particles. The float sum is inexact, so
    		// the count can be off by one. Points start at the unraised player position.
    		for (float i = 0; i < 40; i+=0.05) {
    			particleAt = vecPlayer.func_178787_e(vecBeam.func_186678_a((double) i / vecBeam.func_72433_c()));
    			WorldServer world = (WorldServer) worldIn;
    			if (world != null) {
    				world.func_175739_a(EnumParticleTypes.EXPLOSION_NORMAL, particleAt.field_72450_a, particleAt.field_72448_b, particleAt.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
    			}
    		}
    	}
    	
		// damage lies in [40, 110). With damage 64 the core radius is 8 - 1 = 7 and the shell ends
		// at 7 + 8 = 15.
		float damage = 40.0F + 70.0F * playerIn.func_70681_au().nextFloat();
		float radiusInner = (float) (Math.sqrt(damage) - 1);
		float radiusOuter = (float) (radiusInner + Math.sqrt(damage));
		playerIn.func_184185_a(SoundEvents.field_187752_dd, 4.0F, 1.0F);
		playerIn.func_184185_a(SoundEvents.field_187539_bB, 100.0F, 1.0F);
		List<Entity> entityList = worldIn.func_72839_b(playerIn, new AxisAlignedBB(playerIn.field_70165_t - 40, playerIn.field_70163_u - 40, playerIn.field_70161_v - 40, playerIn.field_70165_t + 40, playerIn.field_70163_u + 40, playerIn.field_70161_v + 40));
		for (Entity entity : entityList) {
			Vec3d vecFromEntity = new Vec3d(playerIn.field_70165_t - entity.field_70165_t, playerIn.field_70163_u - entity.field_70163_u, playerIn.field_70161_v - entity.field_70161_v);
			Vec3d vecToEntity = new Vec3d(entity.field_70165_t - playerIn.field_70165_t, entity.field_70163_u - playerIn.field_70163_u, entity.field_70161_v - playerIn.field_70161_v);
			// Only entities in front of the player are hit
			if (!(vecToEntity.func_72430_b(vecBeam) < 0)) {
    			// This is the perpendicular distance to the beam's line: |d|² minus the squared
    			// projection of d on the beam. With beam (1,0,0) and an entity at offset (10,3,4),
    			// 125 - 100 = 25, so the distance is 5. The line has no end, so only the box
    			// limits range.
    			double distance = Math.sqrt(vecFromEntity.func_189985_c() - Math.pow(vecBeam.func_72430_b(vecFromEntity), 2) / (vecBeam.func_189985_c()));
    			// Shell hits fall linearly from sqrt(damage) at the core edge to 0 at the outer
    			// edge. With damage 64 at distance 10 the hit is 8 - (10 - 7) = 5.
    			if (distance > radiusInner && distance < radiusOuter) {
        			EssencesMisc.attack((float) (Math.sqrt(damage) - (distance - radiusInner)), entity, EssencesDamageSource.causeBeamDamage(playerIn));
        		}
    			// Core hits take damage/(distance+1), so 64 at distance 5 deals about 10.67. A
    			// separate 0.1 hit from func_76358_a follows.
    			if (distance < radiusInner) {
        			EssencesMisc.attack((float) (damage / (distance + 1)), entity, EssencesDamageSource.causeBeamDamage(playerIn));
        	    	entity.func_70097_a(DamageSource.func_76358_a(playerIn), 0.1F);
        		}
    		}
		}
		
		// As in ChargedSkullShooter, the counter rises on every call and the stack shrinks once it
		// passes func_77958_k().
		ItemStack itemstack = playerIn.func_184586_b(handIn);
		itemstack.func_77964_b(itemstack.func_77952_i() + 1);
		if (itemstack.func_77952_i() > itemstack.func_77958_k()) {
			itemstack.func_190918_g(1);
		}
        playerIn.func_184811_cZ().func_185145_a(this, 16);
    	return super.func_77659_a(worldIn, playerIn, handIn);
    }
    
}
