/*
 * Forge entry point. preInit stores the mod logger, then raises the upper bound of the attribute
 * SharedMonsterAttributes.field_111267_a by reflection. It then registers the event handler,
 * items, blocks and entities in that order. init adds the ore generator.
 */
package com.rentanex.essencesmod;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.apache.logging.log4j.Logger;

@Mod(modid = EssencesMod.MODID, name = EssencesMod.NAME, version = EssencesMod.VERSION, acceptedMinecraftVersions = "[1.12.2]")
public class EssencesMod {

    public static final String MODID = "essencesmod";
    public static final String NAME = "Essences Mod";
    public static final String VERSION = "0.3.4";

    public static final String ARMOR_DIR = MODID + ":textures/armor/";

    /**
     * The tab icon is the enderEssence block, so ModBlocks must be initialized before the tab is
     * drawn.
     */
    public static CreativeTabs essencesTab = new CreativeTabs(CreativeTabs.getNextID(), "essencesTab") {
        @Override
        public ItemStack func_78016_d(){
            return new ItemStack(ModBlocks.enderEssence);
        }
    };

    @Mod.Instance
    public static EssencesMod instance;
    
    private static Logger sLogger;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event){
        sLogger = event.getModLog();
        //Raise the upper limit of the max health attribute
        Field f;
        try {
            // Finds the field under either name and clears FINAL in its modifiers so the value can
            // be written. The bound becomes Integer.MAX_VALUE; any exception is swallowed, leaving
            // the bound as it was.
            f = ReflectionHelper.findField(RangedAttribute.class, "maximumValue", "field_111118_b");
            Field modifiersField = Field.class.getDeclaredField("modifiers");
            modifiersField.setAccessible(true);
            modifiersField.setInt(f, f.getModifiers() & ~Modifier.FINAL);
            f.set(SharedMonsterAttributes.field_111267_a, Integer.MAX_VALUE);
        } catch (Exception e) {
        }
        MinecraftForge.EVENT_BUS.register(new EssencesEvent());
        ModItems.init();
	    ModBlocks.init();
        ModEntities.registerEntities();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event){
	    // OreGen is registered with weight 1.
	    GameRegistry.registerWorldGenerator(new OreGen(), 1);
    }

    /**
     * Null until preInit runs.
     */
    public static Logger getLogger(){
        return sLogger;
    }

}
