/*
 * An electric creeper-like mob built on EssencesMob. It fires a timed lightning strike at its
 * revenge target, explodes when a non-friend comes within 3 blocks, learns a circling distance,
 * and runs a long death sequence that ends in a large explosion. func_70636_d drives all of this:
 * the lightning and explosion counters and the distanceChance learning run only when field_72995_K
 * is false, while path-following and facing run on both sides. damageDid grows in func_70097_a
 * when the revenge target hurts it, and it decides whether the mob moves at all. Skull drops are
 * counted on the killing creeper through ableToCauseSkullDrop and incrementDroppedSkulls, and they
 * are released on the last death tick.
 */
package com.rentanex.essencesmod.electric.mob;

import com.google.common.base.Predicate;
import com.rentanex.essencesmod.EssencesAI;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMob;
import com.rentanex.essencesmod.EssencesMod;
import com.rentanex.essencesmod.ModItems;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.Logger;

public class EntityChargedCreeper extends EssencesMob
{

    /**
     * Current preferred radius for circling the target, always one of the distanceChance keys
     * after relearning.
     */
    private int distance = 11;
    /**
     * Health snapshots taken at each learning step; targetHealthPrev stays -1 until the first
     * step.
     */
    private float myHealthPrev = 40;
    private float targetHealthPrev = -1;
    /**
     * Counts down one per tick; a strike lands when it reaches 0, and warning particles show while
     * it is between 1 and 14.
     */
    private int lightningTimer = 0;
    private int explosionTimer = 0;
    /**
     * Skulls this creeper has caused to drop by killing other charged creepers;
     * ableToCauseSkullDrop caps it at 2.
     */
    private int droppedSkulls = 0;
    // NaN means there is no lightning target
    private double attackingX = Double.NaN;
    private double attackingY = Double.NaN;
    private double attackingZ = Double.NaN;
    /**
     * Set in func_70645_a and read on the final death tick to decide whether a skull drops.
     */
    private boolean doDropSkull = false;
    private HashMap<Integer, Float> distanceChance = new HashMap();
    public float damageDid = 0;
    /**
     * Electric EssencesMob instances are never targets, and any other EssencesMob always is.
     * Classes under the two package prefixes are always targets. Otherwise, players are targets,
     * and so are non-animal, non-creeper entities that either are living with func_110138_aP at
     * least 45 or are tameables for which func_70909_n is true.
     */
    private static final Predicate<Entity> NOT_FRIEND = new Predicate<Entity>() {
        public boolean apply(@Nullable Entity entity) {
            if (entity instanceof EssencesMob) {
                return !((EssencesMob)entity).essence.equals("electric");
            }
            if (entity.getClass().getName().startsWith("net.minecraft.entity.helpful") || entity.getClass().getName().startsWith("net.minecraft.AgeOfMinecraft")) {
                return true;
            }
            else {
                return (entity instanceof EntityPlayer) || (((!(entity instanceof EntityAnimal) && ((entity instanceof EntityLivingBase && ((EntityLivingBase)entity).func_110138_aP() >= 45.0f) || (entity instanceof EntityTameable && ((EntityTameable)entity).func_70909_n())) && !(entity instanceof EntityCreeper))));
            }
        }
    };
    static Logger logger;
    
