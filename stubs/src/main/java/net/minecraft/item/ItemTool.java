// Stand-in for Minecraft's net.minecraft.item.ItemTool (not the game): a mining tool with material, efficiency, attack values and one Forge tool class.
package net.minecraft.item;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemTool extends Item {
    /** efficiency */
    protected float field_77864_a;
    /** attackDamage */
    protected float field_77865_bY;
    /** attackSpeed */
    protected float field_185065_c;
    /** toolMaterial */
    protected Item.ToolMaterial field_77862_b;

    protected ItemTool(float attackDamageIn, float attackSpeedIn, Item.ToolMaterial materialIn, String toolClass) {
        this.field_77862_b = materialIn;
        this.field_77864_a = materialIn.func_77998_b();
        this.field_77865_bY = attackDamageIn + materialIn.func_78000_c();
        this.field_185065_c = attackSpeedIn;
        this.func_77625_d(1);
        this.func_77656_e(materialIn.func_77997_a());
        this.setHarvestLevel(toolClass, materialIn.func_77996_d());
    }

    /** Full efficiency on blocks whose harvest tool is this tool's class. */
    @Override
    public float func_150893_a(ItemStack stack, IBlockState state) {
        String tool = state.func_177230_c().getHarvestTool(state);
        return tool != null && getToolClasses(stack).contains(tool) ? field_77864_a : 1.0F;
    }

    /** True when the block wants this tool's class at a level the material reaches. */
    @Override
    public boolean func_150897_b(IBlockState state) {
        String tool = state.func_177230_c().getHarvestTool(state);
        return tool != null && getToolClasses(null).contains(tool)
                && field_77862_b.func_77996_d() >= state.func_177230_c().getHarvestLevel(state);
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        stack.func_77972_a(2, attacker);
        return true;
    }

    @Override
    public boolean func_179218_a(ItemStack stack, World worldIn, IBlockState state, BlockPos pos, EntityLivingBase entityLiving) {
        if (!worldIn.field_72995_K && state.func_185887_b(worldIn, pos) != 0.0F) {
            stack.func_77972_a(1, entityLiving);
        }
        return true;
    }

    @Override
    public int func_77619_b() {
        return field_77862_b.func_77995_e();
    }
}
