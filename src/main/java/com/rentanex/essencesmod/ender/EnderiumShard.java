/*
 * Declares the enderium shard item by passing its name and EPIC rarity to EssencesItem.
 */
package com.rentanex.essencesmod.ender;

import com.rentanex.essencesmod.EssencesItem;

import net.minecraft.item.EnumRarity;

public class EnderiumShard extends EssencesItem {
    public EnderiumShard() {
        super("enderium_shard", EnumRarity.EPIC);
    }
}
