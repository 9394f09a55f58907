/*
 * A plain item with a fixed rarity, whose key and registry name come from the given name.
 */
package com.rentanex.essencesmod;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EssencesItem extends Item implements IEssencesItem
{
    EnumRarity rarity;
    public EssencesItem(String name, EnumRarity rarity)
    {
        super();
        // The name goes to func_77655_b with an "essencesmod." prefix, and bare to
        // setRegistryName.
        this.func_77655_b("essencesmod." + name);
        this.setRegistryName(name);
        this.rarity = rarity;
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack)
    {
        return this.rarity;
    }

    @Override
    public int getEntityLifespan(ItemStack itemStack, World world)
    {
        // Integer.MAX_VALUE, where EssencesArmor returns 72000.
        return Integer.MAX_VALUE;
    }
}
