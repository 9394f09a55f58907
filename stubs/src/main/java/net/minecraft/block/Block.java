// Stand-in for Minecraft's net.minecraft.block.Block (not the game): a block type with material, hardness, resistance, light, harvest tool and level, tab, translation key, one state per metadata, drops and the hooks the game calls.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    /** Every block made so far; a block's numeric id is its place in this list. */
    private static final List<Block> BLOCKS = new ArrayList<Block>();

    protected static final Random RANDOM = new Random();

    private final Material material;
    private final State[] states = new State[16];
    private float hardness;
    private float resistance;
    private int lightValue;
    private boolean tickRandomly;
    private CreativeTabs tab;
    private String translationKey;
    private String harvestTool;
    private int harvestLevel = -1;

    public Block(Material material) {
        this.material = material;
        BLOCKS.add(this);
    }

    /** getIdFromBlock */
    public static int func_149682_b(Block block) {
        return BLOCKS.indexOf(block);
    }

    /** getBlockById: null for an unknown id. */
    public static Block func_149729_e(int id) {
        return id >= 0 && id < BLOCKS.size() ? BLOCKS.get(id) : null;
    }

    /** getBlockFromName: by registry name ("minecraft:stone" or "stone"); null when unknown. */
    public static Block func_149684_b(String name) {
        ResourceLocation key = new ResourceLocation(name);
        for (Block block : BLOCKS) {
            if (key.equals(block.getRegistryName())) {
                return block;
            }
        }
        return null;
    }

    /** getDefaultState: the state with metadata 0. */
    public IBlockState func_176223_P() {
        return func_176203_a(0);
    }

    /** getStateFromMeta: one state object per metadata value 0 to 15. */
    public IBlockState func_176203_a(int meta) {
        int m = meta & 15;
        if (states[m] == null) {
            states[m] = new State(this, m);
        }
        return states[m];
    }

    /** getMetaFromState */
    public int func_176201_c(IBlockState state) {
        return state instanceof State && ((State) state).block == this ? ((State) state).meta : 0;
    }

    /** setCreativeTab */
    public Block func_149647_a(CreativeTabs tab) {
        this.tab = tab;
        return this;
    }

    /** getCreativeTabToDisplayOn */
    public CreativeTabs func_149708_J() {
        return tab;
    }

    /** setUnlocalizedName (translation key) */
    public Block func_149663_c(String key) {
        this.translationKey = key;
        return this;
    }

    /** getUnlocalizedName */
    public String func_149739_a() {
        return "tile." + translationKey;
    }

    /** setHardness; the resistance is raised to at least five times the hardness. */
    public Block func_149711_c(float hardness) {
        this.hardness = hardness;
        if (resistance < hardness * 5.0F) {
            resistance = hardness * 5.0F;
        }
        return this;
    }

    /** setResistance: stored three times over, as the game does. */
    public Block func_149752_b(float resistance) {
        this.resistance = resistance * 3.0F;
        return this;
    }

    /** getExplosionResistance */
    public float func_149638_a(Entity exploder) {
        return resistance / 5.0F;
    }

    /** setLightLevel: a fraction of 15. */
    public Block func_149715_a(float value) {
        this.lightValue = (int) (15.0F * value);
        return this;
    }

    /** setTickRandomly */
    public Block func_149675_a(boolean ticks) {
        this.tickRandomly = ticks;
        return this;
    }

    /** getTickRandomly */
    public boolean func_149653_t() {
        return tickRandomly;
    }

    /** Forge: the tool class and level needed to harvest this block. */
    public void setHarvestLevel(String toolClass, int level) {
        this.harvestTool = toolClass;
        this.harvestLevel = level;
    }

    /** Forge: the tool class needed, or null. */
    public String getHarvestTool(IBlockState state) {
        return harvestTool;
    }

    /** Forge: the harvest level needed, -1 when none. */
    public int getHarvestLevel(IBlockState state) {
        return harvestLevel;
    }

    /** randomTick: a random tick runs the update tick. */
    public void func_180645_a(World worldIn, BlockPos pos, IBlockState state, Random random) {
        func_180650_b(worldIn, pos, state, random);
    }

    /** updateTick */
    public void func_180650_b(World worldIn, BlockPos pos, IBlockState state, Random rand) {
    }

    /** getItemDropped */
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Item.func_150898_a(this);
    }

    /** quantityDropped */
    public int func_149745_a(Random random) {
        return 1;
    }

    /** quantityDroppedWithBonus */
    public int func_149679_a(int fortune, Random random) {
        return func_149745_a(random);
    }

    /** Forge: what breaking the block drops (no air stacks). */
    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        List<ItemStack> drops = new ArrayList<ItemStack>();
        int count = func_149679_a(fortune, RANDOM);
        for (int i = 0; i < count; i++) {
            Item item = func_180660_a(state, RANDOM, fortune);
            if (item != null && item != Items.field_190931_a) {
                drops.add(new ItemStack(item));
            }
        }
        return drops;
    }

    /** dropBlockAsItem: the drops appear as item entities at the block (server side only). */
    public void func_176226_b(World worldIn, BlockPos pos, IBlockState state, int fortune) {
        if (worldIn.field_72995_K) {
            return;
        }
        for (ItemStack stack : getDrops(worldIn, pos, state, fortune)) {
            double x = pos.func_177958_n() + 0.25D + worldIn.field_73012_v.nextDouble() * 0.5D;
            double y = pos.func_177956_o() + 0.25D + worldIn.field_73012_v.nextDouble() * 0.5D;
            double z = pos.func_177952_p() + 0.25D + worldIn.field_73012_v.nextDouble() * 0.5D;
            worldIn.func_72838_d(new EntityItem(worldIn, x, y, z, stack));
        }
    }

    /** Forge: whether this state is air. */
    public boolean isAir(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state.func_185904_a() == Material.field_151579_a;
    }

    /** Forge: experience dropped when broken. */
    public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) {
        return 0;
    }

    /** onBlockDestroyedByPlayer (onPlayerDestroy) */
    public void func_176206_d(World worldIn, BlockPos pos, IBlockState state) {
    }

    /** onBlockPlacedBy */
    public void func_180633_a(World worldIn, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
    }

    /** onEntityCollidedWithBlock */
    public void func_180634_a(World worldIn, BlockPos pos, IBlockState state, Entity entityIn) {
    }

    /** canPlaceBlockAt: the block there can be replaced. */
    public boolean func_176196_c(World worldIn, BlockPos pos) {
        return worldIn.func_180495_p(pos).func_185904_a().func_76222_j();
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }

    /** The plain block state: a block and a metadata value. */
    private static final class State implements IBlockState {
        private final Block block;
        private final int meta;

        State(Block block, int meta) {
            this.block = block;
            this.meta = meta;
        }

        @Override
        public Block func_177230_c() {
            return block;
        }

        @Override
        public Material func_185904_a() {
            return block.material;
        }

        @Override
        public float func_185887_b(World worldIn, BlockPos pos) {
            return block.hardness;
        }

        @Override
        public boolean func_185914_p() {
            return block.material.func_76218_k();
        }

        @Override
        public int func_185906_d() {
            return block.lightValue;
        }

        @Override
        public String toString() {
            return block.getRegistryName() + "[" + meta + "]";
        }
    }
}
