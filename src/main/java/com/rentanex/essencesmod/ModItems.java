/*
 * Creates, registers and attaches models to the mod's items, grouped into electric, nether and
 * ender sets, and defines the rarity, tool materials and armor materials those items are built
 * from. init fills the public static fields. Forge then calls registerItems with the item registry
 * event, which hands each field to the registry, and on the client registerRenders binds each
 * item's inventory model. The static fields are the only state these steps share, so init has to
 * run before the registry event, or null fields are passed to the registry.
 */
package com.rentanex.essencesmod;

import com.rentanex.essencesmod.electric.ChargedSkullShooter;
import com.rentanex.essencesmod.electric.ChargedWitherBeamBlaster;
import com.rentanex.essencesmod.electric.ChargedWitherLightningStaff;
import com.rentanex.essencesmod.electric.ElectricArmor;
import com.rentanex.essencesmod.electric.ElectricArrow;
import com.rentanex.essencesmod.electric.ElectricAxe;
import com.rentanex.essencesmod.electric.ElectricBow;
import com.rentanex.essencesmod.electric.ElectricHoe;
import com.rentanex.essencesmod.electric.ElectricPickaxe;
import com.rentanex.essencesmod.electric.ElectricShovel;
import com.rentanex.essencesmod.electric.ElectricSword;
import com.rentanex.essencesmod.electric.LightningFragment;
import com.rentanex.essencesmod.electric.PocketLightning;
import com.rentanex.essencesmod.ender.EnderApple;
import com.rentanex.essencesmod.ender.EnderArmor;
import com.rentanex.essencesmod.ender.EnderArrow;
import com.rentanex.essencesmod.ender.EnderAxe;
import com.rentanex.essencesmod.ender.EnderBow;
import com.rentanex.essencesmod.ender.EnderHoe;
import com.rentanex.essencesmod.ender.EnderMysticStaff;
import com.rentanex.essencesmod.ender.EnderMysticWings;
import com.rentanex.essencesmod.ender.EnderPickaxe;
import com.rentanex.essencesmod.ender.EnderShovel;
import com.rentanex.essencesmod.ender.EnderSword;
import com.rentanex.essencesmod.ender.Enderium;
import com.rentanex.essencesmod.ender.EnderiumShard;
import com.rentanex.essencesmod.ender.IllusionPearl;
import com.rentanex.essencesmod.ender.LevitatorShell;
import com.rentanex.essencesmod.ender.WizardCore;
import com.rentanex.essencesmod.nether.FireBone;
import com.rentanex.essencesmod.nether.FireLineShooter;
import com.rentanex.essencesmod.nether.InfernoBeastCompass;
import com.rentanex.essencesmod.nether.InfernoBeastFireballLauncher;
import com.rentanex.essencesmod.nether.InfusedBlazePowder;
import com.rentanex.essencesmod.nether.LavaTear;
import com.rentanex.essencesmod.nether.LavaWallGenerator;
import com.rentanex.essencesmod.nether.NetherArmor;
import com.rentanex.essencesmod.nether.NetherAxe;
import com.rentanex.essencesmod.nether.NetherGem;
import com.rentanex.essencesmod.nether.NetherHoe;
import com.rentanex.essencesmod.nether.NetherPickaxe;
import com.rentanex.essencesmod.nether.NetherShovel;
import com.rentanex.essencesmod.nether.NetherSword;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod.EventBusSubscriber
public class ModItems {
	
	/**
	 * EnumHelper adds a new constant to the vanilla rarity enum when this class loads, with gold
	 * text colour and the display name Legendary.
	 */
	public static final EnumRarity LEGENDARY_RARITY = EnumHelper.addRarity("LEGENDARY", TextFormatting.GOLD, "Legendary");
	
	/**
	 * These shared Item instances stay null until init runs. Each call to init replaces all of
	 * them with fresh objects.
	 */
	public static Item pocketLightning;
	public static Item lightningFragment;
	
	public static Item electricSword;
	public static Item electricBow;
	public static Item electricArrow;
	public static Item electricPickaxe;
	public static Item electricAxe;
	public static Item electricShovel;
	public static Item electricHoe;
	public static Item electricHelmet;
	public static Item electricChestplate;
	public static Item electricLeggings;
	public static Item electricBoots;
	
	public static Item chargedSkullShooter;
	public static Item chargedWitherLightningStaff;
	public static Item chargedWitherBeamBlaster;
	
	public static Item netherGem;
	public static Item fireBone;

