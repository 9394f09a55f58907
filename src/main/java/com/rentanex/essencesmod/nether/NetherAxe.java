/*
 * Nether axe: an ItemAxe built from the given material, damage and speed. It accepts the nether
 * essence block as repair material as well as the tool material's own, and always reports rare
 * rarity.
 */
package com.rentanex.essencesmod.nether;

import com.rentanex.essencesmod.IEssencesItem;
import com.rentanex.essencesmod.ModBlocks;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public class NetherAxe extends ItemAxe implements IEssencesItem {
    static final String name = "nether_axe";

    public NetherAxe(final Item.ToolMaterial material, final int damage, final float speed) {
        super(material, damage, speed);
        this.setRegistryName(name);
        this.func_77655_b("essencesmod." + name);
    }

    @Override
    public boolean func_82789_a(final ItemStack stack, final ItemStack repairMaterial) {
        // A non-strict match against a nether essence block stack, falling back to the tool
        // material's repair check.
        return OreDictionary.itemMatches(repairMaterial, new ItemStack(ModBlocks.netherEssence), false) || super.func_82789_a(stack, repairMaterial);
    }

    public EnumRarity func_77613_e(final ItemStack stack) {
        return EnumRarity.RARE;
    }

    /**
     * A dropped axe's item entity gets the largest possible lifespan, so it effectively never
     * expires by age.
     */
    public int getEntityLifespan(final ItemStack itemStack, final World world) {
        return Integer.MAX_VALUE;
    }
}
