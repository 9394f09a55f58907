// Stand-in for Minecraft's net.minecraft.init.Items (not the game): the vanilla items the mod names (plus air, the item of empty stacks), as real objects with their usual registry names.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemFood;

public class Items {
    /** AIR */
    public static final Item field_190931_a = item("air", new Item());
    /** GUNPOWDER */
    public static final Item field_151016_H = item("gunpowder", new Item());
    /** ARROW */
    public static final Item field_151032_g = item("arrow", new ItemArrow());
    /** IRON_INGOT */
    public static final Item field_151042_j = item("iron_ingot", new Item());
    /** GOLD_INGOT */
    public static final Item field_151043_k = item("gold_ingot", new Item());
    /** COAL */
    public static final Item field_151044_h = item("coal", new Item().func_77627_a(true));
    /** FIRE_CHARGE */
    public static final Item field_151059_bz = item("fire_charge", new Item());
    /** ENDER_EYE */
    public static final Item field_151061_bv = item("ender_eye", new Item());
    /** BLAZE_ROD */
    public static final Item field_151072_bj = item("blaze_rod", new Item());
    /** GHAST_TEAR */
    public static final Item field_151073_bk = item("ghast_tear", new Item());
    /** GOLD_NUGGET */
    public static final Item field_151074_bl = item("gold_nugget", new Item());
    /** NETHER_WART */
    public static final Item field_151075_bm = item("nether_wart", new Item());
    /** ENCHANTED_BOOK: its enchantment list is what it gives at the anvil. */
    public static final Item field_151134_bR = item("enchanted_book", new Item().func_77625_d(1));
    /** ENDER_PEARL */
    public static final Item field_151079_bi = item("ender_pearl", new Item().func_77625_d(16));
    /** COOKED_BEEF */
    public static final Item field_151083_be = item("cooked_beef", new ItemFood(8, 0.8F, true));
    /** BONE */
    public static final Item field_151103_aS = item("bone", new Item());
    /** REPEATER */
    public static final Item field_151107_aW = item("repeater", new Item());
    /** QUARTZ */
    public static final Item field_151128_bU = item("quartz", new Item());
    /** LAVA_BUCKET */
    public static final Item field_151129_at = item("lava_bucket", new Item().func_77625_d(1));
    /** COMPARATOR */
    public static final Item field_151132_bS = item("comparator", new Item());
    /** REDSTONE */
    public static final Item field_151137_ax = item("redstone", new Item());
    /** SKULL: metadata is the skull type (0 skeleton, 1 wither skeleton, 2 zombie, 3 player, 4 creeper, 5 dragon). */
    public static final Item field_151144_bL = item("skull", new Item().func_77627_a(true));
    /** FLINT */
    public static final Item field_151145_ak = item("flint", new Item());
    /** GOLDEN_APPLE */
    public static final Item field_151153_ao = item("golden_apple", new ItemFood(4, 1.2F, false).func_77627_a(true));
    /** NETHER_STAR */
    public static final Item field_151156_bN = item("nether_star", new Item());
    /** COOKED_PORKCHOP */
    public static final Item field_151157_am = item("cooked_porkchop", new ItemFood(8, 0.8F, true));
    /** END_CRYSTAL */
    public static final Item field_185158_cP = item("end_crystal", new Item());
    /** ELYTRA */
    public static final Item field_185160_cR = item("elytra", new Item().func_77625_d(1).func_77656_e(432));
    /** CHORUS_FRUIT */
    public static final Item field_185161_cS = item("chorus_fruit", new ItemFood(4, 0.3F, false));
    /** TOTEM_OF_UNDYING */
    public static final Item field_190929_cY = item("totem_of_undying", new Item().func_77625_d(1));
    /** SHULKER_SHELL */
    public static final Item field_190930_cZ = item("shulker_shell", new Item());

    private static Item item(String name, Item item) {
        return item.setRegistryName("minecraft", name).func_77655_b(name);
    }
}
