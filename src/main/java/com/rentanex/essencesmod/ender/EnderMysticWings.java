package com.rentanex.essencesmod.ender;

import com.rentanex.essencesmod.EssencesItem;
import com.rentanex.essencesmod.ModBlocks;
import com.rentanex.essencesmod.ModItems;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * A legendary item that lets its holder fly while it sits in a player's inventory. On each
 * func_77663_a call it sets field_75101_c and raises the player's func_75093_a value to at least
 * 0.08 when selected or 0.05 otherwise. Only ender essence repairs it.
 */
public class EnderMysticWings extends EssencesItem {
    public EnderMysticWings() {
        super("ender_mystic_wings", ModItems.LEGENDARY_RARITY);
        this.func_77656_e(1800);
    }
    
    @Override
    public boolean func_77636_d(ItemStack stack)
    {
        // Returns true for every stack.
        return true;
    }
    
    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        // Only ender essence counts, compared by item; the parent's rule is not used.
        return repair.func_77973_b().equals(Item.func_150898_a(ModBlocks.enderEssence));
    }
    
    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        // Only players are affected; other entities holding it get nothing.
        if (entityIn instanceof EntityPlayer) {
            ((EntityPlayer)entityIn).field_71075_bZ.field_75101_c = true;
            // Only raises the value, so a player already above 0.08 or 0.05 keeps their own.
            if (((EntityPlayer)entityIn).field_71075_bZ.func_75093_a() < (isSelected ? 0.08f : 0.05f)) ((EntityPlayer)entityIn).field_71075_bZ.func_75092_a(isSelected ? 0.08f : 0.05f);
        }
    }
}
