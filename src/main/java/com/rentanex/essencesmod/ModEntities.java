/*
 * Registers each custom entity of the mod with Forge's EntityRegistry under the essencesmod
 * namespace and a network id unique to the mod, then, on the client only, binds a renderer factory
 * to each entity class. registerEntities drives the whole process: it hands ids out from two
 * counters to the registerMob and registerProjectile helpers, and registers two entities directly
 * with their own settings. registerRenders must follow the registrations and runs only when the
 * physical side is the client. The renderer for each class is not built here: Forge keeps the
 * factory and calls it later with a RenderManager.
 */
package com.rentanex.essencesmod;

import com.rentanex.essencesmod.electric.EntityElectricArrow;
import com.rentanex.essencesmod.electric.EssencesLightning;
import com.rentanex.essencesmod.electric.RenderElectricArrow;
import com.rentanex.essencesmod.electric.RenderEssencesLightning;
import com.rentanex.essencesmod.electric.mob.ChargedWitherSkull;
import com.rentanex.essencesmod.electric.mob.EntityChargedCreeper;
import com.rentanex.essencesmod.electric.mob.EntityChargedEnderman;
import com.rentanex.essencesmod.electric.mob.EntityChargedSkeleton;
import com.rentanex.essencesmod.electric.mob.EntityChargedWither;
import com.rentanex.essencesmod.electric.mob.EntityChargedZombie;
import com.rentanex.essencesmod.electric.mob.RenderChargedCreeper;
import com.rentanex.essencesmod.electric.mob.RenderChargedEnderman;
import com.rentanex.essencesmod.electric.mob.RenderChargedSkeleton;
import com.rentanex.essencesmod.electric.mob.RenderChargedWither;
import com.rentanex.essencesmod.electric.mob.RenderChargedWitherSkull;
import com.rentanex.essencesmod.electric.mob.RenderChargedZombie;
import com.rentanex.essencesmod.ender.DamagingEnderPearl;
import com.rentanex.essencesmod.ender.EntityEnderArrow;
import com.rentanex.essencesmod.ender.RenderEnderArrow;
import com.rentanex.essencesmod.ender.mob.EnderPearlProjectile;
import com.rentanex.essencesmod.ender.mob.EntityEnderFireball;
import com.rentanex.essencesmod.ender.mob.EntityEnderIllusion;
import com.rentanex.essencesmod.ender.mob.EntityEnderMystic;
import com.rentanex.essencesmod.ender.mob.EntityEnderWizard;
import com.rentanex.essencesmod.ender.mob.EntityLevitator;
import com.rentanex.essencesmod.ender.mob.EntityLevitatorBullet;
import com.rentanex.essencesmod.ender.mob.EntityMagicMite;
import com.rentanex.essencesmod.ender.mob.EntityTelekinesisBlock;
import com.rentanex.essencesmod.ender.mob.RenderEnderFireball;
import com.rentanex.essencesmod.ender.mob.RenderEnderIllusion;
import com.rentanex.essencesmod.ender.mob.RenderEnderMystic;
import com.rentanex.essencesmod.ender.mob.RenderEnderWizard;
import com.rentanex.essencesmod.ender.mob.RenderLevitator;
import com.rentanex.essencesmod.ender.mob.RenderLevitatorBullet;
import com.rentanex.essencesmod.ender.mob.RenderMagicMite;
import com.rentanex.essencesmod.ender.mob.RenderTelekinesisBlock;
import com.rentanex.essencesmod.nether.EssencesFireball;
import com.rentanex.essencesmod.nether.RenderEssencesFireball;
import com.rentanex.essencesmod.nether.mob.EntityFireSkeleton;
import com.rentanex.essencesmod.nether.mob.EntityFlamePig;
import com.rentanex.essencesmod.nether.mob.EntityInfernoBeast;
import com.rentanex.essencesmod.nether.mob.EntityInfusedBlaze;
import com.rentanex.essencesmod.nether.mob.EntityLavaGhast;
import com.rentanex.essencesmod.nether.mob.EntityLavaTear;
import com.rentanex.essencesmod.nether.mob.EntityLavaWall;
import com.rentanex.essencesmod.nether.mob.RenderFireSkeleton;
import com.rentanex.essencesmod.nether.mob.RenderFlamePig;
import com.rentanex.essencesmod.nether.mob.RenderInfernoBeast;
import com.rentanex.essencesmod.nether.mob.RenderInfusedBlaze;
import com.rentanex.essencesmod.nether.mob.RenderLavaGhast;
import com.rentanex.essencesmod.nether.mob.RenderLavaWall;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderSnowball;
import net.minecraft.entity.Entity;
import net.minecraft.init.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Every member is static, so no instance state is kept. registerEntities is the only public entry
 * point, and the two helpers only wrap EntityRegistry.registerModEntity with fixed settings.
 */
