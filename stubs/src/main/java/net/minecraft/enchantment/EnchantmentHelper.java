// Stand-in for Minecraft's net.minecraft.enchantment.EnchantmentHelper (not the game): reads enchantment levels from item stacks' enchantment lists.
package net.minecraft.enchantment;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.DamageSource;

public class EnchantmentHelper {
    /** getEnchantmentLevel: the level of the enchantment on the stack, 0 when absent. */
    public static int func_77506_a(Enchantment enchID, ItemStack stack) {
        if (stack == null || stack.func_190926_b()) {
            return 0;
        }
        NBTTagList list = stack.func_77986_q();
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            if (Enchantment.func_185262_c(entry.func_74765_d("id")) == enchID) {
                return entry.func_74765_d("lvl");
            }
        }
        return 0;
    }

    /** getEnchantmentModifierDamage: protection points of all enchantments on the stacks against the source. */
    public static int func_77508_a(Iterable<ItemStack> stacks, DamageSource source) {
        int total = 0;
        for (ItemStack stack : stacks) {
            if (stack == null || stack.func_190926_b()) continue;
            NBTTagList list = stack.func_77986_q();
            for (int i = 0; i < list.func_74745_c(); i++) {
                NBTTagCompound entry = list.func_150305_b(i);
                Enchantment enchantment = Enchantment.func_185262_c(entry.func_74765_d("id"));
                if (enchantment != null) {
                    total += enchantment.func_77318_a(entry.func_74765_d("lvl"), source);
                }
            }
        }
        return total;
    }

    /** applyThornEnchantments: each enchantment the hurt entity wears or holds reacts to the attacker. */
    public static void func_151384_a(EntityLivingBase user, Entity attacker) {
        forEachEnchantment(user, (enchantment, level) -> enchantment.func_151367_b(user, attacker, level));
    }

    /** applyArthropodEnchantments: each enchantment the attacker wears or holds acts on its target. */
    public static void func_151385_b(EntityLivingBase user, Entity target) {
        forEachEnchantment(user, (enchantment, level) -> enchantment.func_151368_a(user, target, level));
    }

    private static void forEachEnchantment(EntityLivingBase user, java.util.function.BiConsumer<Enchantment, Integer> action) {
        if (user == null) return;
        for (ItemStack stack : equipmentOf(user)) {
            NBTTagList list = stack.func_77986_q();
            for (int i = 0; i < list.func_74745_c(); i++) {
                NBTTagCompound entry = list.func_150305_b(i);
                Enchantment enchantment = Enchantment.func_185262_c(entry.func_74765_d("id"));
                if (enchantment != null) {
                    action.accept(enchantment, (int) entry.func_74765_d("lvl"));
                }
            }
        }
    }

    /** The non-empty stacks in the entity's hands and armour slots. */
    private static List<ItemStack> equipmentOf(EntityLivingBase entity) {
        List<ItemStack> stacks = new ArrayList<ItemStack>();
        stacks.add(entity.func_184614_ca());
        stacks.add(entity.func_184592_cb());
        for (ItemStack armor : entity.func_184193_aE()) stacks.add(armor);
        List<ItemStack> present = new ArrayList<ItemStack>();
        for (ItemStack stack : stacks) {
            if (stack != null && !stack.func_190926_b()) present.add(stack);
        }
        return present;
    }
}
