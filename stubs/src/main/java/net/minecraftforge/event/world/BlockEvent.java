// Stand-in for Forge's net.minecraftforge.event.world.BlockEvent (not Forge): events about one block in a world (placing, harvest drops).
package net.minecraftforge.event.world;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public class BlockEvent extends Event {
    private final World world;
    private final BlockPos pos;
    private final IBlockState state;

    public BlockEvent(World world, BlockPos pos, IBlockState state) {
        this.world = world;
        this.pos = pos;
        this.state = state;
    }

    public World getWorld() {
        return world;
    }

    public BlockPos getPos() {
        return pos;
    }

    public IBlockState getState() {
        return state;
    }

    /** A player has placed a block (its state is getState()); cancelling undoes the placing. */
    @Cancelable
    public static class PlaceEvent extends BlockEvent {
        private final IBlockState placedAgainst;
        private final EntityPlayer player;

        /**
         * This stub builds the event straight from the placed state and keeps no block snapshot or
         * hand, unlike Forge's PlaceEvent, which is built from a BlockSnapshot and also gives the
         * hand used.
         */
        public PlaceEvent(World world, BlockPos pos, IBlockState placedBlock, IBlockState placedAgainst, EntityPlayer player) {
            super(world, pos, placedBlock);
            this.placedAgainst = placedAgainst;
            this.player = player;
        }

        public EntityPlayer getPlayer() {
            return player;
        }

        public IBlockState getPlacedBlock() {
            return getState();
        }

        public IBlockState getPlacedAgainst() {
            return placedAgainst;
        }
    }

    /** A broken block's drops, which handlers may change in place; harvester is null when no player broke it. */
    public static class HarvestDropsEvent extends BlockEvent {
        private final int fortuneLevel;
        private final List<ItemStack> drops;
        private final EntityPlayer harvester;
        private final boolean isSilkTouching;
        private float dropChance;

        public HarvestDropsEvent(World world, BlockPos pos, IBlockState state, int fortuneLevel, float dropChance, List<ItemStack> drops,
                EntityPlayer harvester, boolean isSilkTouching) {
            super(world, pos, state);
            this.fortuneLevel = fortuneLevel;
            this.dropChance = dropChance;
            this.drops = drops;
            this.harvester = harvester;
            this.isSilkTouching = isSilkTouching;
        }

        public int getFortuneLevel() {
            return fortuneLevel;
        }

        public List<ItemStack> getDrops() {
            return drops;
        }

        public EntityPlayer getHarvester() {
            return harvester;
        }

        public boolean isSilkTouching() {
            return isSilkTouching;
        }

        public float getDropChance() {
            return dropChance;
        }

        public void setDropChance(float dropChance) {
            this.dropChance = dropChance;
        }
    }
}
