// Stand-in for Minecraft's net.minecraft.item.ItemArmor (not the game): a wearable piece with its material, slot, protection and durability from the material.
package net.minecraft.item;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

/**
 * The game's ItemArmor also gives the worn piece armour and toughness attribute modifiers for its
 * slot, and lets the material's repair item mend it. This stub does neither, so field_77879_b and
 * field_189415_e are only stored.
 */
public class ItemArmor extends Item {
    /** Durability per slot index (feet, legs, chest, head), multiplied by the material's factor. */
    private static final int[] MAX_DAMAGE_ARRAY = new int[] {13, 15, 16, 11};

    /** armorType */
    public final EntityEquipmentSlot field_77881_a;
    /** damageReduceAmount */
    public final int field_77879_b;
    /** toughness */
    public final float field_189415_e;
    /** renderIndex */
    public final int field_77880_c;
    private final ArmorMaterial material;

    /**
     * Unlike the game's constructor, this one registers no dispenser behaviour for the piece.
     */
    public ItemArmor(ArmorMaterial materialIn, int renderIndexIn, EntityEquipmentSlot equipmentSlotIn) {
        this.material = materialIn;
        this.field_77881_a = equipmentSlotIn;
        this.field_77880_c = renderIndexIn;
        this.field_77879_b = materialIn.func_78044_b(equipmentSlotIn);
        this.field_189415_e = materialIn.func_189416_e();
        this.func_77656_e(materialIn.func_78046_a(equipmentSlotIn));
        this.func_77625_d(1);
        this.func_77637_a(CreativeTabs.field_78037_j);
    }

    /** getArmorMaterial */
    public ArmorMaterial func_82812_d() {
        return material;
    }

    @Override
    public int func_77619_b() {
        return material.func_78045_a();
    }

    /** Right-click puts the piece on when its slot is free. */
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack held = playerIn.func_184586_b(handIn);
        if (playerIn.func_184582_a(field_77881_a).func_190926_b()) {
            playerIn.func_184201_a(field_77881_a, held.func_77946_l());
            held.func_190920_e(0);
            return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, held);
        }
        return new ActionResult<ItemStack>(EnumActionResult.FAIL, held);
    }

    /** Armour material: texture name, durability factor, protection per slot, enchantability, sound, toughness. */
    public static class ArmorMaterial {
        private final String name;
        private final String textureName;
        private final int maxDamageFactor;
        private final int[] damageReductionAmounts;
        private final int enchantability;
        private final SoundEvent soundEvent;
        private final float toughness;

        public ArmorMaterial(String name, String textureName, int maxDamageFactor, int[] damageReductionAmounts,
                int enchantability, SoundEvent soundEvent, float toughness) {
            this.name = name;
            this.textureName = textureName;
            this.maxDamageFactor = maxDamageFactor;
            this.damageReductionAmounts = damageReductionAmounts.clone();
            this.enchantability = enchantability;
            this.soundEvent = soundEvent;
            this.toughness = toughness;
        }

        public String name() {
            return name;
        }

        /** getDurability */
        public int func_78046_a(EntityEquipmentSlot slot) {
            return MAX_DAMAGE_ARRAY[slot.func_188454_b()] * maxDamageFactor;
        }

        /** getDamageReductionAmount */
        public int func_78044_b(EntityEquipmentSlot slot) {
            return damageReductionAmounts[slot.func_188454_b()];
        }

        /** getEnchantability */
        public int func_78045_a() {
            return enchantability;
        }

        /** getSoundEvent */
        public SoundEvent func_185017_b() {
            return soundEvent;
        }

        /** getName (the texture name) */
        public String func_179242_c() {
            return textureName;
        }

        /** getToughness */
        public float func_189416_e() {
            return toughness;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
