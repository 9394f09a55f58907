/*
 * Plain rare-rarity item registered as lava_tear, with no behavior of its own.
 */
package com.rentanex.essencesmod.nether;

import com.rentanex.essencesmod.EssencesItem;

import net.minecraft.item.EnumRarity;

public class LavaTear extends EssencesItem {

    public LavaTear() {
        super("lava_tear", EnumRarity.RARE);
    }
}