	public static Item infusedBlazePowder;
	public static Item lavaTear;

	public static Item netherSword;
	public static Item netherPickaxe;
	public static Item netherAxe;
	public static Item netherShovel;
	public static Item netherHoe;
	public static Item netherHelmet;
	public static Item netherChestplate;
	public static Item netherLeggings;
	public static Item netherBoots;
	
	public static Item infernoBeastCompass;
	public static Item fireLineShooter;
	public static Item infernoBeastFireballLauncher;
	public static Item lavaWallGenerator;
	
	public static Item enderium;
	public static Item enderiumShard;
	
	public static Item illusionPearl;
	public static Item levitatorShell;
	public static Item wizardCore;
	
	public static Item enderApple;
	public static Item enchEnderApple;
	
	public static Item enderSword;
	public static Item enderBow;
	public static Item enderArrow;
	public static Item enderPickaxe;
	public static Item enderAxe;
	public static Item enderShovel;
	public static Item enderHoe;
	public static Item enderHelmet;
	public static Item enderChestplate;
	public static Item enderLeggings;
	public static Item enderBoots;
	
	public static Item enderMysticWings;
	public static Item enderMysticStaff;
	
	/**
	 * The arguments are name, harvest level, durability in uses, mining speed, attack damage bonus
	 * and enchantability. Across the three tiers every value rises except enchantability, which is
	 * lowest for NETHER (11) and highest for ENDER (19). For comparison, vanilla diamond is
	 * harvest level 3 with 1561 uses, speed 8 and damage 3, so ELECTRIC matches diamond's harvest
	 * level and far exceeds its other numbers.
	 */
	public static final Item.ToolMaterial ELECTRIC = EnumHelper.addToolMaterial("ELECTRIC", 3, 17000, 40F, 46F, 14);
	public static final Item.ToolMaterial NETHER = EnumHelper.addToolMaterial("NETHER", 4, 22500, 50F, 56F, 11);
	public static final Item.ToolMaterial ENDER = EnumHelper.addToolMaterial("ENDER", 5, 36000, 60F, 76F, 19);

	/**
	 * The arguments are name, texture name in the mod's domain, durability factor, armor points
	 * per slot, enchantability, equip sound and toughness. Vanilla ItemArmor multiplies the factor
	 * by a per-slot base of 13 for feet, 15 for legs, 16 for chest and 11 for head, so an electric
	 * helmet gets 11 × 3000 = 33000 durability. The per-slot array is indexed feet, legs, chest,
	 * head. The texture name resolves to electric_layer_1 and electric_layer_2 images under the
	 * mod's armor model textures.
	 */
	public static final ItemArmor.ArmorMaterial ARMOR_ELECTRIC = EnumHelper.addArmorMaterial("ARMOR_ELECTRIC", 
			"essencesmod:electric", 3000, new int[]{0, 0, 0, 0}, 14, SoundEvents.field_187752_dd, 0.0F);
	/**
	 * This uses the same layout as the electric material. Nether boots get 13 × 4200 = 54600
	 * durability.
	 */
	public static final ItemArmor.ArmorMaterial ARMOR_NETHER = EnumHelper.addArmorMaterial("ARMOR_NETHER", 
			"essencesmod:nether", 4200, new int[]{0, 0, 0, 0}, 11, SoundEvents.field_187643_bs, 0.0F);
	/**
	 * This also uses the same layout. An ender chestplate gets 16 × 6000 = 96000 durability, the
	 * highest of the three tiers.
	 */
	public static final ItemArmor.ArmorMaterial ARMOR_ENDER = EnumHelper.addArmorMaterial("ARMOR_ENDER", 
			"essencesmod:ender", 6000, new int[]{0, 0, 0, 0}, 19, SoundEvents.field_187529_aS, 0.0F);

