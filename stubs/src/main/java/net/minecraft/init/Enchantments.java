// Stand-in for Minecraft's net.minecraft.init.Enchantments (not the game): the vanilla enchantments the mod names, with registry names and level caps.
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.inventory.EntityEquipmentSlot;

public class Enchantments {
    private static final EntityEquipmentSlot[] MAIN_HAND = {EntityEquipmentSlot.MAINHAND};
    private static final EntityEquipmentSlot[] ANY_HAND = {EntityEquipmentSlot.MAINHAND, EntityEquipmentSlot.OFFHAND};

    /** SHARPNESS */
    public static final Enchantment field_185302_k = make("sharpness", "damage.all", Enchantment.Rarity.COMMON, EnumEnchantmentType.WEAPON, 5, MAIN_HAND);
    /** SMITE */
    public static final Enchantment field_185303_l = make("smite", "damage.undead", Enchantment.Rarity.UNCOMMON, EnumEnchantmentType.WEAPON, 5, MAIN_HAND);
    /** BANE_OF_ARTHROPODS */
    public static final Enchantment field_180312_n = make("bane_of_arthropods", "damage.arthropods", Enchantment.Rarity.UNCOMMON, EnumEnchantmentType.WEAPON, 5, MAIN_HAND);
    /** KNOCKBACK */
    public static final Enchantment field_180313_o = make("knockback", "knockback", Enchantment.Rarity.UNCOMMON, EnumEnchantmentType.WEAPON, 2, MAIN_HAND);
    /** FIRE_ASPECT */
    public static final Enchantment field_77334_n = make("fire_aspect", "fire", Enchantment.Rarity.RARE, EnumEnchantmentType.WEAPON, 2, MAIN_HAND);
    /** LOOTING */
    public static final Enchantment field_185304_p = make("looting", "lootBonus", Enchantment.Rarity.RARE, EnumEnchantmentType.WEAPON, 3, MAIN_HAND);
    /** SWEEPING */
    public static final Enchantment field_191530_r = make("sweeping", "sweeping", Enchantment.Rarity.RARE, EnumEnchantmentType.WEAPON, 3, MAIN_HAND);
    /** UNBREAKING */
    public static final Enchantment field_185307_s = make("unbreaking", "durability", Enchantment.Rarity.UNCOMMON, EnumEnchantmentType.BREAKABLE, 3, ANY_HAND);
    /** FORTUNE (read by the host when a player breaks a block) */
    public static final Enchantment field_185308_t = make("fortune", "lootBonusDigger", Enchantment.Rarity.RARE, EnumEnchantmentType.BREAKABLE, 3, MAIN_HAND);

    private static Enchantment make(String registryName, String name, Enchantment.Rarity rarity,
            EnumEnchantmentType type, final int maxLevel, EntityEquipmentSlot[] slots) {
        // This anonymous subclass overrides only the maximum level. In Minecraft each of these
        // enchantments is its own class, with its own enchantability range, its own rules on which
        // enchantments it combines with and, for sharpness, smite and bane of arthropods, its own
        // damage bonus.
        Enchantment enchantment = new Enchantment(rarity, type, slots) {
            @Override
            public int func_77325_b() {
                return maxLevel;
            }
        };
        return enchantment.func_77322_b(name).setRegistryName("minecraft", registryName);
    }
}
