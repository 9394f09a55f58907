/*
 * Defines a shovel with the same naming scheme as the pickaxe in this package: rare rarity, nether
 * essence repair and an effectively endless dropped lifespan. It has no held effect.
 */
package com.rentanex.essencesmod.nether;

import com.rentanex.essencesmod.IEssencesItem;
import com.rentanex.essencesmod.ModBlocks;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public class NetherShovel extends ItemSpade implements IEssencesItem
{
    static final String name = "nether_shovel";
    
    public NetherShovel(Item.ToolMaterial material)
    {
        super(material);
        this.setRegistryName(name);
        this.func_77655_b("essencesmod." + name);
    }
    
    @Override
    public boolean func_82789_a(ItemStack stack, ItemStack repairMaterial)
    {
        // Accepts the nether essence block as repair material through a non-strict match, and
        // otherwise defers to the tool material.
        return OreDictionary.itemMatches(repairMaterial, new ItemStack(ModBlocks.netherEssence), false) || super.func_82789_a(stack, repairMaterial);
    }
    
    @Override
    public EnumRarity func_77613_e(ItemStack stack)
    {
        return EnumRarity.RARE;
    }
    
    @Override
    public int getEntityLifespan(ItemStack itemStack, World world)
    {
        return Integer.MAX_VALUE;
    }
}