@Mod.EventBusSubscriber
public class ModEntities {
	
	
	/**
	 * Registers every mod entity with its network id, and then, on the client, their renderers.
	 * Each renderer is bound to a class registered above, so the class list in the two methods
	 * should be kept in step.
	 */
	public static void registerEntities() {
		
		// Mob ids count up from 30 and projectile ids from 10, with the lightning fixed at 9. The
		// fifteen mobs take 30 to 44 and the eleven projectiles take 10 to 20. Ids must not repeat
		// within the mod, so ten more projectiles would push projectileId to 30 and collide with
		// the first mob.
		int mobId = 30;
		// Each call below takes the counter's current value and then advances it. charged_zombie
		// gets 30, charged_skeleton 31, and so on up to ender_mystic at 44, which leaves mobId at
		// 45.
		int projectileId = 10;
		// The fourth argument is the tracking range in blocks, and the two hex values are the
		// spawn egg's primary and secondary colours. 0x8CDC has no leading byte, so it is read as
		// 0x008CDC, a colour with zero red.
		registerMob("charged_zombie", EntityChargedZombie.class, mobId++, 64, 0x005A00, 0x8CDC);
		registerMob("charged_skeleton", EntityChargedSkeleton.class, mobId++, 64, 0x7D7D7D, 0x5A5A96);
		// Tracking ranges in this list are 64, 128 or 256 blocks. A client only receives updates
		// for the entity while it is within this distance, so changing a value changes how far
		// away the mob stays visible and synced.
		registerMob("charged_creeper", EntityChargedCreeper.class, mobId++, 128, 0x46D246, 0x3282FA);
		registerMob("charged_enderman", EntityChargedEnderman.class, mobId++, 128, 0x6E146E, 0x8219FF);
		registerMob("charged_wither", EntityChargedWither.class, mobId++, 256, 0x1E1E3C, 0x5050C8);
		registerMob("flame_pig", EntityFlamePig.class, mobId++, 64, 0xFF7878, 0xFF6E1E);
		registerMob("fire_skeleton", EntityFireSkeleton.class, mobId++, 64, 0x3C3C3C, 0xE67832);
		registerMob("infused_blaze", EntityInfusedBlaze.class, mobId++, 128, 0xFF8200, 0xC81400);
		registerMob("lava_ghast", EntityLavaGhast.class, mobId++, 128, 0xD2D2D2, 0xF06E14);
		registerMob("inferno_beast", EntityInfernoBeast.class, mobId++, 256, 0x780A00, 0xD24600);
		registerMob("magic_mite", EntityMagicMite.class, mobId++, 64, 0x781478, 0x500050);
		registerMob("ender_illusion", EntityEnderIllusion.class, mobId++, 64, 0x8700B4, 0x000000);
		registerMob("levitator", EntityLevitator.class, mobId++, 128, 0x3C0050, 0x1E3282);
		registerMob("ender_wizard", EntityEnderWizard.class, mobId++, 128, 0x8700B4, 0x500050);
		registerMob("ender_mystic", EntityEnderMystic.class, mobId++, 256, 0x500050, 0x8700B4);
		
		
		// Projectiles take ids in call order: electric_arrow 10, charged_wither_skull 11,
		// essences_fireball 12, lava_tear 13. Reordering these lines reassigns the ids.
		registerProjectile("electric_arrow", projectileId++, EntityElectricArrow.class);
		registerProjectile("charged_wither_skull", projectileId++, ChargedWitherSkull.class);
		registerProjectile("essences_fireball", projectileId++, EssencesFireball.class);
		registerProjectile("lava_tear", projectileId++, EntityLavaTear.class);
        // lava_wall bypasses registerProjectile to get a tracking range of 256 instead of the
        // helper's fixed 128. It keeps the same update frequency of 3 and velocity updates. It
        // still consumes projectileId, taking 14, so ender_arrow gets 15.
        EntityRegistry.registerModEntity(new ResourceLocation("essencesmod:lava_wall"), EntityLavaWall.class, "lava_wall", projectileId++, EssencesMod.instance, 256, 3, true);
		registerProjectile("ender_arrow", projectileId++, EntityEnderArrow.class);
		registerProjectile("damaging_ender_pearl", projectileId++, DamagingEnderPearl.class);
		registerProjectile("ender_fireball", projectileId++, EntityEnderFireball.class);
		registerProjectile("levitator_bullet", projectileId++, EntityLevitatorBullet.class);
		registerProjectile("telekinesis_block", projectileId++, EntityTelekinesisBlock.class);
		// This is the last counter-based projectile and takes id 20, leaving projectileId at 21
		// and unused afterwards.
		registerProjectile("ender_pearl_projectile", projectileId++, EnderPearlProjectile.class);
        // The lightning takes a literal id instead of projectileId, so it does not move when the
        // projectile list changes. Nine is just below the projectile range, so that range must
        // never be started lower.
        EntityRegistry.registerModEntity(new ResourceLocation("essencesmod", "essences_lightning"), EssencesLightning.class, "essences_lightning", 9, EssencesMod.instance, 64, 10, true);
        
        // registerRenders is marked client-only, so it is removed from a dedicated server's
        // classes. This check keeps the call from running there. getSide reports the physical
        // side, so a single-player integrated server still registers renderers.
        if (FMLCommonHandler.instance().getSide() == Side.CLIENT)
            registerRenders();
	}
	
