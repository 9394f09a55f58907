/*
 * Defines an Enchantment with fixed numbers and a fixed key, limited to stacks whose
 * func_77973_b() is an EssencesSword, that refuses to combine with the quickcharge instance held
 * in ModEnchantments.
 */
package com.rentanex.essencesmod.enchantments;

import com.rentanex.essencesmod.EssencesSword;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

public class EnchantmentMultishot extends Enchantment
{
    public EnchantmentMultishot(Enchantment.Rarity rarityIn, EnumEnchantmentType typeIn, EntityEquipmentSlot[] slots)
    {
        super(rarityIn, typeIn, slots);
    }
    
    @Override
    public int func_77325_b () {
        return 2;
    }
    
    @Override
    public int func_77321_a(int level)
    {
        // Starts at 20 and adds 20 per level: level 1 gives 20 and level 2 gives 40; func_77317_b
        // adds 25 to this.
        return 20 + (level - 1) * 20;
    }
    
    @Override
    public int func_77317_b(int level)
    {
        return this.func_77321_a(level) + 25;
    }
    
    @Override
    public boolean func_77326_a(Enchantment ench)
    {
        // Compares by identity with the ModEnchantments singleton; EnchantmentQuickcharge makes
        // the mirror check, so the pair is refused from both sides.
        return super.func_77326_a(ench) && ench != ModEnchantments.quickcharge;
    }
    
    @Override
    public String func_77320_a()
    {
        return "enchantment.essencesmod.multishot";
    }
    
    @Override
    public boolean func_92089_a(ItemStack stack) {
        return stack.func_77973_b() instanceof EssencesSword;
    }
}
