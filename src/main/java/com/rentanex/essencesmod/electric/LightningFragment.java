/*
 * A plain item registered as "lightning_fragment" with uncommon rarity; it adds no behaviour
 * beyond EssencesItem.
 */
package com.rentanex.essencesmod.electric;

import com.rentanex.essencesmod.EssencesItem;

import net.minecraft.item.EnumRarity;

public class LightningFragment extends EssencesItem {

    public LightningFragment() {
        super("lightning_fragment", EnumRarity.UNCOMMON);
    }
}
