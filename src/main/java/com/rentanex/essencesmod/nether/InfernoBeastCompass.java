/*
 * On right-click, the player gets one chat line per Inferno Beast found, or a single line when
 * there are none. There is no client/server check, so the lookup and the messages run on whichever
 * side handles the click.
 */
package com.rentanex.essencesmod.nether;

import com.rentanex.essencesmod.EssencesItem;
import com.rentanex.essencesmod.nether.mob.EntityInfernoBeast;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class InfernoBeastCompass extends EssencesItem {
    public InfernoBeastCompass() {
        super("inferno_beast_compass", EnumRarity.RARE);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        // The always-true filter takes every loaded beast in the world, and no distance from the
        // player is checked.
        final List<EntityInfernoBeast> entityList = worldIn.func_175644_a(EntityInfernoBeast.class, entity -> true);
        if (entityList.isEmpty()) {
            playerIn.func_145747_a(new TextComponentString("There are no Inferno Beasts around you."));
        } else {
            for (final EntityInfernoBeast inferno : entityList) {
                // Coordinates are the beast's raw double position, printed unrounded.
                playerIn.func_145747_a(new TextComponentString("Found an Inferno Beast at coordinates " + inferno.field_70165_t + ", " + inferno.field_70163_u + ", " + inferno.field_70161_v + "."));
            }
        }
        return super.func_77659_a(worldIn, playerIn, handIn);
    }
}
