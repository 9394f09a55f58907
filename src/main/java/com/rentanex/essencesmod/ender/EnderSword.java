/*
 * Defines a sword whose func_77659_a fires damaging ender pearls, while onLeftClickEntity returns
 * true for every target. Each use plays a sound and passes a quickcharge-scaled value to the
 * player's func_184811_cZ() tracker for this item. Only when field_72995_K is false does it spawn
 * one main DamagingEnderPearl and one extra per multishot level, all scaled by the explosive
 * level. Repair also accepts ender essence.
 */
package com.rentanex.essencesmod.ender;

import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesSword;
import com.rentanex.essencesmod.ModBlocks;
import com.rentanex.essencesmod.enchantments.ModEnchantments;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public class EnderSword extends EssencesSword {
	static final String name = "ender_sword";
	
    public EnderSword(Item.ToolMaterial material) {
        super(material, name, 48F, 7F, 14F, 7.2F, 1.5F, EnumRarity.EPIC);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);

        worldIn.func_184148_a(null, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v, SoundEvents.field_187595_bc, SoundCategory.NEUTRAL, 0.5F, 0.4F / (field_77697_d.nextFloat() * 0.4F + 0.8F));
        // The value is 40 * 0.8^level of quickcharge: level 0 gives 40, level 2 gives 25.6, which
        // EssencesMisc.roundChance then converts before it is passed on.
        playerIn.func_184811_cZ().func_185145_a(this, EssencesMisc.roundChance((float)(40 * Math.pow(0.8, EnchantmentHelper.func_77506_a(ModEnchantments.quickcharge, stack)))));

        // The sound and tracker update above run whatever field_72995_K is; pearls are created
        // only when it is false.
        if (!worldIn.field_72995_K)
        {
        	Vec3d lookVec = playerIn.func_70676_i(1.0F);
        	int explosive = EnchantmentHelper.func_77506_a(ModEnchantments.explosive, stack);

            DamagingEnderPearl entityenderpearl = new DamagingEnderPearl(worldIn, playerIn, true);
            entityenderpearl.func_184538_a(playerIn, playerIn.field_70125_A, playerIn.field_70177_z, 0.0F, 1.5F, 1.0F);
        	// Starts the pearl two blocks out along the look vector from the player's position
        	// raised by func_70047_e().
        	entityenderpearl.func_70107_b(playerIn.field_70165_t + lookVec.field_72450_a*2, playerIn.field_70163_u + playerIn.func_70047_e() + lookVec.field_72448_b*2, playerIn.field_70161_v + lookVec.field_72449_c*2);
            // Explosive level 2, for example, gives the main pearl 320 damage and 96 damageImpact.
            entityenderpearl.damage = 200 + explosive*60;
            entityenderpearl.damageImpact = 60 + explosive*18;

            entityenderpearl.explosionPower = explosive;
            worldIn.func_72838_d(entityenderpearl);

            // The multishot level is read again on every pass; at level 0 no extra pearls are
            // made.
            for (int i = 0; i < EnchantmentHelper.func_77506_a(ModEnchantments.multishot, stack); i++) {
                // Extra pearls pass false, use 7.2 instead of 1.0 as the last throw argument, and
                // get 160 + 50 and 40 + 12 per explosive level.
                entityenderpearl = new DamagingEnderPearl(worldIn, playerIn, false);
                entityenderpearl.func_184538_a(playerIn, playerIn.field_70125_A, playerIn.field_70177_z, 0.0F, 1.5F, 7.2F);
            	entityenderpearl.func_70107_b(playerIn.field_70165_t + lookVec.field_72450_a*2, playerIn.field_70163_u + playerIn.func_70047_e() + lookVec.field_72448_b*2, playerIn.field_70161_v + lookVec.field_72449_c*2);
                entityenderpearl.damage = 160 + explosive*50;
                entityenderpearl.damageImpact = 40 + explosive*12;
                entityenderpearl.explosionPower = explosive;
                worldIn.func_72838_d(entityenderpearl);
            }
        }
    	// The superclass result is still returned, so its handling runs after the pearls are
    	// spawned.
    	return super.func_77659_a(worldIn, playerIn, handIn);
    }

    //Cancels the normal melee attack on the target
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity target) {
    	return true;
    }

    @Override
    public boolean func_82789_a(ItemStack stack, ItemStack repairMaterial) {
    	return OreDictionary.itemMatches(repairMaterial, new ItemStack(ModBlocks.enderEssence), false) || super.func_82789_a(stack, repairMaterial);
    }
}