	/**
	 * The name serves as both the resource path after "essencesmod:" and the entity name, so it
	 * must be unique among the names passed in. Every mob gets an update frequency of 3 ticks and
	 * velocity updates on. Passing the two colours also makes Forge give the entity a spawn egg.
	 */
	private static void registerMob(String name, Class<? extends Entity> entity, int id, int range, int color1, int color2) {
		EntityRegistry.registerModEntity(new ResourceLocation("essencesmod:" + name), entity, name, id, EssencesMod.instance, range, 3, true, color1, color2);
	}
	
	/**
	 * This works like registerMob, but with a fixed tracking range of 128 and no egg colours, so
	 * these entities get no spawn egg. The parameter order differs from registerMob, with the id
	 * before the class, so calls cannot be copied between the two unchanged.
	 */
	private static void registerProjectile(String name, int id, Class<? extends Entity> entity) {
		EntityRegistry.registerModEntity(new ResourceLocation("essencesmod:" + name), entity, name, id, EssencesMod.instance, 128, 3, true);
	}
	
    /**
     * Each lambda is a factory stored against its entity class and invoked later with the
     * RenderManager. The renderer objects, and any items they read, are created then rather than
     * during this method.
     */
    @SideOnly(Side.CLIENT)
    private static void registerRenders()
    {
        RenderingRegistry.registerEntityRenderingHandler(EntityChargedZombie.class, (RenderManager renderManager) -> new RenderChargedZombie(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(EntityChargedSkeleton.class, (RenderManager renderManager) -> new RenderChargedSkeleton(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(EntityChargedCreeper.class, (RenderManager renderManager) -> new RenderChargedCreeper(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(EntityChargedEnderman.class, (RenderManager renderManager) -> new RenderChargedEnderman(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(EntityChargedWither.class, (RenderManager renderManager) -> new RenderChargedWither(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(EntityFlamePig.class, (RenderManager renderManager) -> new RenderFlamePig(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(EntityFireSkeleton.class, (RenderManager renderManager) -> new RenderFireSkeleton(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(EntityInfusedBlaze.class, (RenderManager renderManager) -> new RenderInfusedBlaze(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(EntityLavaGhast.class, (RenderManager renderManager) -> new RenderLavaGhast(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(EntityInfernoBeast.class, (RenderManager renderManager) -> new RenderInfernoBeast(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(EntityMagicMite.class, (RenderManager renderManager) -> new RenderMagicMite(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(EntityEnderIllusion.class, (RenderManager renderManager) -> new RenderEnderIllusion(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(EntityLevitator.class, (RenderManager renderManager) -> new RenderLevitator(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(EntityEnderWizard.class, (RenderManager renderManager) -> new RenderEnderWizard(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(EntityEnderMystic.class, (RenderManager renderManager) -> new RenderEnderMystic(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(EntityElectricArrow.class, (RenderManager renderManager) -> new RenderElectricArrow(renderManager));
        // EssencesLightning is registered after all projectiles in registerEntities but bound here
        // in the middle of the list. The order of calls in this method does not matter, because
        // each binding is looked up by entity class.
        RenderingRegistry.registerEntityRenderingHandler(EssencesLightning.class, (RenderManager renderManager) -> new RenderEssencesLightning(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(ChargedWitherSkull.class, (RenderManager renderManager) -> new RenderChargedWitherSkull(renderManager));
        // Besides the RenderSnowball bindings, this is the only renderer given a constructor
        // argument beyond the RenderManager. The 1.5F is passed straight into
        // RenderEssencesFireball.
        RenderingRegistry.registerEntityRenderingHandler(EssencesFireball.class, (RenderManager renderManager) -> new RenderEssencesFireball(renderManager, 1.5F));
        // RenderSnowball draws the entity as the given item's flat sprite, so no dedicated
        // renderer class is needed.
        RenderingRegistry.registerEntityRenderingHandler(EntityLavaTear.class, (RenderManager renderManager) -> new RenderSnowball(renderManager, ModItems.lavaTear, Minecraft.func_71410_x().func_175599_af()));
        // EntityLavaWall is the entity registered directly with the 256-block range. Its renderer
        // is bound here like any other, so registering it outside the helper needs nothing special
        // on this side.
        RenderingRegistry.registerEntityRenderingHandler(EntityLavaWall.class, (RenderManager renderManager) -> new RenderLavaWall(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(EntityEnderArrow.class, (RenderManager renderManager) -> new RenderEnderArrow(renderManager));
        // DamagingEnderPearl is drawn as the same item sprite as EnderPearlProjectile below, so
        // the two entities look alike in game. The item and the item renderer are read inside the
        // lambda, when the factory runs, not at registration.
        RenderingRegistry.registerEntityRenderingHandler(DamagingEnderPearl.class, (RenderManager renderManager) -> new RenderSnowball(renderManager, Items.field_151079_bi, Minecraft.func_71410_x().func_175599_af()));
        RenderingRegistry.registerEntityRenderingHandler(EntityEnderFireball.class, (RenderManager renderManager) -> new RenderEnderFireball(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(EntityLevitatorBullet.class, (RenderManager renderManager) -> new RenderLevitatorBullet(renderManager));
        RenderingRegistry.registerEntityRenderingHandler(EntityTelekinesisBlock.class, (RenderManager renderManager) -> new RenderTelekinesisBlock(renderManager));
        // This factory is identical to the DamagingEnderPearl one. Changing the item here changes
        // only this entity's appearance.
        RenderingRegistry.registerEntityRenderingHandler(EnderPearlProjectile.class, (RenderManager renderManager) -> new RenderSnowball(renderManager, Items.field_151079_bi, Minecraft.func_71410_x().func_175599_af()));
    }

	
}
