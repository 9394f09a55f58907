/*
 * Declares the illusion pearl item by passing its name and EPIC rarity to EssencesItem.
 */
package com.rentanex.essencesmod.ender;

import com.rentanex.essencesmod.EssencesItem;

import net.minecraft.item.EnumRarity;

public class IllusionPearl extends EssencesItem {
    public IllusionPearl() {
        super("illusion_pearl", EnumRarity.EPIC);
    }
}
