package com.rentanex.essencesmod.nether;

import com.rentanex.essencesmod.EssencesItem;
import com.rentanex.essencesmod.nether.mob.EntityLavaWall;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class LavaWallGenerator extends EssencesItem {

    public LavaWallGenerator() {
        super("lava_wall_generator", EnumRarity.EPIC);
        this.func_77656_e(280);
    }

    public boolean func_77636_d(ItemStack stack) {
        return true;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        if (!worldIn.field_72995_K) {
            // The remainder keeps the yaw's sign; adding 360 once to a negative one brings it into
            // the 0..360 range that the snap below expects.
            double angle = playerIn.field_70177_z % 360.0;
            if (angle < 0.0) {
                angle += 360.0;
            }
            // Snap the player's yaw to one of the four horizontal directions
            Vec3d direction;
            // angle becomes the wall's rotation: 90 when it travels along X, 0 when it travels
            // along Z.
            if (angle >= 45.0 && angle < 135.0) {
                angle = 90.0;
                direction = new Vec3d(-1.0, 0.0, 0.0);
            } else if (angle >= 135.0 && angle < 225.0) {
                angle = 0.0;
                direction = new Vec3d(0.0, 0.0, -1.0);
            } else if (angle >= 225.0 && angle < 315.0) {
                angle = 90.0;
                direction = new Vec3d(1.0, 0.0, 0.0);
            } else {
                angle = 0.0;
                direction = new Vec3d(0.0, 0.0, 1.0);
            }
            final EntityLavaWall wall = new EntityLavaWall(worldIn);
            // Spawned 5 below the player's Y.
            wall.func_70107_b(playerIn.field_70165_t, playerIn.field_70163_u - 5.0, playerIn.field_70161_v);
            // Moves 0.2 per step along the chosen axis only.
            wall.moveX = direction.field_72450_a / 5.0;
            wall.field_70181_x = 0.0;
            wall.moveZ = direction.field_72449_c / 5.0;
            wall.field_70177_z = (float)angle;
            // An axis the wall does not travel along gives 14.5. So facing along X grows only Z,
            // and facing along Z grows only X.
            wall.growX = ((Math.abs(direction.field_72450_a) < 0.5) ? 14.5f : 0.0f);
            wall.growZ = ((Math.abs(direction.field_72449_c) < 0.5) ? 14.5f : 0.0f);
            wall.shooter = playerIn;
            worldIn.func_72838_d(wall);
        }
        playerIn.func_184811_cZ().func_185145_a(this, 60);
        final ItemStack stack = playerIn.func_184586_b(handIn);
        stack.func_77964_b(stack.func_77952_i() + 1);
        if (stack.func_77952_i() > stack.func_77958_k()) {
            stack.func_190918_g(1);
        }
        return super.func_77659_a(worldIn, playerIn, handIn);
    }
}
