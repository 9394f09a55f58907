// Stand-in for Minecraft's net.minecraft.enchantment.EnumEnchantmentType (not the game): which items an enchantment kind fits.
package net.minecraft.enchantment;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;

public enum EnumEnchantmentType {
    /** Items that take damage. */
    BREAKABLE {
        @Override
        public boolean func_77557_a(Item itemIn) {
            return new ItemStack(itemIn).func_77984_f();
        }
    },
    /** Swords. */
    WEAPON {
        @Override
        public boolean func_77557_a(Item itemIn) {
            return itemIn instanceof ItemSword;
        }
    };

    /** canEnchantItem */
    public abstract boolean func_77557_a(Item itemIn);
}
