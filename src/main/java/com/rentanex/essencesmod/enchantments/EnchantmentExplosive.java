/*
 * Defines an Enchantment whose overrides return fixed numbers and a fixed key string, and that
 * accepts only stacks whose func_77973_b() is an EssencesSword; ModEnchantments creates and
 * registers the single instance.
 */
package com.rentanex.essencesmod.enchantments;

import com.rentanex.essencesmod.EssencesSword;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

public class EnchantmentExplosive extends Enchantment
{
    public EnchantmentExplosive(Enchantment.Rarity rarityIn, EnumEnchantmentType typeIn, EntityEquipmentSlot[] slots)
    {
        super(rarityIn, typeIn, slots);
    }
    
    @Override
    public int func_77325_b () {
        return 4;
    }
    
    @Override
    public int func_77321_a(int level)
    {
        // Starts at 1 and grows by 11 per level: level 1 gives 1, level 4 gives 34.
        return 1 + (level - 1) * 11;
    }
    
    @Override
    public int func_77317_b(int level)
    {
        // Always 20 above func_77321_a, so level 1 gives 21 and level 4 gives 54.
        return this.func_77321_a(level) + 20;
    }
    
    @Override
    public String func_77320_a()
    {
        return "enchantment.essencesmod.explosive";
    }
    
    @Override
    public boolean func_92089_a(ItemStack stack) {
        return stack.func_77973_b() instanceof EssencesSword;
    }
}