	/**
	 * Builds each item and places it in the mod's creative tab through the chained setter. That
	 * setter returns the Item, which lets the result be stored straight into the field.
	 * EssencesMod.essencesTab must already exist when this runs. The material constants it reads
	 * are set during class loading, so they are ready before any constructor here receives them.
	 */
	public static void init() {
		pocketLightning = new PocketLightning().func_77637_a(EssencesMod.essencesTab);
		lightningFragment = new LightningFragment().func_77637_a(EssencesMod.essencesTab);
		

		// The swords, pickaxes, shovels and hoes take the tier material as their only constructor
		// argument. Changing ELECTRIC, NETHER or ENDER therefore affects every tool of that tier
		// built below.
		electricSword = new ElectricSword(ModItems.ELECTRIC).func_77637_a(EssencesMod.essencesTab);
		electricBow = new ElectricBow().func_77637_a(EssencesMod.essencesTab);
		electricArrow = new ElectricArrow().func_77637_a(EssencesMod.essencesTab);
		electricPickaxe = new ElectricPickaxe(ModItems.ELECTRIC).func_77637_a(EssencesMod.essencesTab);
		// Unlike the other tools, the axes take two numbers beside the material. Across the tiers
		// these run 50, 60, 80 and -3.1, -3.0, -2.8, both climbing as the tier rises.
		electricAxe = (new ElectricAxe(ModItems.ELECTRIC, 50, -3.1F)).func_77637_a(EssencesMod.essencesTab);
		electricShovel = new ElectricShovel(ModItems.ELECTRIC).func_77637_a(EssencesMod.essencesTab);
		electricHoe = new ElectricHoe(ModItems.ELECTRIC).func_77637_a(EssencesMod.essencesTab);
		// The four armor pieces of a tier share the material and differ only in equipment slot and
		// the name string passed third. Slot order is head, chest, legs, feet, matching the field
		// names.
		electricHelmet = new ElectricArmor(ModItems.ARMOR_ELECTRIC, EntityEquipmentSlot.HEAD, "electric_helmet").func_77637_a(EssencesMod.essencesTab);
		electricChestplate = new ElectricArmor(ModItems.ARMOR_ELECTRIC, EntityEquipmentSlot.CHEST, "electric_chestplate").func_77637_a(EssencesMod.essencesTab);
		electricLeggings = new ElectricArmor(ModItems.ARMOR_ELECTRIC, EntityEquipmentSlot.LEGS, "electric_leggings").func_77637_a(EssencesMod.essencesTab);
		electricBoots = new ElectricArmor(ModItems.ARMOR_ELECTRIC, EntityEquipmentSlot.FEET, "electric_boots").func_77637_a(EssencesMod.essencesTab);

		// The second chained call caps the stack size at one, so these items never stack in a
		// slot. The same cap is set on the fire line shooter, the fireball launcher and the lava
		// wall generator further down.
		chargedSkullShooter = new ChargedSkullShooter().func_77637_a(EssencesMod.essencesTab).func_77625_d(1);
		chargedWitherLightningStaff = new ChargedWitherLightningStaff().func_77637_a(EssencesMod.essencesTab).func_77625_d(1);
		chargedWitherBeamBlaster = new ChargedWitherBeamBlaster().func_77637_a(EssencesMod.essencesTab).func_77625_d(1);
		
		netherGem = new NetherGem().func_77637_a(EssencesMod.essencesTab);
		fireBone = new FireBone().func_77637_a(EssencesMod.essencesTab);

		infusedBlazePowder = new InfusedBlazePowder().func_77637_a(EssencesMod.essencesTab);
		lavaTear = new LavaTear().func_77637_a(EssencesMod.essencesTab);

		netherSword = new NetherSword(ModItems.NETHER).func_77637_a(EssencesMod.essencesTab);
		netherPickaxe = new NetherPickaxe(ModItems.NETHER).func_77637_a(EssencesMod.essencesTab);
		netherAxe = (new NetherAxe(ModItems.NETHER, 60, -3.0F)).func_77637_a(EssencesMod.essencesTab);
		netherShovel = new NetherShovel(ModItems.NETHER).func_77637_a(EssencesMod.essencesTab);
		netherHoe = new NetherHoe(ModItems.NETHER).func_77637_a(EssencesMod.essencesTab);
		netherHelmet = new NetherArmor(ModItems.ARMOR_NETHER, EntityEquipmentSlot.HEAD, "nether_helmet").func_77637_a(EssencesMod.essencesTab);
		netherChestplate = new NetherArmor(ModItems.ARMOR_NETHER, EntityEquipmentSlot.CHEST, "nether_chestplate").func_77637_a(EssencesMod.essencesTab);
		netherLeggings = new NetherArmor(ModItems.ARMOR_NETHER, EntityEquipmentSlot.LEGS, "nether_leggings").func_77637_a(EssencesMod.essencesTab);
		netherBoots = new NetherArmor(ModItems.ARMOR_NETHER, EntityEquipmentSlot.FEET, "nether_boots").func_77637_a(EssencesMod.essencesTab);

		infernoBeastCompass = new InfernoBeastCompass().func_77637_a(EssencesMod.essencesTab);
		fireLineShooter = new FireLineShooter().func_77637_a(EssencesMod.essencesTab).func_77625_d(1);
		infernoBeastFireballLauncher = new InfernoBeastFireballLauncher().func_77637_a(EssencesMod.essencesTab).func_77625_d(1);
		lavaWallGenerator = new LavaWallGenerator().func_77637_a(EssencesMod.essencesTab).func_77625_d(1);
		
		enderium = new Enderium().func_77637_a(EssencesMod.essencesTab);
		enderiumShard = new EnderiumShard().func_77637_a(EssencesMod.essencesTab);
		
		illusionPearl = new IllusionPearl().func_77637_a(EssencesMod.essencesTab);
		levitatorShell = new LevitatorShell().func_77637_a(EssencesMod.essencesTab);
		wizardCore = new WizardCore().func_77637_a(EssencesMod.essencesTab);
		
		// Both apples use the same class. They differ only in the two leading numbers (4 against
		// 5, 9 against 11), their name string and the final flag, which is true only for the
		// enchanted variant.
		enderApple = new EnderApple(4, 9F, false, "ender_apple", false).func_77637_a(EssencesMod.essencesTab);
		enchEnderApple = new EnderApple(5, 11F, false, "ench_ender_apple", true).func_77637_a(EssencesMod.essencesTab);
		
		enderSword = new EnderSword(ModItems.ENDER).func_77637_a(EssencesMod.essencesTab);
		enderBow = new EnderBow().func_77637_a(EssencesMod.essencesTab);
		enderArrow = new EnderArrow().func_77637_a(EssencesMod.essencesTab);
		enderPickaxe = new EnderPickaxe(ModItems.ENDER).func_77637_a(EssencesMod.essencesTab);
		enderAxe = (new EnderAxe(ModItems.ENDER, 80, -2.8F)).func_77637_a(EssencesMod.essencesTab);
		enderShovel = new EnderShovel(ModItems.ENDER).func_77637_a(EssencesMod.essencesTab);
		enderHoe = new EnderHoe(ModItems.ENDER).func_77637_a(EssencesMod.essencesTab);
		enderHelmet = new EnderArmor(ModItems.ARMOR_ENDER, EntityEquipmentSlot.HEAD, "ender_helmet").func_77637_a(EssencesMod.essencesTab);
		enderChestplate = new EnderArmor(ModItems.ARMOR_ENDER, EntityEquipmentSlot.CHEST, "ender_chestplate").func_77637_a(EssencesMod.essencesTab);
		enderLeggings = new EnderArmor(ModItems.ARMOR_ENDER, EntityEquipmentSlot.LEGS, "ender_leggings").func_77637_a(EssencesMod.essencesTab);
		enderBoots = new EnderArmor(ModItems.ARMOR_ENDER, EntityEquipmentSlot.FEET, "ender_boots").func_77637_a(EssencesMod.essencesTab);
		
		enderMysticWings = new EnderMysticWings().func_77637_a(EssencesMod.essencesTab);
		enderMysticStaff = new EnderMysticStaff().func_77637_a(EssencesMod.essencesTab);

	}

