/*
 * An axe built on ItemAxe from the given material, damage and attack speed, registered as
 * ender_axe. Its rarity depends on the stack, ender essence repairs it, and a dropped axe gets the
 * largest lifespan.
 */
package com.rentanex.essencesmod.ender;

import com.rentanex.essencesmod.IEssencesItem;
import com.rentanex.essencesmod.ModBlocks;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public class EnderAxe extends ItemAxe implements IEssencesItem {

    static final String name = "ender_axe";
    
    public EnderAxe(Item.ToolMaterial material, int baseDamage, float baseAttackSpeed) {
        super(material, baseDamage, baseAttackSpeed);
        setRegistryName(name);
        func_77655_b("essencesmod." + name);
    }
    
    public EnumRarity func_77613_e(ItemStack stack)
    {
        // RARE when stack.func_77948_v() is true, UNCOMMON otherwise, so two axes can show
        // different rarities.
        return stack.func_77948_v() ? EnumRarity.RARE : EnumRarity.UNCOMMON;
    }
    
    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        // Ender essence is checked first, by a non-strict OreDictionary match against a new
        // essence stack; any other item falls through to the parent's check.
        if (OreDictionary.itemMatches(repair, new ItemStack(ModBlocks.enderEssence), false)) return true;
        return super.func_82789_a(toRepair, repair);
    }
    
    @Override
    public int getEntityLifespan(ItemStack itemStack, World world)
    {
        // Integer.MAX_VALUE ticks, so a dropped axe never reaches the end of its lifespan in
        // practice.
        return Integer.MAX_VALUE;
    }
}
