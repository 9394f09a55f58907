/*
 * Each right-click fires a FireLine, built server-side from the player's look direction and
 * position and added to a shared static list that other code can read. On both sides, each use
 * then adds one point of wear, removes the item once wear passes 750, and puts a 20-tick cooldown
 * on it.
 */
package com.rentanex.essencesmod.nether;

import com.rentanex.essencesmod.EssencesItem;
import com.rentanex.essencesmod.nether.mob.FireLine;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class FireLineShooter extends EssencesItem {
    /**
     * Public and static, so every shooter shares one list; this item only appends to it.
     */
    public static List<FireLine> fireLines = new ArrayList<>();

    public FireLineShooter() {
        super("fire_line_shooter", EnumRarity.EPIC);
        this.func_77656_e(750);
    }

    public boolean func_77636_d(ItemStack stack) {
        return true;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        if (!worldIn.field_72995_K) {
            // The third argument is 100 plus a random float in [0, 1) times 160, so it falls in
            // [100, 260).
            final FireLine line = new FireLine(false, 60.0f, 100.0f + playerIn.func_70681_au().nextFloat() * 160.0f, playerIn.func_70676_i(1.0f), new Vec3d(playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v));
            line.shooter = playerIn;
            fireLines.add(line);
        }
        final ItemStack stack = playerIn.func_184586_b(handIn);
        stack.func_77964_b(stack.func_77952_i() + 1);
        // Starting undamaged, the 751st use raises wear to 751, which passes the maximum and
        // shrinks the stack.
        if (stack.func_77952_i() > stack.func_77958_k()) {
            stack.func_190918_g(1);
        }
        playerIn.func_184811_cZ().func_185145_a(this, 20);
        return super.func_77659_a(worldIn, playerIn, handIn);
    }
}
