package com.rentanex.essencesmod.ender;

import com.rentanex.essencesmod.IEssencesItem;
import com.rentanex.essencesmod.ModBlocks;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Bow of the ender tier, the only bow EnderArrow accepts; ElectricArrow accepts it too.
 */
public class EnderBow extends ItemBow implements IEssencesItem {
    
    static final String name = "ender_bow";
    
    public EnderBow() {
        setRegistryName(name);
        func_77655_b("essencesmod." + name);
        // The ender tool material's durability
        func_77656_e(36000);
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        return EnumRarity.EPIC;
    }
    
    /**
     * Off hand first, then main hand, then the main inventory in slot order; an empty stack when
     * the player carries no arrow item.
     */
    protected ItemStack findArrows(EntityPlayer player) {
        if (player.func_184592_cb().func_77973_b() instanceof ItemArrow) return player.func_184592_cb();
        if (player.func_184614_ca().func_77973_b() instanceof ItemArrow) return player.func_184614_ca();
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (stack.func_77973_b() instanceof ItemArrow) return stack;
        }
        return ItemStack.field_190927_a;
    }
    
    @Override
    public void func_77615_a(ItemStack stack, World worldIn, EntityLivingBase entityLiving, int timeLeft) {
        // Only a player's release shoots, and only the server spawns the arrow.
        if (!(entityLiving instanceof EntityPlayer) || worldIn.field_72995_K) return;
        EntityPlayer player = (EntityPlayer) entityLiving;
        ItemStack arrowStack = findArrows(player);
        if (arrowStack.func_190926_b()) return;
        // Reaches 1 after 20 ticks of drawing; under 0.1 the release fires nothing.
        float velocity = func_185059_b(func_77626_a(stack) - timeLeft);
        if (velocity < 0.1F) return;
        EntityArrow arrow = ((ItemArrow) arrowStack.func_77973_b()).func_185052_a(worldIn, arrowStack, player);
        // A null arrow means the arrow item refuses this bow: nothing is fired or used up.
        if (arrow == null) return;
        arrow.func_184547_a(player, player.field_70125_A, player.field_70177_z, 0.0F, velocity * 3.0F, 1.0F);
        if (velocity >= 1.0F) arrow.func_70243_d(true);
        worldIn.func_72838_d(arrow);
        if (!player.field_71075_bZ.field_75098_d) arrowStack.func_190918_g(1);
        stack.func_77972_a(1, player);
    }
    
    @Override
    public int getEntityLifespan(ItemStack itemStack, World world)
    {
        // Lifespan in ticks of the dropped item entity; Integer.MAX_VALUE keeps it from despawning
        // in practice.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean func_82789_a(ItemStack stack, ItemStack repairMaterial) {
    	// Any metadata of enderEssence repairs; anything else falls back to the parent rule.
    	return OreDictionary.itemMatches(repairMaterial, new ItemStack(ModBlocks.enderEssence), false) || super.func_82789_a(stack, repairMaterial);
    }
}
