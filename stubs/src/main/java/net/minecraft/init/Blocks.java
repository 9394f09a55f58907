// Stand-in for Minecraft's net.minecraft.init.Blocks (not the game): the vanilla blocks the mod names, as real objects with their usual registry names, material, hardness, harvest tool and item form.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;

public class Blocks {
    /** AIR */
    public static final Block field_150350_a = block("air", Material.field_151579_a, 0.0F, false);
    /** STONE */
    public static final Block field_150348_b = tool(block("stone", Material.field_151576_e, 1.5F, true), "pickaxe", 0).func_149752_b(10.0F);
    /** YELLOW_FLOWER */
    public static final Block field_150327_N = block("yellow_flower", Material.field_151585_k, 0.0F, true);
    /** RED_FLOWER */
    public static final Block field_150328_O = block("red_flower", Material.field_151585_k, 0.0F, true);
    /** TNT */
    public static final Block field_150335_W = block("tnt", Material.field_151590_u, 0.0F, true);
    /** RED_MUSHROOM */
    public static final Block field_150337_Q = block("red_mushroom", Material.field_151585_k, 0.0F, true);
    /** BROWN_MUSHROOM */
    public static final Block field_150338_P = block("brown_mushroom", Material.field_151585_k, 0.0F, true);
    /** GOLD_BLOCK */
    public static final Block field_150340_R = tool(block("gold_block", Material.field_151573_f, 3.0F, true), "pickaxe", 2);
    /** OBSIDIAN */
    public static final Block field_150343_Z = tool(block("obsidian", Material.field_151576_e, 50.0F, true), "pickaxe", 3).func_149752_b(2000.0F);
    /** DIRT */
    public static final Block field_150346_d = tool(block("dirt", Material.field_151578_c, 0.5F, true), "shovel", 0);
    /** GRASS */
    public static final Block field_150349_c = tool(block("grass", Material.field_151577_b, 0.6F, true), "shovel", 0);
    /** GRAVEL */
    public static final Block field_150351_n = tool(block("gravel", Material.field_151595_p, 0.6F, true), "shovel", 0);
    /** GOLD_ORE */
    public static final Block field_150352_o = tool(block("gold_ore", Material.field_151576_e, 3.0F, true), "pickaxe", 2);
    /** LAVA */
    public static final Block field_150353_l = block("lava", Material.field_151587_i, 100.0F, false).func_149715_a(1.0F);
    /** SAND */
    public static final Block field_150354_m = tool(block("sand", Material.field_151595_p, 0.5F, true), "shovel", 0);
    /** IRON_ORE */
    public static final Block field_150366_p = tool(block("iron_ore", Material.field_151576_e, 3.0F, true), "pickaxe", 1);
    /** END_STONE */
    public static final Block field_150377_bs = tool(block("end_stone", Material.field_151576_e, 3.0F, true), "pickaxe", 0).func_149752_b(15.0F);
    /** DRAGON_EGG */
    public static final Block field_150380_bt = block("dragon_egg", Material.field_151566_D, 3.0F, true);
    /** NETHER_BRICK */
    public static final Block field_150385_bj = tool(block("nether_brick", Material.field_151576_e, 2.0F, true), "pickaxe", 0);
    /** MYCELIUM */
    public static final Block field_150391_bh = tool(block("mycelium", Material.field_151577_b, 0.6F, true), "shovel", 0);
    /** PUMPKIN */
    public static final Block field_150423_aK = tool(block("pumpkin", Material.field_151572_C, 1.0F, true), "axe", 0);
    /** NETHERRACK */
    public static final Block field_150424_aL = tool(block("netherrack", Material.field_151576_e, 0.4F, true), "pickaxe", 0);
    /** SOUL_SAND */
    public static final Block field_150425_aM = tool(block("soul_sand", Material.field_151595_p, 0.5F, true), "shovel", 0);
    /** REDSTONE_TORCH */
    public static final Block field_150429_aA = block("redstone_torch", Material.field_151594_q, 0.0F, true).func_149715_a(0.5F);
    /** CACTUS */
    public static final Block field_150434_aF = block("cactus", Material.field_151570_A, 0.4F, true);
    /** CLAY */
    public static final Block field_150435_aG = tool(block("clay", Material.field_151571_B, 0.6F, true), "shovel", 0);
    /** MELON_BLOCK */
    public static final Block field_150440_ba = tool(block("melon_block", Material.field_151572_C, 1.0F, true), "axe", 0);
    /** SKULL: metadata is the facing (1 = standing on the floor); its item is Items.field_151144_bL. */
    public static final Block field_150465_bP = block("skull", Material.field_151594_q, 1.0F, false);
    /** FIRE */
    public static final Block field_150480_ab = block("fire", Material.field_151581_o, 0.0F, false).func_149715_a(1.0F);
    /** PURPUR_BLOCK */
    public static final Block field_185767_cT = tool(block("purpur_block", Material.field_151576_e, 1.5F, true), "pickaxe", 0);

    /** A block with registry name, translation key and hardness; withItem gives it its ItemBlock. */
    private static Block block(String name, Material material, float hardness, boolean withItem) {
        // Each entry here is a plain Block carrying only these values. In Minecraft these fields
        // hold the registered vanilla blocks, each its own class, so behaviour such as sand and
        // gravel falling, TNT priming, lava flowing and fire spreading is absent in this stub.
        Block block = new Block(material).setRegistryName("minecraft", name).func_149663_c(name).func_149711_c(hardness);
        if (withItem) {
            new ItemBlock(block).setRegistryName("minecraft", name).func_77655_b(name);
        }
        return block;
    }

    private static Block tool(Block block, String toolClass, int level) {
        block.setHarvestLevel(toolClass, level);
        return block;
    }
}
