/*
 * A sword that, on right-click, calls lightning down at the block the player looks at. The number
 * of bolts, their strength, the wear they add and the cooldown that follows all scale with
 * enchantments on the held stack. Every bolt spares the wielder. Normal left-click attacks on
 * entities are stopped, and electric essence repairs the sword.
 */
package com.rentanex.essencesmod.electric;

import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMod;
import com.rentanex.essencesmod.EssencesSword;
import com.rentanex.essencesmod.ModBlocks;
import com.rentanex.essencesmod.enchantments.ModEnchantments;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.logging.log4j.Logger;

public class ElectricSword extends EssencesSword {

    static final String name = "electric_sword";
    static final Logger logger = EssencesMod.getLogger();

    public ElectricSword(Item.ToolMaterial material) {
        super(material, name, 30.0F, 4.0F, 7.5F, 5.0F, 1.1F, EnumRarity.UNCOMMON);
    }

    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack swordStack = playerIn.func_184586_b(handIn);
        Vec3d targetPos = EssencesMisc.rayTraceToBlock(playerIn, 12);
        // Runs multishot level plus one times, so level 0 gives one bolt and level 2 gives three,
        // all at the same target point.
        for(int i = 0; i <= EnchantmentHelper.func_77506_a(ModEnchantments.multishot, swordStack); i++){
            // Explosive level 1 raises each bolt from 100 damage and 1.8 knockback to 122 and 2.2.
            EssencesLightning lightning = new EssencesLightning(worldIn, targetPos.field_72450_a, targetPos.field_72448_b, targetPos.field_72449_c, false,
                    100 + 22*EnchantmentHelper.func_77506_a(ModEnchantments.explosive, swordStack),
                    1.8F + 0.4F*EnchantmentHelper.func_77506_a(ModEnchantments.explosive, swordStack));
            // Set before spawning because the bolt deals its damage on its first tick. A
            // 100-damage bolt reaches about 19 out, which covers a wielder at most 12 away.
            lightning.noDamageTo = entity -> entity.equals(playerIn);
            worldIn.func_72942_c(lightning);
            // Each bolt adds 3 wear divided by one plus the level of Enchantments.field_185307_s,
            // so level 1 adds 1.5, which EssencesMisc.roundChance turns into a whole number.
            setDamage(swordStack, EssencesMisc.roundChance(getDamage(swordStack) + 3.0F/(1 + EnchantmentHelper.func_77506_a(Enchantments.field_185307_s, swordStack))));
        }
        // Wear is written directly into the stack, so the stack is shrunk here once the wear
        // reaches func_77958_k.
        if(getDamage(swordStack) >= swordStack.func_77958_k()){
            swordStack.func_190918_g(1);
        }
        // Cooldown is 80 times 0.8 to the power of the quickcharge level before rounding: level 0
        // gives 80, level 2 gives 51.2.
        playerIn.func_184811_cZ().func_185145_a(this, EssencesMisc.roundChance((float)(80.0*Math.pow(0.8,EnchantmentHelper.func_77506_a(ModEnchantments.quickcharge, swordStack)))));
        return super.func_77659_a(worldIn, playerIn, handIn);
    }

    /**
     * Returning true tells Forge to stop the normal left-click attack on the entity.
     */
    public boolean onLeftClickEntity(ItemStack itemstack, EntityPlayer player, Entity entity)
    {
        return true;
    }

    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        return OreDictionary.itemMatches(repair, new ItemStack(ModBlocks.electricEssence), false) || super.func_82789_a(toRepair, repair);
    }
}
