/*
 * A single-use item: each right-click uses one from the held stack and strikes an
 * EssencesLightning bolt of 30 damage five blocks in front of the player, sparing the player.
 */
package com.rentanex.essencesmod.electric;

import com.rentanex.essencesmod.EssencesItem;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class PocketLightning extends EssencesItem {

    public PocketLightning() {
        super("pocket_lightning", EnumRarity.UNCOMMON);
    }

    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack itemStackIn = playerIn.func_184586_b(handIn);
        itemStackIn.func_190918_g(1);
        // The yaw turns into a point 5 ahead: at yaw 0 the bolt lands at z + 5, at yaw 90 at x -
        // 5.
        EssencesLightning lightning = new EssencesLightning(worldIn, playerIn.field_70165_t - 5*Math.sin(Math.toRadians(playerIn.field_70177_z)), playerIn.field_70163_u,
                playerIn.field_70161_v + 5*Math.cos(Math.toRadians(playerIn.field_70177_z)), false, 30.0F, 1.0F);
        // At 30 damage the outer radius is about 9.95, so the player, 5 away, would be hit without
        // this.
        lightning.noDamageTo = entity -> entity.equals(playerIn);
        worldIn.func_72942_c(lightning);
        return super.func_77659_a(worldIn, playerIn, handIn);
    }
}
