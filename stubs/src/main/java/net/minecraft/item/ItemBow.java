// Stand-in for Minecraft's net.minecraft.item.ItemBow (not the game): a bow is drawn (used) while arrows are carried; how a release shoots is left to subclasses.
package net.minecraft.item;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class ItemBow extends Item {
    public ItemBow() {
        this.func_77625_d(1);
        this.func_77656_e(384);
        this.func_77637_a(CreativeTabs.field_78037_j);
    }

    /** getArrowVelocity: 0 to 1 over the first 20 ticks of drawing. */
    public static float func_185059_b(int charge) {
        float f = (float) charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 72000;
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.BOW;
    }

    @Override
    public int func_77619_b() {
        return 1;
    }

    /** Starts drawing when the player is creative or carries an arrow item. */
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack held = playerIn.func_184586_b(handIn);
        if (!playerIn.field_71075_bZ.field_75098_d && !carriesArrows(playerIn)) {
            return new ActionResult<ItemStack>(EnumActionResult.FAIL, held);
        }
        playerIn.func_184598_c(handIn);
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, held);
    }

    private static boolean carriesArrows(EntityPlayer player) {
        if (player.func_184592_cb().func_77973_b() instanceof ItemArrow || player.func_184614_ca().func_77973_b() instanceof ItemArrow) {
            return true;
        }
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (stack.func_77973_b() instanceof ItemArrow) {
                return true;
            }
        }
        return false;
    }
}
