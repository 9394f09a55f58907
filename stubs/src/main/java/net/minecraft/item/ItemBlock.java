// Stand-in for Minecraft's net.minecraft.item.ItemBlock (not the game): the item form of a block; making one links the block to it (Item.func_150898_a).
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;

public class ItemBlock extends Item {
    /** block */
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        BLOCK_TO_ITEM.put(block, this);
    }

    /** getBlock */
    public Block func_179223_d() {
        return field_150939_a;
    }

    /** The block's translation key. */
    @Override
    public String func_77658_a() {
        return field_150939_a.func_149739_a();
    }

    /** The block's creative tab. */
    @Override
    public CreativeTabs func_77640_w() {
        return field_150939_a.func_149708_J();
    }
}
