// Stand-in for Minecraft's net.minecraft.item.ItemSword (not the game): a weapon whose damage is 3 plus the material's; hits wear it.
package net.minecraft.item;

import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemSword extends Item {
    private final float attackDamage;
    private final Item.ToolMaterial material;

    public ItemSword(Item.ToolMaterial material) {
        this.material = material;
        this.func_77625_d(1);
        this.func_77656_e(material.func_77997_a());
        this.func_77637_a(CreativeTabs.field_78037_j);
        this.attackDamage = 3.0F + material.func_78000_c();
    }

    /** getAttackDamage */
    public float func_150931_i() {
        return attackDamage;
    }

    /** hitEntity: one point of wear per hit. */
    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        stack.func_77972_a(1, attacker);
        return true;
    }

    /** onBlockDestroyed: two points of wear for a block that is not instantly broken. */
    @Override
    public boolean func_179218_a(ItemStack stack, World worldIn, IBlockState state, BlockPos pos, EntityLivingBase entityLiving) {
        if (state.func_185887_b(worldIn, pos) != 0.0F) {
            stack.func_77972_a(2, entityLiving);
        }
        return true;
    }

    @Override
    public boolean canDestroyBlockInCreative(World world, BlockPos pos, ItemStack stack, EntityPlayer player) {
        return false;
    }

    @Override
    public int func_77619_b() {
        return material.func_77995_e();
    }
}
