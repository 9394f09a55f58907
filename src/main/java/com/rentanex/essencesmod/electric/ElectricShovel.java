/*
 * An electric shovel: a standard ItemSpade built from the given tool material, shown as uncommon,
 * and repairable with electric essence as well as its material's own repair item. When dropped as
 * an item entity it gets the longest lifespan an int can hold.
 */
package com.rentanex.essencesmod.electric;

import com.rentanex.essencesmod.IEssencesItem;
import com.rentanex.essencesmod.ModBlocks;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public class ElectricShovel extends ItemSpade implements IEssencesItem {

    static final String name = "electric_shovel";

    public ElectricShovel(ToolMaterial material) {
        super(material);
        this.setRegistryName(name);
        this.func_77655_b("essencesmod." + name);
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        return EnumRarity.UNCOMMON;
    }

    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        // Electric essence repairs the shovel; any other stack falls back to the parent's material
        // check.
        return OreDictionary.itemMatches(repair, new ItemStack(ModBlocks.electricEssence), false) || super.func_82789_a(toRepair, repair);
    }

    @Override
    public int getEntityLifespan(ItemStack itemStack, World world) {
        // Integer.MAX_VALUE ticks is the largest lifespan an int can express.
        return Integer.MAX_VALUE;
    }
}
