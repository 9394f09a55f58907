/*
 * Armor pieces that work as a set of four. The static reduceDamage hook may teleport an attacker
 * away from a full-set wearer before handing the reduction to EssencesArmor's overload, and the
 * tick handler heals the wearer and grants effects, with stronger effects when field_71093_bK is
 * 1. Set membership is checked by comparing each slot's item against the four ModItems instances.
 * Repair accepts the enderEssence block's item in addition to whatever the parent accepts.
 */
package com.rentanex.essencesmod.ender;

import com.rentanex.essencesmod.EssencesArmor;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMob;
import com.rentanex.essencesmod.EssencesMod;
import com.rentanex.essencesmod.ModBlocks;
import com.rentanex.essencesmod.ModItems;

import java.util.Random;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.logging.log4j.Logger;

public class EnderArmor extends EssencesArmor
{
    /**
     * Passed whole to the EssencesArmor constructor by every piece, whatever its slot.
     */
    public static final float[] ARMOR = new float[] { 3.2F, 7.8F, 10.8F, 4.2F };
    public static final float[] HEALTH_BOOST = new float[] { 10.0F, 24.0F, 18.0F, 8.0F };
    
    static Logger logger = EssencesMod.getLogger();
    
    public EnderArmor(ItemArmor.ArmorMaterial materialIn, EntityEquipmentSlot equipmentSlotIn, String name) {
        super(materialIn, equipmentSlotIn, EnumRarity.EPIC, ARMOR);
        
        func_77655_b("essencesmod." + name);
        this.setRegistryName(name);
    }
    