	/**
	 * Runs when Forge fires the item registry event, which comes before the model registry event.
	 * Each field is passed in its own call, so the items enter the registry in the order written
	 * here. Any item added to init also needs a line here, or it is built but never registered.
	 */
	@SubscribeEvent
	public static void registerItems(RegistryEvent.Register<Item> event) {
		event.getRegistry().registerAll(pocketLightning);
		event.getRegistry().registerAll(lightningFragment);
		
		// The electric bow and arrow are registered after the armor here, although init builds
		// them right after the sword. The ender set keeps the same order in both places.
		event.getRegistry().registerAll(electricSword);
		event.getRegistry().registerAll(electricPickaxe);
		event.getRegistry().registerAll(electricAxe);
		event.getRegistry().registerAll(electricShovel);
		event.getRegistry().registerAll(electricHoe);
		event.getRegistry().registerAll(electricHelmet);
		event.getRegistry().registerAll(electricChestplate);
		event.getRegistry().registerAll(electricLeggings);
		event.getRegistry().registerAll(electricBoots);
		event.getRegistry().registerAll(electricBow);
		event.getRegistry().registerAll(electricArrow);
		
		event.getRegistry().registerAll(chargedSkullShooter);
		event.getRegistry().registerAll(chargedWitherLightningStaff);
		event.getRegistry().registerAll(chargedWitherBeamBlaster);
		
		event.getRegistry().registerAll(netherGem);
		event.getRegistry().registerAll(fireBone);

		event.getRegistry().registerAll(infusedBlazePowder);
		event.getRegistry().registerAll(lavaTear);

		event.getRegistry().registerAll(netherSword);
		event.getRegistry().registerAll(netherPickaxe);
		event.getRegistry().registerAll(netherAxe);
		event.getRegistry().registerAll(netherShovel);
		event.getRegistry().registerAll(netherHoe);
		event.getRegistry().registerAll(netherHelmet);
		event.getRegistry().registerAll(netherChestplate);
		event.getRegistry().registerAll(netherLeggings);
		event.getRegistry().registerAll(netherBoots);
		
		event.getRegistry().registerAll(infernoBeastCompass);
		event.getRegistry().registerAll(fireLineShooter);
		event.getRegistry().registerAll(infernoBeastFireballLauncher);
		event.getRegistry().registerAll(lavaWallGenerator);
		
		event.getRegistry().registerAll(enderium);
		event.getRegistry().registerAll(enderiumShard);
		
		event.getRegistry().registerAll(illusionPearl);
		event.getRegistry().registerAll(levitatorShell);
		event.getRegistry().registerAll(wizardCore);
		
		event.getRegistry().registerAll(enderApple);
		event.getRegistry().registerAll(enchEnderApple);
		
		event.getRegistry().registerAll(enderSword);
		event.getRegistry().registerAll(enderBow);
		event.getRegistry().registerAll(enderArrow);
		event.getRegistry().registerAll(enderPickaxe);
		event.getRegistry().registerAll(enderAxe);
		event.getRegistry().registerAll(enderShovel);
		event.getRegistry().registerAll(enderHoe);
		event.getRegistry().registerAll(enderHelmet);
		event.getRegistry().registerAll(enderChestplate);
		event.getRegistry().registerAll(enderLeggings);
		event.getRegistry().registerAll(enderBoots);
		
		event.getRegistry().registerAll(enderMysticWings);
		event.getRegistry().registerAll(enderMysticStaff);
		
		
	}

