// Stand-in for Minecraft's net.minecraft.potion.Potion (not the game): a status effect kind; regeneration, poison and wither act on a timer.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.util.DamageSource;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
    private final boolean isBadEffect;
    private final int liquidColor;

    public Potion(boolean isBadEffectIn, int liquidColorIn) {
        this.isBadEffect = isBadEffectIn;
        this.liquidColor = liquidColorIn;
    }

    /**
     * isReady: whether the effect acts this tick. Regeneration acts every 50, poison every 25 and
     * wither every 40 ticks, halved per amplifier level; other kinds never act on a timer.
     */
    public boolean func_76397_a(int duration, int amplifier) {
        int interval;
        if (this == MobEffects.field_76428_l) {
            interval = 50 >> amplifier;
        } else if (this == MobEffects.field_76436_u) {
            interval = 25 >> amplifier;
        } else if (this == MobEffects.field_82731_v) {
            interval = 40 >> amplifier;
        } else {
            return false;
        }
        return interval <= 0 || duration % interval == 0;
    }

    /** performEffect: regeneration heals 1, poison hurts 1 (never below 1 health), wither hurts 1. */
    public void func_76394_a(EntityLivingBase entity, int amplifier) {
        if (this == MobEffects.field_76428_l) {
            if (entity.func_110143_aJ() < entity.func_110138_aP()) {
                entity.func_70691_i(1.0F);
            }
        } else if (this == MobEffects.field_76436_u) {
            if (entity.func_110143_aJ() > 1.0F) {
                entity.func_70097_a(DamageSource.field_76376_m, 1.0F);
            }
        } else if (this == MobEffects.field_82731_v) {
            entity.func_70097_a(DamageSource.field_82727_n, 1.0F);
        }
    }

    @Override
    public String toString() {
        return String.valueOf(getRegistryName());
    }
}
