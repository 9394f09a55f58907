/*
 * A pickaxe built on ItemPickaxe that gives its holder a strong potion effect while it is
 * selected, but only when field_71093_bK is 1. Its rarity is always EPIC, ender essence repairs it
 * alongside the parent's repair item, and a dropped pickaxe has the largest possible entity
 * lifespan.
 */
package com.rentanex.essencesmod.ender;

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

public class EnderPickaxe extends ItemPickaxe implements IEssencesItem {

    static final String name = "ender_pickaxe";
    
    public EnderPickaxe(Item.ToolMaterial material) {
        super(material);
        setRegistryName(name);
        func_77655_b("essencesmod." + name);
    }

    public EnumRarity func_77613_e(ItemStack stack)
    {
        // EPIC for every stack.
        return EnumRarity.EPIC;
    }
    
    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        // All three tests must pass. The effect lasts 100 ticks at amplifier 4, with both flags
        // false, and is reapplied on each call, so it stays active while the pickaxe stays
        // selected.
        if (isSelected && entityIn instanceof EntityLivingBase && entityIn.field_71093_bK == 1) {
            ((EntityLivingBase)entityIn).func_70690_d(new PotionEffect(MobEffects.field_76422_e, 100, 4, false, false));
        }
    }
    
    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        // Ender essence is accepted through a non-strict OreDictionary match; anything else goes
        // to the parent.
        if (OreDictionary.itemMatches(repair, new ItemStack(ModBlocks.enderEssence), false)) return true;
        return super.func_82789_a(toRepair, repair);
    }
    
    @Override
    public int getEntityLifespan(ItemStack itemStack, World world)
    {
        // Integer.MAX_VALUE, so a dropped pickaxe never expires by age in practice.
        return Integer.MAX_VALUE;
    }
}
