/*
 * A food item in two variants chosen by the isEnchanted flag at construction: the enchanted one
 * makes func_77636_d true, reports the mod's LEGENDARY_RARITY instead of EPIC, and grants seven
 * effects when eaten instead of five. Each check reads the flag from the stack's item rather than
 * from this, and dropped copies get the largest lifespan value.
 */
package com.rentanex.essencesmod.ender;

import com.rentanex.essencesmod.IEssencesItem;
import com.rentanex.essencesmod.ModItems;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class EnderApple extends ItemFood implements IEssencesItem
{
    boolean                 isEnchanted;
    
    public EnderApple(int amount, float saturation, boolean isWolfFood, String name, boolean isEnchanted) {
        super(amount, saturation, isWolfFood);
        // The func_77655_b key gets the "essencesmod." prefix, while the registry name uses the
        // bare name.
        func_77655_b("essencesmod." + name);
        setRegistryName(name);
        this.isEnchanted = isEnchanted;
    }
    
    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_77636_d(ItemStack stack)
    {
        // True when the parent already says so or the stack holds an enchanted EnderApple.
        return super.func_77636_d(stack)
                || stack.func_77973_b() instanceof EnderApple && ((EnderApple) stack.func_77973_b()).isEnchanted;
    }
    
    @Override
    public EnumRarity func_77613_e(ItemStack stack)
    {
        return stack.func_77973_b() instanceof EnderApple && ((EnderApple) stack.func_77973_b()).isEnchanted ? ModItems.LEGENDARY_RARITY
                : EnumRarity.EPIC;
    }
    
    @Override
    protected void func_77849_c(ItemStack stack, World worldIn, EntityPlayer player)
    {
        // Effects are added only when field_72995_K is false.
        if (!worldIn.field_72995_K)
        {
            // Enchanted: seven effects lasting 900 to 7200 ticks, with amplifiers up to 19 (level
            // 20); plain: five effects lasting 500 to 6000 ticks, with amplifiers up to 9.
            if (stack.func_77973_b() instanceof EnderApple && ((EnderApple) stack.func_77973_b()).isEnchanted) {
                player.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 900, 3));
                player.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 3600, 1));
                player.func_70690_d(new PotionEffect(MobEffects.field_76426_n, 6000, 1));
                player.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 6000, 19));
                player.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 7200, 8));
                player.func_70690_d(new PotionEffect(MobEffects.field_76422_e, 7200, 8));
                player.func_70690_d(new PotionEffect(MobEffects.field_76439_r, 7200, 0));
            }
            else {
                player.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 500, 2));
                player.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 6000, 9));
                player.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 2400, 0));
                player.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 4800, 4));
                player.func_70690_d(new PotionEffect(MobEffects.field_76422_e, 4800, 4));
            }
        }
    }
    
    @Override
    public int getEntityLifespan(ItemStack itemStack, World world)
    {
        // Forge reads this as the tick count before a dropped item entity is removed;
        // Integer.MAX_VALUE is the largest value it can take.
        return Integer.MAX_VALUE;
    }
}
