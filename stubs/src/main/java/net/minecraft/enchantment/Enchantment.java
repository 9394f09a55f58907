// Stand-in for Minecraft's net.minecraft.enchantment.Enchantment (not the game): an enchantment kind with rarity, item type, slots, levels and enchantability.
package net.minecraft.enchantment;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraftforge.registries.IForgeRegistryEntry;

public abstract class Enchantment extends IForgeRegistryEntry.Impl<Enchantment> {
    /** Every enchantment made, in order; the index is its numeric id (as kept in item NBT). */
    private static final List<Enchantment> BY_ID = new ArrayList<Enchantment>();

    /** type */
    public EnumEnchantmentType field_77351_y;
    private final Rarity rarity;
    private final EntityEquipmentSlot[] applicableEquipmentTypes;
    /** name, as set by setName */
    protected String field_77350_z;

    protected Enchantment(Rarity rarityIn, EnumEnchantmentType typeIn, EntityEquipmentSlot[] slots) {
        this.rarity = rarityIn;
        this.field_77351_y = typeIn;
        this.applicableEquipmentTypes = slots;
        synchronized (BY_ID) {
            BY_ID.add(this);
        }
    }

    /** getEnchantmentByID: null when unknown. */
    public static Enchantment func_185262_c(int id) {
        synchronized (BY_ID) {
            return id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : null;
        }
    }

    /** getEnchantmentID */
    public static int func_185258_b(Enchantment enchantmentIn) {
        synchronized (BY_ID) {
            return BY_ID.indexOf(enchantmentIn);
        }
    }

    /** getRarity */
    public Rarity func_77324_c() {
        return rarity;
    }

    /** getMaxLevel */
    public int func_77325_b() {
        return 1;
    }

    /** getMinEnchantability */
    public int func_77321_a(int enchantmentLevel) {
        return 1 + enchantmentLevel * 10;
    }

    /** getMaxEnchantability */
    public int func_77317_b(int enchantmentLevel) {
        return this.func_77321_a(enchantmentLevel) + 5;
    }

    /** calcModifierDamage: protection points against the source (none by default). */
    public int func_77318_a(int level, DamageSource source) {
        return 0;
    }

    /** isCompatibleWith: what the anvil and the enchanting table ask; both must accept the other. */
    public final boolean func_191560_c(Enchantment ench) {
        return this.func_77326_a(ench) && ench.func_77326_a(this);
    }

    /** canApplyTogether: any enchantment but itself. */
    protected boolean func_77326_a(Enchantment ench) {
        return this != ench;
    }

    /** setName */
    public Enchantment func_77322_b(String enchName) {
        this.field_77350_z = enchName;
        return this;
    }

    /** getName: the translation key. */
    public String func_77320_a() {
        return "enchantment." + this.field_77350_z;
    }

    /** canApply: the stack's item fits the enchantment's type. */
    public boolean func_92089_a(ItemStack stack) {
        return this.field_77351_y.func_77557_a(stack.func_77973_b());
    }

    /** onEntityDamaged: the holder hit target (nothing by default). */
    public void func_151368_a(EntityLivingBase user, Entity target, int level) {
    }

    /** onUserHurt: the holder was hurt by attacker (nothing by default). */
    public void func_151367_b(EntityLivingBase user, Entity attacker, int level) {
    }

    @Override
    public String toString() {
        return String.valueOf(getRegistryName());
    }

    public enum Rarity {
        COMMON,
        UNCOMMON,
        RARE,
        VERY_RARE
    }
}
