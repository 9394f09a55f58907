// Stand-in for Minecraft's net.minecraft.util.DamageSource (not the game): a damage type name with its flags, and the usual sources.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.util.math.Vec3d;

public class DamageSource {
    public static final DamageSource field_76372_a = new DamageSource("inFire").func_76361_j();
    public static final DamageSource field_180137_b = new DamageSource("lightningBolt");
    public static final DamageSource field_76370_b = new DamageSource("onFire").func_76348_h().func_76361_j();
    public static final DamageSource field_76371_c = new DamageSource("lava").func_76361_j();
    public static final DamageSource field_190095_e = new DamageSource("hotFloor").func_76361_j();
    public static final DamageSource field_76368_d = new DamageSource("inWall").func_76348_h();
    public static final DamageSource field_191291_g = new DamageSource("cramming").func_76348_h();
    public static final DamageSource field_76369_e = new DamageSource("drown").func_76348_h();
    public static final DamageSource field_76367_g = new DamageSource("cactus");
    public static final DamageSource field_76379_h = new DamageSource("fall").func_76348_h();
    public static final DamageSource field_188406_j = new DamageSource("flyIntoWall").func_76348_h();
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h().func_76359_i();
    public static final DamageSource field_76376_m = new DamageSource("magic").func_76348_h().func_82726_p();
    public static final DamageSource field_82727_n = new DamageSource("wither").func_76348_h();
    public static final DamageSource field_82728_o = new DamageSource("anvil");
    public static final DamageSource field_82729_p = new DamageSource("fallingBlock");
    public static final DamageSource field_188407_q = new DamageSource("dragonBreath").func_76348_h();
    public static final DamageSource field_191552_t = new DamageSource("fireworks").func_94540_d();

    /** damageType */
    public final String field_76373_n;
    private boolean isUnblockable;
    private boolean isDamageAllowedInCreativeMode;
    private boolean damageIsAbsolute;
    private boolean fireDamage;
    private boolean projectile;
    private boolean magicDamage;
    private boolean explosion;

    public DamageSource(String damageTypeIn) {
        this.field_76373_n = damageTypeIn;
    }

    /** causeMobDamage */
    public static DamageSource func_76358_a(EntityLivingBase mob) {
        return new EntityDamageSource("mob", mob);
    }

    /** causePlayerDamage */
    public static DamageSource func_76365_a(EntityPlayer player) {
        return new EntityDamageSource("player", player);
    }

    /** causeArrowDamage: the arrow hits, the shooter (may be null) is the true source. */
    public static DamageSource func_76353_a(EntityArrow arrow, Entity indirectEntityIn) {
        return new EntityDamageSourceIndirect("arrow", arrow, indirectEntityIn).func_76349_b();
    }

    /** causeThrownDamage: the thrown entity hits, the thrower (may be null) is the true source. */
    public static DamageSource func_76356_a(Entity source, Entity indirectEntityIn) {
        return new EntityDamageSourceIndirect("thrown", source, indirectEntityIn).func_76349_b();
    }

    /** causeExplosionDamage: caused by the given entity, or by nothing. */
    public static DamageSource func_188405_b(EntityLivingBase entityLivingBaseIn) {
        // Unlike Minecraft, which also marks both of these sources as scaled by difficulty, this
        // stub sets only the explosion flag and keeps no difficulty scaling.
        return entityLivingBaseIn != null
                ? new EntityDamageSource("explosion.player", entityLivingBaseIn).func_94540_d()
                : new DamageSource("explosion").func_94540_d();
    }

    /** getImmediateSource: the entity that touched the victim. */
    public Entity func_76364_f() {
        return this.func_76346_g();
    }

    /** getTrueSource: the entity responsible. */
    public Entity func_76346_g() {
        return null;
    }

    /** getDamageLocation: where the damage came from, or null. */
    public Vec3d func_188404_v() {
        return null;
    }

    /** isUnblockable */
    public boolean func_76363_c() {
        return isUnblockable;
    }

    /** setDamageBypassesArmor */
    public DamageSource func_76348_h() {
        // Only marks the source unblockable; Minecraft's version also sets the hunger cost of the
        // hit to zero, a cost this stub does not keep at all.
        this.isUnblockable = true;
        return this;
    }

    /** canHarmInCreative */
    public boolean func_76357_e() {
        return isDamageAllowedInCreativeMode;
    }

    /** setDamageAllowedInCreativeMode */
    public DamageSource func_76359_i() {
        this.isDamageAllowedInCreativeMode = true;
        return this;
    }

    /** isDamageAbsolute */
    public boolean func_151517_h() {
        return damageIsAbsolute;
    }

    /** setDamageIsAbsolute */
    public DamageSource func_151518_m() {
        // As with the armour bypass, Minecraft also zeroes the hit's hunger cost here, while this
        // stub only sets the flag.
        this.damageIsAbsolute = true;
        return this;
    }

    /** isFireDamage */
    public boolean func_76347_k() {
        return fireDamage;
    }

    /** setFireDamage */
    public DamageSource func_76361_j() {
        this.fireDamage = true;
        return this;
    }

    /** isProjectile */
    public boolean func_76352_a() {
        return projectile;
    }

    /** setProjectile */
    public DamageSource func_76349_b() {
        this.projectile = true;
        return this;
    }

    /** isMagicDamage */
    public boolean func_82725_o() {
        return magicDamage;
    }

    /** setMagicDamage */
    public DamageSource func_82726_p() {
        this.magicDamage = true;
        return this;
    }

    /** isExplosion */
    public boolean func_94541_c() {
        return explosion;
    }

    /** setExplosion */
    public DamageSource func_94540_d() {
        this.explosion = true;
        return this;
    }
}