    public EntityChargedCreeper(World worldIn) {
        super(worldIn, 2, 50, 2.0f, 0.9f, 16.0f, "electric");
        func_70105_a(0.6f, 1.7f);
        // The death sequence depends on this: the big explosion fires at tick 50 and the skull
        // drops at tick 55.
        deathAnimTime = 55;

        // Seeds seven odd distances, 1 through 13, each with an equal 1/7 weight.
        for (int i = 1; i < 14; i += 2) {
            distanceChance.put(i, (float) 0.14285715);
        }
        
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(45);
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(16);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.28D);
    }

    
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return SoundEvents.field_187570_aq;
    }
    
    protected SoundEvent func_184615_bR()
    {
        return SoundEvents.field_187568_ap;
    }
    protected int func_70693_a(EntityPlayer player) {
        return 25;
    }
    
    @SideOnly(Side.CLIENT)
    public float getCreeperFlashIntensity(float partialTicks)
    {
        // The value is (field_70725_aQ + partialTicks - 1) / 48 with deathAnimTime 55, so it is
        // slightly negative at tick 0 and reaches 1 at tick 49.
        return ((float)this.field_70725_aQ + partialTicks - 1.0F) / (float)(this.deathAnimTime - 7);
    }

    
    public void func_70636_d() {
        if (!func_130014_f_().field_72995_K) {
            // When the countdown reaches 14, it captures the target's position if the target is
            // within 20. The strike then lands on that spot, not on wherever the target moves
            // during the final 14 ticks.
            if (lightningTimer == 14 && this.revengeTargetReal != null && this.func_70032_d(this.revengeTargetReal) < 20.0f) {
                attackingX = this.revengeTargetReal.field_70165_t;
                attackingY = this.revengeTargetReal.field_70163_u;
                attackingZ = this.revengeTargetReal.field_70161_v;
            }
            // Runs every tick of the last 14 while a position is stored: particles until the timer
            // hits 0, then the strike, before the timer is reset just below.
            if (lightningTimer <= 14 && !Double.isNaN(attackingX) && !Double.isNaN(attackingY) && !Double.isNaN(attackingZ)) {
                this.doLightningAttackTo(attackingX, attackingY, attackingZ);
            }
            if (lightningTimer <= 0) {
                // With dif 2 this is 26 plus nextInt(29), so 26 to 54, then one is taken off
                // immediately below.
                lightningTimer = 26 + this.func_70681_au().nextInt(41 - this.func_130014_f_().func_175659_aa().func_151525_a() * 6);
            }
            --lightningTimer;
            // If no non-friend is within 3 blocks, the timer stays at 0 and the check repeats
            // every tick. The explosion strength is 23.8, 19.2 or 14.4 by difficulty, and the
            // cooldown is 25 plus nextInt(39 minus 6 times dif).
            if (explosionTimer <= 0) {
                List<Entity> entityList = this.func_130014_f_().func_72839_b(this, this.func_174813_aQ().func_186662_g(3.0));
                boolean doExplode = false;
                final EnumDifficulty dif = this.func_130014_f_().func_175659_aa();
                for (final Entity entity : entityList) {
                    if (entity instanceof EntityLivingBase && !this.isFriend(entity)) {
                        doExplode = true;
                    }
                }
                if (doExplode) {
                    EssencesMisc.createEssencesExplosion(dif.equals(EnumDifficulty.HARD) ? 23.8f : (dif.equals(EnumDifficulty.NORMAL) ? 19.2f : 14.4f), 1, this.func_130014_f_(), this, this.field_70165_t, this.field_70163_u, this.field_70161_v, false, false, EntityChargedCreeper.NOT_FRIEND);
                    explosionTimer = 25 + this.func_70681_au().nextInt(39 - dif.func_151525_a() * 6);
                }
            } 
            else {
                --explosionTimer;
            }
            // Every 160 ticks it scores the last period and picks a new distance. The snapshots
            // are taken afterwards, so each step compares against health from 160 ticks earlier.
            if (this.field_70173_aa % 160 == 0 && this.revengeTargetReal != null) {
                EssencesAI.learnBasic(myHealthPrev, this, targetHealthPrev, revengeTargetReal, distanceChance, distance, 0.04f, 1, 0.7f, 14, 2);
                distance = EssencesAI.chooseNewLearn(distanceChance, distance, 1, 14, 2);
                myHealthPrev = func_110143_aJ();
                targetHealthPrev = this.revengeTargetReal.func_110143_aJ();
            }
        }
        // Until the target has dealt more than 3 in damageDid, the path is cleared and the creeper
        // stays put. After that, it circles at distance while above a fifth of maxHealth, and
        // below that it paths straight at the target.
        if (this.field_70173_aa % 10 == 0 && this.revengeTargetReal != null) {
            if (this.damageDid > 3) {
                if (this.func_110143_aJ() > this.maxHealth / 5) {
                    Vec3d moveTo = EssencesAI.circleTarget(this, this.revengeTargetReal, this.distance, 2.5f);
                    this.func_70661_as().func_75484_a(this.func_70661_as().func_75488_a(moveTo.field_72450_a, moveTo.field_72448_b, moveTo.field_72449_c), 1.0);
                } else {
                    this.func_70661_as().func_75484_a(this.func_70661_as().func_75494_a(this.revengeTargetReal), 1.0);
                }
            } else {
                this.func_70661_as().func_75499_g();
            }
        }
        if (this.revengeTargetReal != null && !this.revengeTargetReal.field_70128_L) {
            this.func_70671_ap().func_75651_a(this.revengeTargetReal, 30.0f, 30.0f);
        }
        else {
            // Losing or killing the target clears the stored strike position, so the countdown
            // stops calling doLightningAttackTo.
            attackingX = Double.NaN;
            attackingY = Double.NaN;
            attackingZ = Double.NaN;
        }
        super.func_70636_d();
    }
    
    private void doLightningAttackTo(double x, double y, double z) {
        if (lightningTimer <= 0) {
            double distance = func_70011_f(x, y, z);
            EnumDifficulty dif = func_130014_f_().func_175659_aa();
            // The strike is scattered by a Gaussian scaled by distance over 10, so a point 30 away
            // lands with a spread of about 3 blocks on each of x and z.
            EssencesMisc.createFakeLightning(this.func_130014_f_(), x + this.func_70681_au().nextGaussian() * distance / 10.0, y, z + this.func_70681_au().nextGaussian() * distance / 10.0, this, 6 + dif.func_151525_a() * 3, 0.18f + dif.func_151525_a() * 0.072f, 30, 11.0f, 1.80f, NOT_FRIEND);
            // Every other entity within 4 blocks on each axis of the aimed point also takes 0.1
            // damage attributed to this creeper.
            List<Entity> entityList = this.func_130014_f_().func_72839_b(this, new AxisAlignedBB(x + 4.0, y + 4.0, z + 4.0, x - 4.0, y - 4.0, z - 4.0));
            for (final Entity entity : entityList) {
                entity.func_70097_a(DamageSource.func_76358_a(this), 0.1f);
            }
        }
        else {
                // Warning particles while the strike is charging
                ((WorldServer) this.func_130014_f_()).func_175739_a(EnumParticleTypes.VILLAGER_ANGRY, x + this.func_70681_au().nextGaussian() / 2.0, y + this.func_70681_au().nextGaussian() / 4.0, z + this.func_70681_au().nextGaussian() / 2.0, 1, 0.0, 0.0, 0.0, 0.0, new int[0]);
        }
    }
    @Override
    public void func_70645_a(DamageSource cause) {
        
        super.func_70645_a(cause);
        int looting = getLootingLevel(cause);
        // Each dropChances entry applies to the stack at the same index in drops. Lightning
        // fragments come 2 to 8 at full chance for a player kill, otherwise 1 at half chance.
        this.drops = new ItemStack[] {new ItemStack(ModItems.lightningFragment, cause.func_76346_g() instanceof EntityPlayer ? this.func_70681_au().nextInt(7) + 2 : 1), new ItemStack(Items.field_151016_H, this.func_70681_au().nextInt(5 + looting * 2) + 1), new ItemStack(Blocks.field_150335_W, this.func_70681_au().nextInt(1 + looting) + 1), new ItemStack(Items.field_151137_ax, this.func_70681_au().nextInt(4 + looting) + 1), new ItemStack(Items.field_151128_bU, this.func_70681_au().nextInt(1 + looting) + 1)};
        this.dropChances = new float[] {cause.func_76346_g() instanceof EntityPlayer ? 1.0f : 0.5f, 1.0f, 0.6f, 1.0f, 0.4f};
        // A kill by another charged creeper flags a skull drop only if that killer is under its
        // cap of 2 and the doMobLoot rule is on.
        if (cause.func_76346_g() instanceof EntityChargedCreeper) {
            EntityChargedCreeper entitycreeper = (EntityChargedCreeper)cause.func_76346_g();
            
                if (entitycreeper.ableToCauseSkullDrop()) {
                    entitycreeper.incrementDroppedSkulls();
                    doDropSkull = true;
                }
            
        }
    }
    
    protected ItemStack getSkullDrop() {
        return new ItemStack(Items.field_151144_bL, 1, 4);
    }

    
    public boolean func_70097_a(DamageSource source, float amount) {
        // Damage from field_76379_h, and from any source for which func_94541_c is true, is
        // refused outright. Other damage from the revenge target adds amount divided by armor to
        // damageDid.
        if (!source.equals(DamageSource.field_76379_h) && !source.func_94541_c()) {
            final boolean hurt = super.func_70097_a(source, amount);
            if (source.func_76346_g() != null && source.func_76346_g().equals(this.revengeTargetReal)) {
                damageDid += amount / armor;
            }
            return hurt;
        }
        return false;
    }
    
    public void func_70609_aI() {
        super.func_70609_aI();
        // The final explosion fires once, at death tick 50, scaled 121, 100 or 81 by difficulty;
        // the sound plays on every tick before that.
        if (this.field_70725_aQ == 50) {
            final EnumDifficulty dif = this.func_130014_f_().func_175659_aa();
            EssencesMisc.createEssencesExplosion(dif.equals(EnumDifficulty.HARD) ? 121.0f : (dif.equals(EnumDifficulty.NORMAL) ? 100.0f : 81.0f), 6, this.func_130014_f_(), this, this.field_70165_t, this.field_70163_u, this.field_70161_v, false, true, EntityChargedCreeper.NOT_FRIEND);
        }
        if (this.field_70725_aQ < 50)
        {
            this.func_184185_a(SoundEvents.field_187572_ar, 1.5F, 0.5F);
        }
        if (!this.func_130014_f_().field_72995_K && (this.field_70725_aQ == 8 || this.field_70725_aQ == 17 || this.field_70725_aQ == 25 || this.field_70725_aQ == 33 || this.field_70725_aQ == 42)) {
            // The timer is forced to 0 so that this call strikes instead of showing particles, at
            // a random point within 8 on x and z. It is then set to 100, well outside the 14-tick
            // window.
            lightningTimer = 0;
            this.doLightningAttackTo(this.field_70165_t + this.func_70681_au().nextDouble() * 16.0 - 8.0, this.field_70163_u, this.field_70161_v + this.func_70681_au().nextDouble() * 16.0 - 8.0);
            lightningTimer = 100;
        }
        
        // The skull drops only on the exact final tick, and only when a charged-creeper kill
        // flagged it.
        if (this.field_70725_aQ == this.deathAnimTime && this.doDropSkull) {
            this.func_70099_a(this.getSkullDrop(), 0.0f);
        }
        
        
    }
    
    /**
     * Adds every creeper, charged or not, to the parent's friend set, so none of them trigger the
     * close-range explosion.
     */
    protected boolean isFriend(Entity entity) {
        return super.isFriend(entity) || entity instanceof EntityCreeper;
    }
    
    public boolean ableToCauseSkullDrop() {
        return this.droppedSkulls < 2 && this.func_130014_f_().func_82736_K().func_82766_b("doMobLoot");
    }
    
    public void incrementDroppedSkulls() {
        ++this.droppedSkulls;
    }
    
    public int func_82143_as()
    {
        return 256;
    }
    
    static {
        logger = EssencesMod.getLogger();
    }
}
