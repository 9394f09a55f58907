/*
 * Declares the enderium item by passing its name and EPIC rarity to EssencesItem.
 */
package com.rentanex.essencesmod.ender;

import com.rentanex.essencesmod.EssencesItem;

import net.minecraft.item.EnumRarity;

public class Enderium extends EssencesItem {
    public Enderium() {
        super("enderium", EnumRarity.EPIC);
    }
}
