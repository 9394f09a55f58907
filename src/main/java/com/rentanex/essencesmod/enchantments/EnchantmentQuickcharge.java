/*
 * Defines an Enchantment with fixed numbers and a fixed key, limited to stacks whose
 * func_77973_b() is an EssencesSword, that refuses to combine with the multishot instance held in
 * ModEnchantments.
 */
package com.rentanex.essencesmod.enchantments;

import com.rentanex.essencesmod.EssencesSword;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

public class EnchantmentQuickcharge extends Enchantment
{
    public EnchantmentQuickcharge(Enchantment.Rarity rarityIn, EnumEnchantmentType typeIn, EntityEquipmentSlot[] slots)
    {
        super(rarityIn, typeIn, slots);
    }
    
    @Override
    public int func_77325_b () {
        return 3;
    }
    
    @Override
    public int func_77321_a(int level)
    {
        // Starts at 5 and adds 9 per level: level 1 gives 5, level 2 gives 14 and level 3 gives
        // 23; func_77317_b adds 15 to this.
        return 5 + (level - 1) * 9;
    }
    
    @Override
    public int func_77317_b(int level)
    {
        return this.func_77321_a(level) + 15;
    }
    
    @Override
    public boolean func_77326_a(Enchantment ench)
    {
        // Identity check against the ModEnchantments singleton, mirroring the one in
        // EnchantmentMultishot so neither order of applying the two is allowed.
        return super.func_77326_a(ench) && ench != ModEnchantments.multishot;
    }
    
    @Override
    public String func_77320_a()
    {
        return "enchantment.essencesmod.quickcharge";
    }
    
    @Override
    public boolean func_92089_a(ItemStack stack) {
        return stack.func_77973_b() instanceof EssencesSword;
    }
}
