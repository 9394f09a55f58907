/*
 * Armor pieces whose protection comes from a static hurt-event helper instead of the usual armor
 * path. Each piece holds a per-set array of protection values; getProperties reports a zero ratio
 * and damageArmor does nothing, so reduceDamage both wears down the worn stacks and returns the
 * bonus built from those values. onArmorTick applies field_76380_i damage of Float.MAX_VALUE far
 * below the world, which reduceDamage then lets through without touching armor.
 */
package com.rentanex.essencesmod;

import javax.annotation.Nonnull;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.common.ISpecialArmor;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.apache.logging.log4j.Logger;

public class EssencesArmor extends ItemArmor implements ISpecialArmor
{
    private static final Logger logger = EssencesMod.getLogger();
    public static final int[] HEALTH_BOOST = {0, 0, 0, 0};
    private final EnumRarity RARITY;
    /**
     * Each piece keeps the array of its own set, given by its constructor.
     */
    private final float[] ARMOR;

    protected EssencesArmor(ArmorMaterial materialIn, EntityEquipmentSlot equipmentSlotIn, EnumRarity rarity, float[] armor)
    {
        super(materialIn, 0, equipmentSlotIn);
        this.func_77637_a(CreativeTabs.field_78037_j);
        this.RARITY = rarity;
        // ARMOR is read by slot with the feet value first (reduceDamage uses 3 − i for head-first
        // slots), so it needs at least four entries.
        ARMOR = armor;
    }

    @Nonnull
    @Override
    public EnumRarity func_77613_e(ItemStack stack)
    {
        // When stack.func_77948_v() is true, UNCOMMON is raised to RARE; every other rarity is
        // returned as set.
        return stack.func_77948_v() ? (RARITY.equals(EnumRarity.UNCOMMON) ? EnumRarity.RARE : RARITY) : RARITY;
    }

    @Override
    public int getArmorDisplay(EntityPlayer player, ItemStack armor, int slot)
    {
        // A value of 0.3 gives floor(1.5) = 1.
        return (int)Math.floor(ARMOR[slot] * 5.0F);
    }

    /**
     * Left empty because reduceDamage applies the durability loss itself.
     */
    @Override
    public void damageArmor(EntityLivingBase entity, ItemStack stack, DamageSource source, int damage, int slot)
    {

    }

    public ArmorProperties getProperties(EntityLivingBase player, ItemStack armor, DamageSource source, double damage, int slot)
    {
        // A zero ratio with no absorption cap, so this path takes off no damage.
        return new ArmorProperties(0, 0, Integer.MAX_VALUE);
    }

    /**
     * armorSet must be ordered head, chest, legs, feet; the result is the summed ARMOR values of
     * matching worn pieces, and 0 when none match.
     */
    public static float reduceDamage(LivingHurtEvent e, EssencesArmor[] armorSet)
    {
        //A player killed by "infinity" damage is revived and the attacker is killed instead
        if (e.getEntity() instanceof EntityPlayer && e.getEntity().field_70128_L &&
            e.getEntityLiving().func_189748_bU().field_76373_n.equals("infinity"))
        {
            e.getEntity().field_70128_L = false;
            e.getEntityLiving().func_70606_j(e.getEntityLiving().func_110138_aP());
            // The source's entity must be non-null and an EntityLivingBase, as it is cast without
            // a check.
            e.getSource().func_76346_g().func_70097_a(new EntityDamageSource("infinity", e.getEntityLiving()), Float.MAX_VALUE);
            ((EntityLivingBase)e.getSource().func_76346_g()).func_70606_j(0.0f);
            e.getSource().func_76346_g().func_70106_y();
        }
        float reduce = 1.0f;
        float damage = e.getAmount();
        // Above 2E9 damage with these three source flags the event is cancelled and the player is
        // switched to CREATIVE; the rest of the method still runs.
        if (damage > 2E9F && e.getEntity() instanceof EntityPlayer && e.getSource().func_76363_c() &&
            e.getSource().func_151517_h() && !e.getSource().func_76357_e())
        {
            e.setCanceled(true);
            ((EntityPlayer)e.getEntity()).func_71033_a(GameType.CREATIVE);
            e.getSource().func_76346_g().func_130014_f_().func_72900_e(e.getSource().func_76346_g());
        }
        EntityLivingBase entity = e.getEntityLiving();
        ItemStack[] entitySlots = {entity.func_184582_a(EntityEquipmentSlot.HEAD),
                                   entity.func_184582_a(EntityEquipmentSlot.CHEST),
                                   entity.func_184582_a(EntityEquipmentSlot.LEGS),
                                   entity.func_184582_a(EntityEquipmentSlot.FEET)};
        // field_76380_i damage of 1E7 or more skips the loop, so the huge damage from onArmorTick
        // costs no durability and gets no bonus.
        if (e.getSource() != DamageSource.field_76380_i || damage < 1E7F)
        {
            for (int i = 0; i < 4; i++)
            {
                ItemStack slot = entitySlots[i];
                if (slot.func_77973_b().equals(armorSet[i]))
                {
                    reduce += armorSet[i].ARMOR[3 - i];
                    // Durability loss is damage / 4 divided by (level / 3 + 1) in integer
                    // division: levels 0 to 2 divide by 1 and level 3 by 2, so 8 damage at level 3
                    // adds 1 before EssencesMisc.roundChance.
                    slot.func_77964_b(EssencesMisc.roundChance(slot.func_77952_i() + damage / 4.0f /
                                 (EnchantmentHelper.func_77506_a(Enchantments.field_185307_s, slot) / 3 + 1)));
                    // A piece whose damage reaches its maximum is shrunk by one.
                    if (slot.func_77952_i() >= slot.func_77958_k())
                    {
                        slot.func_190918_g(1);
                    }
                }
            }
            // For sources with func_76363_c true the bonus is halved, e.g. four pieces of 0.5 give
            // reduce 3, halved to 1.5 and returned as 0.5; at 2 or below it falls to no bonus.
            if (e.getSource().func_76363_c())
            {
                if (reduce > 2.0f)
                {
                    reduce /= 2.0f;
                }
                else
                {
                    reduce = 1.0f;
                }
            }
        }
        return reduce - 1.0f;
    }

    @Override
    public int getEntityLifespan(ItemStack stack, World world)
    {
        return 72000;
    }

    @Override
    public void onArmorTick(World world, EntityPlayer player, ItemStack stack)
    {
        if (player.field_70163_u < -420)
        {
            player.func_70097_a(DamageSource.field_76380_i, Float.MAX_VALUE);
        }
    }

    protected static boolean hasPiece(int slot, Item piece, EntityPlayer player)
    {
        // The null check runs before the item comparison.
        return player.field_71071_by.func_70440_f(slot) != null && player.field_71071_by.func_70440_f(slot).func_77973_b() == piece;
    }
}
