/*
 * Worn nether armor heals and extinguishes the player and grants effects. The static reduceDamage
 * hook burns attackers and then hands damage reduction to the shared EssencesArmor logic. Forge
 * calls onArmorTick once per worn armor piece each tick, so per-tick healing and effect
 * applications add up with each piece worn. In dimension -1, healing is stronger and paired pieces
 * give Strength or Fire Resistance; a full set grants Absorption periodically in any dimension.
 * Pieces can also be repaired with the nether essence block.
 */
package com.rentanex.essencesmod.nether;

import com.rentanex.essencesmod.EssencesArmor;
import com.rentanex.essencesmod.EssencesDamageSource;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.ModBlocks;
import com.rentanex.essencesmod.ModItems;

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
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.oredict.OreDictionary;

public class NetherArmor extends EssencesArmor {
    // Amount of armor increase per piece
    public static final float[] ARMOR = new float[] { 3.6f, 7.8f, 10.4f, 4.2f };
    public static final float[] HEALTH_BOOST = new float[] { 4.0f, 10.0f, 8.0f, 2.0f };

    public NetherArmor(final ItemArmor.ArmorMaterial materialIn, final EntityEquipmentSlot equipmentSlotIn, final String name) {
        super(materialIn, equipmentSlotIn, EnumRarity.RARE, ARMOR);
        this.func_77655_b("essencesmod." + name);
        this.setRegistryName(name);
    }

    /**
     * Leggings use the second texture and every other slot the first, matching how the vanilla
     * armor model draws leg pieces.
     */
    public String getArmorTexture(final ItemStack itemstack, final Entity entity, final EntityEquipmentSlot slot, final String layer) {
        if (slot == EntityEquipmentSlot.LEGS) {
            return "essencesmod:textures/armor/nether_armor_2.png";
        }
        return "essencesmod:textures/armor/nether_armor_1.png";
    }

    /**
     * Lists exactly one plain stack, and only when asked for a tab this item belongs to.
     */
    public void func_150895_a(final CreativeTabs tab, final NonNullList<ItemStack> list) {
        if (this.func_194125_a(tab)) {
            list.add(new ItemStack(this));
        }
    }

    /**
     * Called with a LivingHurtEvent. If the hit has a direct source entity and the victim wears at
     * least one nether piece, that entity takes 5 fire damage and burns for 3 seconds. The
     * returned value always comes from EssencesArmor.reduceDamage with this set.
     */
    public static float reduceDamage(final LivingHurtEvent e) {
        // The casts require these ModItems fields to hold NetherArmor instances; the order helmet,
        // chest, legs, boots matches the slot checks below.
        final NetherArmor[] armorSet = { (NetherArmor)ModItems.netherHelmet, (NetherArmor)ModItems.netherChestplate, (NetherArmor)ModItems.netherLeggings, (NetherArmor)ModItems.netherBoots };
        final EntityLivingBase entity = e.getEntityLiving();
        // The immediate source entity, or null when the damage has none, which skips the
        // retaliation.
        final Entity source = e.getSource().func_76364_f();
        if (source != null && ((entity.func_184582_a(EntityEquipmentSlot.HEAD).func_77973_b().equals(armorSet[0])) || (entity.func_184582_a(EntityEquipmentSlot.CHEST).func_77973_b().equals(armorSet[1])) || (entity.func_184582_a(EntityEquipmentSlot.LEGS).func_77973_b().equals(armorSet[2])) || (entity.func_184582_a(EntityEquipmentSlot.FEET).func_77973_b().equals(armorSet[3])))) {
            EssencesMisc.attack(5.0f, source, EssencesDamageSource.FIRE);
            source.func_70015_d(3);
        }
        return EssencesArmor.reduceDamage(e, armorSet);
    }

    @Override
    public void onArmorTick(final World world, final EntityPlayer player, final ItemStack stack) {
        super.onArmorTick(world, player, stack);
        if (player.field_71093_bK == -1) {
            // 0.0175 health per worn piece per tick; with all four worn that is 0.07 a tick, or
            // 1.4 a second at 20 ticks per second.
            player.func_70691_i(0.0175f);
            player.func_70066_B();
            // In every call here, hasPiece pairs index 3 with the helmet, 1 with leggings, 2 with
            // the chestplate and 0 with boots.
            if (hasPiece(3, ModItems.netherHelmet, player) && hasPiece(1, ModItems.netherLeggings, player)) {
                // 100-tick effects with hidden particles, reapplied every tick while the pair is
                // worn, so they never run out.
                player.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 100, 0, false, false));
            }
            if (hasPiece(2, ModItems.netherChestplate, player) && hasPiece(0, ModItems.netherBoots, player)) {
                player.func_70690_d(new PotionEffect(MobEffects.field_76426_n, 100, 0, false, false));
            }
            // Every 350 ticks, Absorption with amplifier 3 (level IV) for 525 ticks, so a new one
            // arrives while 175 ticks of the last remain. Because this runs once per worn piece,
            // that tick applies it four times.
            if (hasPiece(3, ModItems.netherHelmet, player) && hasPiece(1, ModItems.netherLeggings, player) && hasPiece(2, ModItems.netherChestplate, player) && hasPiece(0, ModItems.netherBoots, player) && player.field_70173_aa % 350 == 0) {
                player.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 525, 3, false, false));
            }
        }
        else {
            // Outside the Nether, healing drops to 0.001 per piece per tick, and the full-set
            // Absorption comes every 700 ticks and lasts 1050.
            player.func_70691_i(0.001f);
            if (hasPiece(3, ModItems.netherHelmet, player) && hasPiece(1, ModItems.netherLeggings, player) && hasPiece(2, ModItems.netherChestplate, player) && hasPiece(0, ModItems.netherBoots, player) && player.field_70173_aa % 700 == 0) {
                player.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 1050, 3, false, false));
            }
        }
    }

    @Override
    public boolean func_82789_a(final ItemStack stack, final ItemStack repairMaterial) {
        // A non-strict match against a nether essence block stack, falling back to the armor
        // material's own repair check.
        return OreDictionary.itemMatches(repairMaterial, new ItemStack(ModBlocks.netherEssence), false) || super.func_82789_a(stack, repairMaterial);
    }
}
