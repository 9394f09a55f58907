/*
 * A hoe built on ItemHoe from the given material and registered as ender_hoe. Its rarity is fixed
 * at EPIC, ender essence repairs it as well as the parent's repair item, and a dropped hoe has the
 * largest entity lifespan.
 */
package com.rentanex.essencesmod.ender;

import com.rentanex.essencesmod.IEssencesItem;
import com.rentanex.essencesmod.ModBlocks;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public class EnderHoe extends ItemHoe implements IEssencesItem {

    static final String name = "ender_hoe";
    
    public EnderHoe(Item.ToolMaterial material) {
        super(material);
        setRegistryName(name);
        func_77655_b("essencesmod." + name);
    }
    
    public EnumRarity func_77613_e(ItemStack stack)
    {
        // EPIC whatever the stack holds.
        return EnumRarity.EPIC;
    }
    
    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        // Ender essence is accepted first by a non-strict OreDictionary match; other items go to
        // the parent's check.
        if (OreDictionary.itemMatches(repair, new ItemStack(ModBlocks.enderEssence), false)) return true;
        return super.func_82789_a(toRepair, repair);
    }
    
    @Override
    public int getEntityLifespan(ItemStack itemStack, World world)
    {
        // Integer.MAX_VALUE, so a dropped hoe never expires by age in practice.
        return Integer.MAX_VALUE;
    }
}
