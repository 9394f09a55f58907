/*
 * Defines a pickaxe tool. It registers itself under a fixed name and reports rare rarity. It can
 * also be repaired with the nether essence block, and its dropped entity lifespan is the largest
 * int. While it is held in the selected slot in dimension -1, it keeps a short status effect on
 * its holder.
 */
package com.rentanex.essencesmod.nether;

import com.rentanex.essencesmod.IEssencesItem;
import com.rentanex.essencesmod.ModBlocks;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public class NetherPickaxe extends ItemPickaxe implements IEssencesItem
{
    static final String name = "nether_pickaxe";
    
    public NetherPickaxe(Item.ToolMaterial material)
    {
        super(material);
        this.setRegistryName(name);
        // The translation key puts the mod namespace in front of the same name, giving
        // essencesmod.nether_pickaxe.
        this.func_77655_b("essencesmod." + name);
    }
    
    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected)
    {
        // Runs on each inventory tick. Reapplying a 100-tick effect every tick keeps it active
        // while the conditions hold, so it runs out within 100 ticks after the tool is deselected
        // or the holder leaves dimension -1. The two trailing false arguments hide the ambient and
        // particle display.
        if (isSelected && entityIn instanceof EntityLivingBase && entityIn.field_71093_bK == -1)
        {
            ((EntityLivingBase)entityIn).func_70690_d(new PotionEffect(MobEffects.field_76422_e, 100, 0, false, false));
        }
    }
    
    @Override
    public EnumRarity func_77613_e(ItemStack stack)
    {
        return EnumRarity.RARE;
    }
    
    @Override
    public boolean func_82789_a(ItemStack stack, ItemStack repairMaterial)
    {
        // Uses a non-strict ore dictionary match against the nether essence block item. Anything
        // else falls back to the tool material's own repair check.
        return OreDictionary.itemMatches(repairMaterial, new ItemStack(ModBlocks.netherEssence), false) || super.func_82789_a(stack, repairMaterial);
    }
    
    @Override
    public int getEntityLifespan(ItemStack itemStack, World world)
    {
        // Integer.MAX_VALUE ticks gives a dropped pickaxe an effectively endless time before it
        // despawns.
        return Integer.MAX_VALUE;
    }
}
