// Stand-in for Minecraft's net.minecraft.server.management.PlayerInteractionManager (not the game): what a player does
// that leads into items and blocks: right-click, use over time (draw a bow, eat), swing and attack, wear, place, break, the anvil.
package net.minecraft.server.management;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

import java.util.List;

public class PlayerInteractionManager {
	public final EntityPlayer player;

	public PlayerInteractionManager(EntityPlayer player) {
		this.player = player;
	}

	/** Right-click with the held item: nothing while it cools down; the item's result replaces the held stack. */
	public ActionResult<ItemStack> processRightClick(EnumHand hand) {
		ItemStack stack = player.func_184586_b(hand);
		if (stack.func_190926_b() || player.func_184811_cZ().func_185141_a(stack.func_77973_b()))
			return null;
		ActionResult<ItemStack> result = stack.func_77973_b().func_77659_a(player.field_70170_p, player, hand);
		if (result.func_188398_b() != stack)
			player.func_184611_a(hand, result.func_188398_b());
		return result;
	}

	/** Keeps using the item in hand for the given ticks (after a right-click started it), then lets go. */
	public void useFor(int ticks) {
		for (int i = 0; i < ticks && !player.func_184607_cu().func_190926_b(); i++)
			player.func_70071_h_();
		player.func_184597_cx();
	}

	/** Swings the main hand at an entity: the item's swing, then the attack. */
	public void attack(Entity target) {
		player.func_184609_a(EnumHand.MAIN_HAND);
		player.func_71059_n(target);
	}

	public void wear(EntityEquipmentSlot slot, ItemStack stack) {
		player.func_184201_a(slot, stack);
	}

	/** Places a block: the place event may undo it; otherwise the block hears who placed it. */
	public boolean placeBlock(BlockPos pos, IBlockState state, ItemStack stack) {
		World world = player.field_70170_p;
		IBlockState old = world.func_180495_p(pos);
		world.func_175656_a(pos, state);
		if (ForgeEventFactory.onPlayerBlockPlace(player, world, pos, world.func_180495_p(pos.func_177977_b())).isCanceled()) {
			world.func_175656_a(pos, old);
			return false;
		}
		state.func_177230_c().func_180633_a(world, pos, state, player, stack);
		if (!player.func_184812_l_())
			stack.func_190918_g(1);
		return true;
	}

	/** Breaks a block with the held item: onPlayerDestroy, then (with the right tool) its drops through HarvestDropsEvent and experience. */
	public boolean tryHarvestBlock(BlockPos pos) {
		World world = player.field_70170_p;
		IBlockState state = world.func_180495_p(pos);
		Block block = state.func_177230_c();
		ItemStack tool = player.func_184614_ca();
		world.func_175698_g(pos);
		block.func_176206_d(world, pos, state);
		if (!tool.func_190926_b())
			tool.func_77973_b().func_179218_a(tool, world, state, pos, player);
		if (player.func_184812_l_() || !canHarvest(block, state, tool))
			return true;
		int fortune = EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, tool);
		List<ItemStack> drops = block.getDrops(world, pos, state, fortune);
		float chance = ForgeEventFactory.fireBlockHarvesting(drops, world, pos, state, fortune, 1.0F, false, player);
		for (ItemStack drop : drops)
			if (world.field_73012_v.nextFloat() <= chance)
				world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, drop));
		int exp = block.getExpDrop(state, world, pos, fortune);
		if (exp > 0)
			world.func_72838_d(new EntityXPOrb(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, exp));
		return true;
	}

	/**
	 * The anvil, the item with a second stack: material that the item's getIsRepairable accepts mends a quarter of its
	 * max damage per item used; an enchanted book adds each of its enchantments that canApply accepts for the item and
	 * that is compatible with those the item has; anything else changes nothing.
	 */
	public void repair(ItemStack item, ItemStack second) {
		if (item.func_77973_b().func_82789_a(item, second)) {
			while (item.func_77952_i() > 0 && !second.func_190926_b()) {
				item.func_77964_b(Math.max(0, item.func_77952_i() - item.func_77958_k() / 4));
				second.func_190918_g(1);
			}
		} else if (second.func_77973_b() == Items.field_151134_bR) {
			NBTTagList book = second.func_77986_q();
			for (int i = 0; i < book.func_74745_c(); i++) {
				Enchantment ench = Enchantment.func_185262_c(book.func_150305_b(i).func_74765_d("id"));
				boolean fits = ench.func_92089_a(item);
				NBTTagList has = item.func_77986_q();
				for (int j = 0; j < has.func_74745_c(); j++)
					fits &= ench.func_191560_c(Enchantment.func_185262_c(has.func_150305_b(j).func_74765_d("id")));
				if (fits)
					item.func_77966_a(ench, book.func_150305_b(i).func_74765_d("lvl"));
			}
		}
	}

	private boolean canHarvest(Block block, IBlockState state, ItemStack tool) {
		String toolClass = block.getHarvestTool(state);
		if (toolClass == null)
			return true;
		return !tool.func_190926_b() && tool.func_77973_b().getHarvestLevel(tool, toolClass, player, state) >= block.getHarvestLevel(state);
	}
}
