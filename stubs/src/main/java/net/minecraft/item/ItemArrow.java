// Stand-in for Minecraft's net.minecraft.item.ItemArrow (not the game): arrow ammunition that makes a plain arrow entity (picked up as an arrow item).
package net.minecraft.item;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.world.World;

public class ItemArrow extends Item {
    public ItemArrow() {
        this.func_77637_a(CreativeTabs.field_78037_j);
    }

    /** createArrow */
    public EntityArrow func_185052_a(World worldIn, ItemStack stack, EntityLivingBase shooter) {
        return new EntityArrow(worldIn, shooter) {
            @Override
            protected ItemStack func_184550_j() {
                return new ItemStack(Items.field_151032_g);
            }
        };
    }
}
