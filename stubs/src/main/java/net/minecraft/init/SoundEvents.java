// Stand-in for Minecraft's net.minecraft.init.SoundEvents (not the game): the sounds the mod names, each a SoundEvent registered under its sound name.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/**
 * Unlike the game's SoundEvents, which throws when read before bootstrap, these fields can be read
 * at any time, because each is built on the spot.
 */
public class SoundEvents {
    /** ENTITY_ENDER_DRAGON_AMBIENT */
    public static final SoundEvent field_187521_aK = make("entity.enderdragon.ambient");
    /** ENTITY_ENDER_DRAGON_GROWL */
    public static final SoundEvent field_187525_aO = make("entity.enderdragon.growl");
    /** ENTITY_ENDER_DRAGON_SHOOT */
    public static final SoundEvent field_187527_aQ = make("entity.enderdragon.shoot");
    /** ENTITY_ENDERMAN_AMBIENT */
    public static final SoundEvent field_187529_aS = make("entity.endermen.ambient");
    /** ENTITY_ENDERMAN_DEATH */
    public static final SoundEvent field_187530_aT = make("entity.endermen.death");
    /** ENTITY_ENDERMAN_HURT */
    public static final SoundEvent field_187531_aU = make("entity.endermen.hurt");
    /** ENTITY_ENDERMAN_SCREAM */
    public static final SoundEvent field_187532_aV = make("entity.endermen.scream");
    /** ENTITY_ENDERMAN_STARE */
    public static final SoundEvent field_187533_aW = make("entity.endermen.stare");
    /** ENTITY_ENDERMAN_TELEPORT */
    public static final SoundEvent field_187534_aX = make("entity.endermen.teleport");
    /** ENTITY_ENDERMITE_AMBIENT */
    public static final SoundEvent field_187535_aY = make("entity.endermite.ambient");
    /** ENTITY_ENDERMITE_DEATH */
    public static final SoundEvent field_187536_aZ = make("entity.endermite.death");
    /** ENTITY_GENERIC_EXPLODE */
    public static final SoundEvent field_187539_bB = make("entity.generic.explode");
    /** ENTITY_GHAST_AMBIENT */
    public static final SoundEvent field_187551_bH = make("entity.ghast.ambient");
    /** ENTITY_GHAST_DEATH */
    public static final SoundEvent field_187553_bI = make("entity.ghast.death");
    /** ENTITY_GHAST_HURT */
    public static final SoundEvent field_187555_bJ = make("entity.ghast.hurt");
    /** ENTITY_CREEPER_DEATH */
    public static final SoundEvent field_187568_ap = make("entity.creeper.death");
    /** ENTITY_CREEPER_HURT */
    public static final SoundEvent field_187570_aq = make("entity.creeper.hurt");
    /** ENTITY_CREEPER_PRIMED */
    public static final SoundEvent field_187572_ar = make("entity.creeper.primed");
    /** ENTITY_ENDERMITE_HURT */
    public static final SoundEvent field_187590_ba = make("entity.endermite.hurt");
    /** ENTITY_ENDERMITE_STEP */
    public static final SoundEvent field_187592_bb = make("entity.endermite.step");
    /** ENTITY_BLAZE_AMBIENT */
    public static final SoundEvent field_187594_A = make("entity.blaze.ambient");
    /** ENTITY_ENDER_PEARL_THROW */
    public static final SoundEvent field_187595_bc = make("entity.enderpearl.throw");
    /** ENTITY_IRON_GOLEM_DEATH */
    public static final SoundEvent field_187599_cE = make("entity.irongolem.death");
    /** ENTITY_BLAZE_DEATH */
    public static final SoundEvent field_187600_C = make("entity.blaze.death");
    /** ENTITY_BLAZE_HURT */
    public static final SoundEvent field_187603_D = make("entity.blaze.hurt");
    /** BLOCK_FIRE_AMBIENT */
    public static final SoundEvent field_187643_bs = make("block.fire.ambient");
    /** ITEM_FLINTANDSTEEL_USE */
    public static final SoundEvent field_187649_bu = make("item.flintandsteel.use");
    /** ENTITY_PIG_AMBIENT */
    public static final SoundEvent field_187697_dL = make("entity.pig.ambient");
    /** ENTITY_PIG_DEATH */
    public static final SoundEvent field_187700_dM = make("entity.pig.death");
    /** ENTITY_PIG_HURT */
    public static final SoundEvent field_187703_dN = make("entity.pig.hurt");
    /** ENTITY_PLAYER_ATTACK_SWEEP */
    public static final SoundEvent field_187730_dW = make("entity.player.attack.sweep");
    /** ENTITY_ARROW_HIT */
    public static final SoundEvent field_187731_t = make("entity.arrow.hit");
    /** ENTITY_LIGHTNING_BOLT_IMPACT */
    public static final SoundEvent field_187752_dd = make("entity.lightning.impact");
    /** ENTITY_LIGHTNING_BOLT_THUNDER */
    public static final SoundEvent field_187754_de = make("entity.lightning.thunder");
    /** ENTITY_SHULKER_AMBIENT */
    public static final SoundEvent field_187773_eO = make("entity.shulker.ambient");
    /** ENTITY_SHULKER_BULLET_HIT */
    public static final SoundEvent field_187775_eP = make("entity.shulker_bullet.hit");
    /** ENTITY_SHULKER_DEATH */
    public static final SoundEvent field_187781_eS = make("entity.shulker.death");
    /** ENTITY_SHULKER_HURT */
    public static final SoundEvent field_187783_eT = make("entity.shulker.hurt");
    /** ENTITY_SHULKER_HURT_CLOSED */
    public static final SoundEvent field_187785_eU = make("entity.shulker.hurt_closed");
    /** BLOCK_PORTAL_TRAVEL */
    public static final SoundEvent field_187812_eh = make("block.portal.travel");
    /** ENTITY_WITHER_DEATH */
    public static final SoundEvent field_187849_gA = make("entity.wither.death");
    /** ENTITY_WITHER_HURT */
    public static final SoundEvent field_187851_gB = make("entity.wither.hurt");
    /** ENTITY_WITHER_SHOOT */
    public static final SoundEvent field_187853_gC = make("entity.wither.shoot");
    /** ENTITY_SKELETON_AMBIENT */
    public static final SoundEvent field_187854_fc = make("entity.skeleton.ambient");
    /** ENTITY_SKELETON_DEATH */
    public static final SoundEvent field_187856_fd = make("entity.skeleton.death");
    /** ENTITY_SKELETON_HURT */
    public static final SoundEvent field_187864_fh = make("entity.skeleton.hurt");
    /** ENTITY_SKELETON_SHOOT */
    public static final SoundEvent field_187866_fi = make("entity.skeleton.shoot");
    /** ENTITY_SKELETON_STEP */
    public static final SoundEvent field_187868_fj = make("entity.skeleton.step");
    /** ENTITY_WITHER_AMBIENT */
    public static final SoundEvent field_187925_gy = make("entity.wither.ambient");
    /** ENTITY_ZOMBIE_PIGMAN_AMBIENT */
    public static final SoundEvent field_187935_hi = make("entity.zombie_pig.ambient");

    private static SoundEvent make(String name) {
        ResourceLocation location = new ResourceLocation("minecraft", name);
        // Each field gets its own new SoundEvent, named by the sound name in the minecraft
        // namespace. The game's SoundEvents instead fetches each event from SoundEvent's registry
        // and throws when a name is not registered. Here, any name, even an unknown one, still
        // yields an event, and these objects are not the registry's instances.
        return new SoundEvent(location).setRegistryName(location);
    }
}