    @Override
    public String getArmorTexture(ItemStack itemstack, Entity entity, EntityEquipmentSlot slot, String layer) {
        // Leggings use the second texture sheet; every other slot uses the first.
        if (slot == EntityEquipmentSlot.LEGS) {
            return "essencesmod:textures/armor/ender_armor_2.png";
        } else {
            return "essencesmod:textures/armor/ender_armor_1.png";
        }
    }
    
    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> list)
    {
        if (this.func_194125_a(tab)) list.add(new ItemStack(this));
    }
    
    public static float reduceDamage(LivingHurtEvent e) {
        // The order helmet, chestplate, leggings, boots matches the HEAD, CHEST, LEGS, FEET checks
        // below and is passed on to the overload.
        EnderArmor[] armorSet = new EnderArmor[] { (EnderArmor) ModItems.enderHelmet, (EnderArmor) ModItems.enderChestplate,
                (EnderArmor) ModItems.enderLeggings, (EnderArmor) ModItems.enderBoots };
        
        EntityLivingBase entity = e.getEntityLiving();
        // When the source's func_76364_f is null, the teleport is skipped and only the reduction
        // runs.
        Entity source = e.getSource().func_76364_f();
        
        if (source != null)  {
            // A 40% roll taken before the armor check; sources with field_70128_L set, sources
            // failing func_184222_aU, and EssencesMob of tier 3 or higher are never moved.
            if (Math.random() < 0.4 && !source.field_70128_L && source.func_184222_aU() && !(source instanceof EssencesMob
                    && ((EssencesMob) source).getTier() >= 3)) {
                if (entity.func_184582_a(EntityEquipmentSlot.HEAD).func_77973_b().equals(armorSet[0])
                        && entity.func_184582_a(EntityEquipmentSlot.CHEST).func_77973_b().equals(armorSet[1])
                        && entity.func_184582_a(EntityEquipmentSlot.LEGS).func_77973_b().equals(armorSet[2])
                        && entity.func_184582_a(EntityEquipmentSlot.FEET).func_77973_b().equals(armorSet[3]))
                {
                    // full set: try up to ten random spots around the attacker to teleport it away
                    source.field_70143_R = 0;
                    Random random = new Random();
                    // Each axis is offset by -10 to 10; the abs keeps Y non-negative, so a source
                    // at Y 5 that rolls -9 lands at Y 4 instead of -4.
                    BlockPos teleport = new BlockPos(
                            source.field_70165_t + random.nextInt(21) - 10,
                            Math.abs(source.field_70163_u + random.nextInt(21) - 10),
                            source.field_70161_v + random.nextInt(21) - 10);
                    // The first spot plus up to ten retries, eleven candidates at most; the loop
                    // stops at the first one EssencesMisc.canTeleportTo accepts.
                    for (int i = 0; i < 10 && !EssencesMisc.canTeleportTo(source.func_130014_f_(), teleport); i++) {
                        teleport = new BlockPos(
                                source.field_70165_t + random.nextInt(21) - 10,
                                Math.abs(source.field_70163_u + random.nextInt(21) - 10),
                                source.field_70161_v + random.nextInt(21) - 10);
                    }
                    // Rechecked because the loop can also end by running out of tries; if the last
                    // candidate fails, the source stays put with its fall distance already
                    // cleared.
                    if (EssencesMisc.canTeleportTo(source.func_130014_f_(), teleport)) {
                        source.func_70634_a(teleport.func_177958_n(), teleport.func_177956_o(),
                                teleport.func_177952_p());
                    }
                }
            }
        }
        
        // The reduction runs whether or not anything was teleported.
        return reduceDamage(e, armorSet);
    }

    @Override
    public void onArmorTick(World world, EntityPlayer player, ItemStack stack) {
        super.onArmorTick(world, player, stack);
        
        // When field_71093_bK is 1, the heal per call is larger and partial sets count: helmet
        // plus leggings, and chestplate plus boots, each grant an effect, with hasPiece indices 3,
        // 2, 1, 0 paired with helmet, chestplate, leggings and boots.
        if (player.field_71093_bK == 1) {
            player.func_70691_i(0.025F);
            if (hasPiece(3, ModItems.enderHelmet, player) && hasPiece(1, ModItems.enderLeggings, player))
                player.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 100, 3, false, false));
            if (hasPiece(2, ModItems.enderChestplate, player) && hasPiece(0, ModItems.enderBoots, player))
                player.func_70690_d(new PotionEffect(MobEffects.field_76439_r, 100, 0, false, false));
            if (hasPiece(3, ModItems.enderHelmet, player) && hasPiece(1, ModItems.enderLeggings, player)
                    && hasPiece(2, ModItems.enderChestplate, player) && hasPiece(0, ModItems.enderBoots, player)) {
                player.func_70690_d(new PotionEffect(MobEffects.field_76422_e, 100, 3, false, false));
                // Every 300 ticks of field_70173_aa, a 450-tick effect at amplifier 5 is added,
                // overlapping the next grant by 150 ticks.
                if (player.field_70173_aa % 300 == 0) player.func_70690_d(new PotionEffect(MobEffects.field_76444_x,
                        450, 5, false, false));
                // Below Y 0, with no valid spot at the player's position, the upward push grows
                // with depth: Y -40 adds (200 + 40) / 4000 = 0.06 per call, and the cap of 1 is
                // reached only at Y -3800.
                if (player.field_70163_u < 0 && !EssencesMisc.canTeleportTo(world, new BlockPos(player))) {
                    player.field_70181_x += Math.min(1,
                            (200 - player.field_70163_u)
                                    / (200 * 20));
                }
            }
        } else {
            // In any other dimension only the full set counts, checked through inventory slots 3
            // to 0 with null checks, and the grants are weaker: amplifier 1, plus a 900-tick
            // effect every 600 ticks.
            player.func_70691_i(0.0175F);
            if (player.field_71071_by.func_70440_f(3) != null
                    && player.field_71071_by.func_70440_f(3).func_77973_b() == ModItems.enderHelmet
                    && player.field_71071_by.func_70440_f(2) != null
                    && player.field_71071_by.func_70440_f(2).func_77973_b() == ModItems.enderChestplate
                    && player.field_71071_by.func_70440_f(1) != null
                    && player.field_71071_by.func_70440_f(1).func_77973_b() == ModItems.enderLeggings
                    && player.field_71071_by.func_70440_f(0) != null
                    && player.field_71071_by.func_70440_f(0).func_77973_b() == ModItems.enderBoots) {
                player.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 100, 1, false, false));
                player.func_70690_d(new PotionEffect(MobEffects.field_76422_e, 100, 1, false, false));
                if (player.field_70173_aa % 600 == 0) player.func_70690_d(new PotionEffect(MobEffects.field_76444_x,
                        900, 5, false, false));
            }
        }
    }
    
    @Override
    public boolean func_82789_a(ItemStack stack, ItemStack repairMaterial) {
        // Accepts a non-strict OreDictionary match against a stack of ModBlocks.enderEssence and
        // otherwise falls back to the parent rule.
        return OreDictionary.itemMatches(repairMaterial, new ItemStack(ModBlocks.enderEssence),
                false) ? true : super.func_82789_a(stack, repairMaterial);
    }
}
