/*
 * Declares the levitator shell item by passing its name and EPIC rarity to EssencesItem.
 */
package com.rentanex.essencesmod.ender;

import com.rentanex.essencesmod.EssencesItem;

import net.minecraft.item.EnumRarity;

public class LevitatorShell extends EssencesItem {
    public LevitatorShell() {
        super("levitator_shell", EnumRarity.EPIC);
    }
}
