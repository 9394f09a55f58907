/*
 * Implements a sword whose right click launches one EssencesFireball from the server, plus one
 * more per multishot level. Each shot wears durability, and the click starts a cooldown that
 * quickcharge shortens. Left click never deals a normal entity attack. Instead, each swing sets
 * fire to entities within range whose horizontal bearing falls inside a cone around the wielder's
 * yaw, then runs the parent swing. Explosive raises fireball damage and blast sizes.
 */
package com.rentanex.essencesmod.nether;

import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMod;
import com.rentanex.essencesmod.EssencesSword;
import com.rentanex.essencesmod.ModBlocks;
import com.rentanex.essencesmod.enchantments.ModEnchantments;

import java.util.List;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.logging.log4j.Logger;

public class NetherSword extends EssencesSword
{
    static final String name = "nether_sword";
    static final Logger logger = EssencesMod.getLogger();
    
    public NetherSword(Item.ToolMaterial material)
    {
        super(material, name, 36.0f, 2.0f, 4.0f, 5.8f, 0.9f, EnumRarity.RARE);
    }
    
    /**
     * Right click: shoot fireballs, one more per multishot level.
     */
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn)
    {
        ItemStack stack = playerIn.func_184586_b(handIn);
        
        Vec3d lookVec = playerIn.func_70676_i(1.0F);
        
        // Enchantment levels are read once per click. Explosive feeds damage and blast size, and
        // multishot feeds both the shot count and the spread.
        int explosive = EnchantmentHelper.func_77506_a(ModEnchantments.explosive, stack);
        int multishot = EnchantmentHelper.func_77506_a(ModEnchantments.multishot, stack);
        
        // Entities are spawned and durability is spent only on the server. The cooldown and the
        // stack check below run on both sides.
        if (!worldIn.field_72995_K)
        {
            // Loops multishot + 1 times, so level 0 fires one fireball and level 3 fires four.
            for(int i = 0; i <= EnchantmentHelper.func_77506_a(ModEnchantments.multishot, stack); i++)
            {
                EssencesFireball efb;
                if(multishot == 0)
                {
                    // A single shot starts two blocks ahead of the eyes along the look vector and
                    // moves at twice that vector.
                    efb = new EssencesFireball(worldIn, playerIn.field_70165_t + lookVec.field_72450_a * 2.0, playerIn.field_70163_u + playerIn.func_70047_e() + lookVec.field_72448_b * 2.0, playerIn.field_70161_v + lookVec.field_72449_c * 2.0, 2 * lookVec.field_72450_a, 2 * lookVec.field_72448_b, 2 * lookVec.field_72449_c, playerIn);
                }
                else
                {
                    // Extra shots shift the spawn point by a random amount scaled by the square
                    // root of multishot. With multishot 4, the x offset is 4 plus a value in [-2,
                    // 2), so 2 to 6 blocks. The z offset uses a base of 2 instead, giving 0 to 4.
                    efb = new EssencesFireball(worldIn, playerIn.field_70165_t + lookVec.field_72450_a * 2.0 + 2 * Math.sqrt(multishot) + (2 * Math.sqrt(multishot)*Math.random() - Math.sqrt(multishot)), playerIn.field_70163_u + playerIn.func_70047_e() + lookVec.field_72448_b * 2.0 + 2 * Math.sqrt(multishot) + (2 * Math.sqrt(multishot)*Math.random() - Math.sqrt(multishot)), playerIn.field_70161_v + lookVec.field_72449_c * 2.0 + Math.sqrt(multishot) + (2 * Math.sqrt(multishot)*Math.random() - Math.sqrt(multishot)), 2 * lookVec.field_72450_a, 2 * lookVec.field_72448_b, 2 * lookVec.field_72449_c, playerIn);
                }
                efb.damage = 90 + 20*explosive;
                // The second random draw happens only when the first fails. Sizes therefore land
                // on the large tier 40% of the time, the middle tier 0.6 × 0.7 = 42% and the small
                // tier 18%. With explosive 2, the large tier is 4.2 before rounding.
                if(Math.random() < 0.4) efb.explosionPower = EssencesMisc.roundChance((float)(3.0+0.6*explosive));
                else if(Math.random() < 0.7) efb.explosionPower = EssencesMisc.roundChance((float)(2.0+0.4*explosive));
                else efb.explosionPower = EssencesMisc.roundChance((float)(1.0+0.2*explosive));
                worldIn.func_72838_d(efb);
                // 3 / (level + 1) is integer division on the level of Enchantments.field_185307_s.
                // Each shot costs 3 durability at level 0, 1 at levels 1 and 2, and 0 from level 3
                // up.
                this.setDamage(stack, EssencesMisc.roundChance(getDamage(stack) + 3/(EnchantmentHelper.func_77506_a(Enchantments.field_185307_s, stack) + 1)));
            }
        }
        // The cooldown is 50 × 0.8^quickcharge ticks, e.g. 50 at level 0 and 32 at level 2,
        // rounded through EssencesMisc.roundChance.
        playerIn.func_184811_cZ().func_185145_a(this, EssencesMisc.roundChance((float)(50*Math.pow(0.8, EnchantmentHelper.func_77506_a(ModEnchantments.quickcharge, stack)))));
        // Removes the item once accumulated damage reaches the maximum, because setDamage above
        // does not remove it.
        if(this.getDamage(stack) >= stack.func_77958_k()) stack.func_190918_g(1);
        
        return super.func_77659_a(worldIn, playerIn, handIn);
    }
    
    /**
     * Left click: do not attack.
     */
    @Override
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity target)
    {
        // Returning true tells Forge the left-click attack has been handled, so no normal hit is
        // dealt.
        return true;
    }
    
    /**
     * Left click: set entities within range and swing arc on fire, then do the regular swing.
     */
    @Override
    public boolean onEntitySwing(EntityLivingBase entity, ItemStack stack)
    {
        // Scans a cube of half-width range (inherited from EssencesSword) around the wielder,
        // excluding the wielder itself. The distance check below trims the cube to a sphere.
        List<Entity> entityList = entity.func_130014_f_().func_72839_b(entity, new AxisAlignedBB(entity.field_70165_t + range, entity.field_70163_u + range, entity.field_70161_v + range, entity.field_70165_t - range, entity.field_70163_u - range, entity.field_70161_v - range));
        for(Entity target: entityList)
        {
            if(Math.sqrt((target.field_70165_t-entity.field_70165_t)*(target.field_70165_t-entity.field_70165_t) + (target.field_70163_u-entity.field_70163_u)*(target.field_70163_u-entity.field_70163_u) + (target.field_70161_v-entity.field_70161_v)*(target.field_70161_v-entity.field_70161_v)) <= range)
            {
                // The facing vector is built from yaw alone, so the arc is tested on the
                // horizontal plane and pitch has no effect.
                Vec3d vecLook = new Vec3d(-Math.sin(Math.toRadians(entity.field_70177_z)), 0, Math.cos(Math.toRadians(entity.field_70177_z)));
                Vec3d vecToTarget = new Vec3d(target.field_70165_t - entity.field_70165_t, 0, target.field_70161_v - entity.field_70161_v);
                double angle = Math.toDegrees(Math.acos(vecLook.func_72430_b(vecToTarget)/vecLook.func_72433_c()/vecToTarget.func_72433_c()));
                // The cone's half-angle grows with the level of Enchantments.field_191530_r: 40°
                // at level 0, 52° at level 1 and about 67.7° at level 3, approaching 88°.
                double oneSideMaxAng = 40 + 16 * ((1 - Math.pow(0.75, EnchantmentHelper.func_77506_a(Enchantments.field_191530_r, stack) + 1)) * 4 - 1);
                // Written as a negated greater-than, so a NaN angle also ignites. A NaN angle
                // comes from a target at exactly the wielder's x and z.
                if(!(angle > oneSideMaxAng))
                {
                    // Sets four seconds of fire on anything inside the cone, not only on living
                    // entities.
                    target.func_70015_d(4);
                }
            }
        }
        super.onEntitySwing(entity, stack);
        // Returning false lets the swing itself go ahead.
        return false;
    }
    
    @Override
    public boolean func_82789_a(ItemStack stack, ItemStack repairMaterial)
    {
        return OreDictionary.itemMatches(repairMaterial, new ItemStack(ModBlocks.netherEssence), false) || super.func_82789_a(stack, repairMaterial);
    }
}
