/*
 * Holds one shared instance of each of the three enchantments and registers them when Forge fires
 * the Enchantment registry event, which it delivers to the static handler because of the
 * class-level annotation. The combination checks in the multishot and quickcharge classes compare
 * against these exact instances, so they must stay the objects that get registered.
 */
package com.rentanex.essencesmod.enchantments;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber
public class ModEnchantments
{
    /**
     * All three are WEAPON type and MAINHAND only; they differ only in rarity: common here,
     * uncommon and rare below.
     */
    public static final EnchantmentExplosive explosive = new EnchantmentExplosive(Enchantment.Rarity.COMMON,
            EnumEnchantmentType.WEAPON, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND });
    
    public static final EnchantmentQuickcharge quickcharge = new EnchantmentQuickcharge(Enchantment.Rarity.UNCOMMON,
            EnumEnchantmentType.WEAPON, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND });
    
    public static final EnchantmentMultishot multishot = new EnchantmentMultishot(Enchantment.Rarity.RARE,
            EnumEnchantmentType.WEAPON, new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND });
    
    @SubscribeEvent
    public static void registerEnchantments (RegistryEvent.Register<Enchantment> e) {
        // Each instance gets its registry name in the "essencesmod" namespace inline, because
        // setRegistryName returns the same object.
        e.getRegistry().registerAll(explosive.setRegistryName(new ResourceLocation("essencesmod", "explosive")));
        e.getRegistry().registerAll(quickcharge.setRegistryName(new ResourceLocation("essencesmod", "quickcharge")));
        e.getRegistry().registerAll(multishot.setRegistryName(new ResourceLocation("essencesmod", "multishot")));
    }
}
