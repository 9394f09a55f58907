package com.rentanex.essencesmod;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class ItemSucker extends Item {
    static final String name = "item_sucker";

    public ItemSucker() {
        this.func_77655_b("essencesmod." + name);
        this.setRegistryName(name);
    }

    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        // The box reaches 64 blocks from the holder along each axis. Corner order doesn't matter,
        // since AxisAlignedBB takes the min and max of each coordinate pair.
        List<Entity> itemList = worldIn.func_72872_a(EntityItem.class, new AxisAlignedBB(entityIn.field_70165_t + 64, entityIn.field_70163_u + 64, entityIn.field_70161_v + 64, entityIn.field_70165_t - 64, entityIn.field_70163_u - 64, entityIn.field_70161_v - 64));
        for (Entity item : itemList) {
        	if (item instanceof EntityItem) {
	            // The offset runs from the holder to the item, scaled to a length of 1/10000. It is
	            // negated below, so an item 3 blocks east gets a push of -0.0001 on x.
	            Vec3d offset = new Vec3d(item.field_70165_t - entityIn.field_70165_t, item.field_70163_u - entityIn.field_70163_u, item.field_70161_v - entityIn.field_70161_v);
	            offset = offset.func_186678_a(1.0 / (offset.func_72433_c() * 10000));
	            // Push the item back toward the holder
	            item.func_70024_g(-offset.field_72450_a, -offset.field_72448_b, -offset.field_72449_c);
        	}
        }
    }
}
