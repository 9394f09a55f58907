package com.rentanex.essencesmod.electric;

import com.rentanex.essencesmod.IEssencesItem;
import com.rentanex.essencesmod.ender.EnderBow;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Arrow item that yields an EntityElectricArrow only when the shooter holds a qualifying bow.
 */
public class ElectricArrow extends ItemArrow implements IEssencesItem {
	static final String name = "electric_arrow";
	
	public ElectricArrow() {
		this.setRegistryName(name);
		this.func_77655_b("essencesmod."+name);
	}
	
	@Override
	public EnumRarity func_77613_e(ItemStack stack)
    {
        return EnumRarity.UNCOMMON;
    }
	
	public EntityArrow createArrow(World worldIn, ItemStack stack, EntityLivingBase shooter)
    {
		// Only an electric or ender bow can fire this arrow as an electric one
		if (shooter.func_184614_ca().func_77973_b() instanceof ElectricBow || shooter.func_184592_cb().func_77973_b() instanceof ElectricBow || shooter.func_184614_ca().func_77973_b() instanceof EnderBow || shooter.func_184592_cb().func_77973_b() instanceof EnderBow) {
			return new EntityElectricArrow(worldIn, shooter);
		}
		// Any other bow gets a plain arrow, as the bow uses the arrow it is given at once.
		return super.func_185052_a(worldIn, stack, shooter);
    }
	
	@Override
	/**
	 * Return the amount of time this entity should stay in the world, in ticks.
	 */
	public int getEntityLifespan(ItemStack itemStack, World world)
	{
	    // Integer.MAX_VALUE ticks at 20 a second is about 3.4 years, so a dropped stack
	    // effectively never expires.
	    return Integer.MAX_VALUE;
	}
	
	@Override
    public EntityArrow func_185052_a(World worldIn, ItemStack stack, EntityLivingBase shooter) {
		return createArrow(worldIn, stack, shooter);
	}
	
}
