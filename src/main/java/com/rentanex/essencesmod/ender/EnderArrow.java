package com.rentanex.essencesmod.ender;

import com.rentanex.essencesmod.IEssencesItem;
import com.rentanex.essencesmod.electric.ElectricBow;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EnderArrow extends ItemArrow implements IEssencesItem {
    
    static final String name = "ender_arrow";
    
    public EnderArrow() {
        setRegistryName(name);
        func_77655_b("essencesmod." + name);
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        return EnumRarity.EPIC;
    }
    
    /**
     * Returns an ender arrow when an EnderBow is the item in either func_184614_ca or
     * func_184592_cb. An ElectricBow gets null, which it takes as a refusal; any other bow uses the
     * arrow at once, so it gets a plain one.
     */
    public EntityArrow createArrow(World worldIn, ItemStack stack, EntityLivingBase shooter)
    {
        if (!(shooter.func_184614_ca().func_77973_b() instanceof EnderBow)
                && !(shooter.func_184592_cb().func_77973_b() instanceof EnderBow)) return shooter.func_184614_ca().func_77973_b() instanceof ElectricBow || shooter.func_184592_cb().func_77973_b() instanceof ElectricBow ? null : super.func_185052_a(worldIn, stack, shooter);
        return new EntityEnderArrow(worldIn, shooter);
    }
    
    @Override
    public int getEntityLifespan(ItemStack itemStack, World world)
    {
        // Lifespan in ticks of the dropped item entity; Integer.MAX_VALUE keeps it from despawning
        // in practice.
        return Integer.MAX_VALUE;
    }

    @Override
    public EntityArrow func_185052_a(World world, ItemStack stack, EntityLivingBase base) {
        return createArrow(world, stack, base);
    }
}