	@SubscribeEvent
	@SideOnly(Side.CLIENT)
	public static void registerRenders(ModelRegistryEvent event) {
		registerRender(pocketLightning);
		registerRender(lightningFragment);
		
		registerRender(electricSword);
		registerRender(electricPickaxe);
		registerRender(electricAxe);
		registerRender(electricShovel);
		registerRender(electricHoe);
		registerRender(electricHelmet);
		registerRender(electricChestplate);
		registerRender(electricLeggings);
		registerRender(electricBoots);
		registerRender(electricBow);
		registerRender(electricArrow);
		
		registerRender(chargedSkullShooter);
		registerRender(chargedWitherLightningStaff);
		registerRender(chargedWitherBeamBlaster);
		
		registerRender(netherGem);
		registerRender(fireBone);

		registerRender(infusedBlazePowder);
		registerRender(lavaTear);

		registerRender(netherSword);
		registerRender(netherPickaxe);
		registerRender(netherAxe);
		registerRender(netherShovel);
		registerRender(netherHoe);
		registerRender(netherHelmet);
		registerRender(netherChestplate);
		registerRender(netherLeggings);
		registerRender(netherBoots);
		
		registerRender(infernoBeastCompass);
		registerRender(fireLineShooter);
		registerRender(infernoBeastFireballLauncher);
		registerRender(lavaWallGenerator);
		
		registerRender(enderium);
		registerRender(enderiumShard);
		
		registerRender(illusionPearl);
		registerRender(levitatorShell);
		registerRender(wizardCore);
		
		registerRender(enderApple);
		registerRender(enchEnderApple);

		registerRender(enderSword);
		registerRender(enderBow);
		registerRender(enderArrow);
		registerRender(enderPickaxe);
		registerRender(enderAxe);
		registerRender(enderShovel);
		registerRender(enderHoe);
		registerRender(enderHelmet);
		registerRender(enderChestplate);
		registerRender(enderLeggings);
		registerRender(enderBoots);
		
		registerRender(enderMysticWings);
		registerRender(enderMysticStaff);
	}

	/**
	 * Binds metadata 0 of the item to the model named by its registry name with the inventory
	 * variant. An item registered as domain:name therefore loads the item model file name.json
	 * from that domain.
	 */
	private static void registerRender(Item item) {
		// The registry name must already be set when this runs, because it is read here to build
		// the model location. Items that use metadata values other than 0 get no model from this
		// call.
		ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation(item.getRegistryName(), "inventory"));
	}

}
