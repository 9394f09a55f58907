/*
 * Plain rare-rarity item registered as fire_bone, with no behavior of its own.
 */
package com.rentanex.essencesmod.nether;

import com.rentanex.essencesmod.EssencesItem;

import net.minecraft.item.EnumRarity;

public class FireBone extends EssencesItem {

    public FireBone() {
        super("fire_bone", EnumRarity.RARE);
    }
}
