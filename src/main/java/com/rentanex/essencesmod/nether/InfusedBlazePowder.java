/*
 * Plain rare-rarity item registered as infused_blaze_powder; it adds no behavior of its own.
 */
package com.rentanex.essencesmod.nether;

import com.rentanex.essencesmod.EssencesItem;

import net.minecraft.item.EnumRarity;

public class InfusedBlazePowder extends EssencesItem {

    public InfusedBlazePowder() {
        super("infused_blaze_powder", EnumRarity.RARE);
    }
}
