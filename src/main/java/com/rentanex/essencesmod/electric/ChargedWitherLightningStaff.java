/*
 * Strikes an EssencesLightning at the point EssencesMisc.rayTraceToBlock returns for reach 50,
 * with random values in [60, 220) and [1, 2). It then raises the stack's counter and passes 19
 * through func_184811_cZ.
 */
package com.rentanex.essencesmod.electric;

import com.rentanex.essencesmod.EssencesItem;
import com.rentanex.essencesmod.EssencesMisc;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class ChargedWitherLightningStaff extends EssencesItem {
	
	public ChargedWitherLightningStaff() {
		super("charged_wither_lightning_staff", EnumRarity.RARE);
		this.func_77656_e(550);
	}
    
    @Override
	public boolean func_77636_d(ItemStack stack)
	{
	    return true;
	}
    
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
		// There is no field_72995_K check here, so the bolt is built and added on every call.
		Vec3d at = EssencesMisc.rayTraceToBlock(playerIn, 50.0D);
		EssencesLightning lit = new EssencesLightning(worldIn, at.field_72450_a, at.field_72448_b, at.field_72449_c, false, 60.0F + 160.0F * playerIn.func_70681_au().nextFloat(), 1.0F + playerIn.func_70681_au().nextFloat());
		// The user is never hurt by their own lightning
		lit.noDamageTo = (Entity e) -> {
			return e.equals(playerIn);
		};
		// It is added through func_72942_c, the same call ElectricEssence uses for its bolts.
		worldIn.func_72942_c(lit);
		ItemStack itemstack = playerIn.func_184586_b(handIn);
		itemstack.func_77964_b(itemstack.func_77952_i() + 1);
		if (itemstack.func_77952_i() > itemstack.func_77958_k()) {
			itemstack.func_190918_g(1);
		}
        playerIn.func_184811_cZ().func_185145_a(this, 19);
    	return super.func_77659_a(worldIn, playerIn, handIn);
    }
    
}
