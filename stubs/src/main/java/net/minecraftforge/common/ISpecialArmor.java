// Stand-in for Forge's net.minecraftforge.common.ISpecialArmor (not the game): armour that decides its own absorption, display value and wear.
package net.minecraftforge.common;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;

public interface ISpecialArmor {
    ArmorProperties getProperties(EntityLivingBase player, ItemStack armor, DamageSource source, double damage, int slot);

    int getArmorDisplay(EntityPlayer player, ItemStack armor, int slot);

    void damageArmor(EntityLivingBase entity, ItemStack stack, DamageSource source, int damage, int slot);

    /** How much of a hit one piece absorbs: a priority, a ratio of the damage and a maximum. */
    class ArmorProperties {
        public int Priority;
        public int AbsorbMax;
        public double AbsorbRatio;
        public int Slot;

        public ArmorProperties(int priority, double ratio, int max) {
            this.Priority = priority;
            this.AbsorbRatio = ratio;
            this.AbsorbMax = max;
        }
    }
}
