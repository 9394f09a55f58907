/*
 * Runs a boss mob through a timed spawn phase, a fight loop and a scripted death sequence. After
 * func_180482_a starts the 240-tick spawn phase, func_70636_d heals it, then finishes the spawn
 * once and hands each later tick to the fight logic. On the server side that logic ticks a
 * per-entity damage-over-time map, sweeps nearby non-friends with melee, and runs one ranged mode
 * picked by the attack index. It also moves toward or around revengeTargetReal and can start two
 * low-health special attacks. Every 200 ticks the EssencesAI helpers reweigh the chance maps that
 * pick the circling radius, height offset and attack mode.
 */
package com.rentanex.essencesmod.electric.mob;

import com.google.common.base.Predicate;
import com.rentanex.essencesmod.EssencesAI;
import com.rentanex.essencesmod.EssencesDamageSource;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMob;
import com.rentanex.essencesmod.EssencesMod;
import com.rentanex.essencesmod.IMeleeSmartMob;
import com.rentanex.essencesmod.ModItems;
import com.rentanex.essencesmod.electric.EssencesLightning;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.datafix.DataFixer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.Logger;

/**
 * The three melee fields behind the IMeleeSmartMob accessors are only read and written through
 * those accessors in this class.
 */
public class EntityChargedWither extends EssencesMob implements IMeleeSmartMob {
    /**
     * Above 0 is the spawn phase: no damage is taken, health cannot drop, and 2 to 4 health is
     * healed per tick. Reaching 0 runs the spawn finish once, which then sets -2 so neither branch
     * runs again. Only func_180482_a sets 240 here (a reload keeps the saved value), so a tick
     * with the default 0 goes straight to the finish.
     */
    int spawnTime;

    /**
     * Circling radius passed to EssencesAI.circleTarget as this.distance. func_70636_d declares a
     * local double of the same name for the range to the target, so the field is reachable there
     * only through this.
     */
    private int distance = 9;
    /**
     * Added to the target's y value as the height to fly to while circling. Like distance, it is
     * replaced by chooseNewLearn's result on each 200-tick decision when attack is not 0.
     */
    private int distanceY = 5;
    /**
     * Ranged mode index. The skull branch tests attack<=1, so mode 0 fires skulls too, and it also
     * switches movement to EssencesAI.meleeSmart. 2 is the delayed lightning strike and 3 is the
     * delayed beam.
     */
    private int attack = 1;

    /**
     * Ticks left until the next melee sweep. The sweep fires when this is at or below 0, then
     * resets it to 8 to 12.
     */
    private int meleeTimer = 0;
    private float meleeDist = 1;
    private float meleeAng = 0;
    private boolean meleeIncreaseDist = true;

    /**
     * Length given to every skull's velocity vector, fixed at construction from the world
     * difficulty.
     */
    private float skullSpeed;
    /**
     * One cooldown per head: launchWitherSkullTo takes -1 for this head, 0 for the center and 1
     * for the right. All three only count down while revengeTargetReal is set, and they are reset
     * only when they fire, so they can run far below 0 while the target is out of range. They then
     * fire at once when it comes back in range.
     */
    private int skullTimerLeft = 0;
    private int skullTimerCenter = 0;
    private int skullTimerRight = 0;
    /**
     * Shared countdown for the lightning attack. It also selects doLightningAttackTo's branch:
     * while it is above 0 that method only spawns particles, and at or below 0 it spawns a real
     * bolt. The ultra blast and the death sequence overwrite it to force one branch or the other.
     */
    private int lightningTimer = 0;
    /**
     * Aim point used by both the lightning mode and the ultra blast. The blast replaces it when it
     * triggers, so a pending lightning strike can land where the blast was aimed.
     */
    private Vec3d lightningTo;
    /**
     * Set at the aiming tick when the strike is aimed at the wither itself. The 30 health heal is
     * then paid on the tick the countdown reaches 0.
     */
    private boolean isUsingLightningToHeal = false;
    private int beamTimer = 0;
    private Vec3d beamTo;
    private boolean isUsingSuperExplosion = false;
    private boolean isUsingUltraBlast = false;

    /**
     * Each map is keyed by the candidate values of distance, distanceY or attack, and the
     * constructor fills it with equal weights. learnBasic and chooseNewLearn receive the same
     * bounds and steps as the constructor loops.
     */
    private HashMap<Integer,Float> distanceChance = new HashMap<>();
    private HashMap<Integer,Float> distanceYChance = new HashMap<>();
    private HashMap<Integer,Float> attackChance = new HashMap<>();


    /**
     * Damage-over-time state per entity. doMeleeAttackTo always writes both maps together, and the
     * tick loop always removes a key from both together, so a key in effectTime always has an
     * amplifier. An entity's entry lasts until its time runs out, even after that entity is gone.
     */
    HashMap<Entity, Integer> effectTime = new HashMap<>();
    HashMap<Entity, Integer> effectAmplifier = new HashMap<>();

    /**
     * Boss bar for this mob. Its progress is set from health every tick, players are added and
     * removed through func_184178_b and func_184203_c, and its name is refreshed after loading.
     */
    private final BossInfoServer bossInfo = (BossInfoServer)(new BossInfoServer(this.func_145748_c_(), BossInfo.Color.BLUE, BossInfo.Overlay.NOTCHED_12)).func_186741_a(true);
    /**
     * Target filter handed to createEssencesExplosion. EssencesMob instances pass unless their
     * essence is "electric", and classes in the two named packages always pass. Otherwise players
     * pass, and so does any living entity that is not an EntityAnimal and not UNDEAD. So a player
     * passes, while an undead mob that is not an EssencesMob does not.
     */
    static final Predicate<Entity> NOT_FRIEND = new Predicate<Entity>() {
        public boolean apply(@Nullable Entity entity) {
            if(entity instanceof EssencesMob)   return !((EssencesMob)entity).essence.equals("electric");
            else if(entity.getClass().getName().startsWith("net.minecraft.entity.helpful")||entity.getClass().getName().startsWith("net.minecraft.AgeOfMinecraft")) return true;
            else return entity instanceof EntityPlayer || entity instanceof EntityLivingBase && !(entity instanceof EntityAnimal) && !(((EntityLivingBase)entity).func_70668_bt().equals(EnumCreatureAttribute.UNDEAD));
        }
    };

    static Logger logger = EssencesMod.getLogger();

    public EntityChargedWither(World worldIn) {
        super(worldIn, 3, 900, 4.0F, 6.4F, 64.0F, "electric");
        this.func_70105_a(0.9F, 3.5F);
        // The experience value is a constant 125 and ignores the lambda's input.
        this.xpDropFunc = (x) -> {
            return 125.0F;
        };
        // The events in func_70609_aI are keyed to field_70725_aQ values 5 through 135, all below
        // this 140.
        this.deathAnimTime = 140;
        // If func_151525_a returns 2, the speed is 0.21 + 0.14 = 0.35.
        this.skullSpeed = 0.21f + 0.07f * worldIn.func_175659_aa().func_151525_a();

        // i runs 5, 7, ..., 21, which gives nine keys at about 1/9 each.
        for(int i = 5; i<22; i+=2) {
            distanceChance.put(i, 0.11111111f);
        }
        // i runs -2, 0, ..., 8, which gives six keys at about 1/6 each.
        for(int i = -2; i<9; i+=2) {
            distanceYChance.put(i, 0.16666667f);
        }
        // Keys 0 to 3 match the four attack modes, at 1/4 each.
        for(int i = 0; i<4; i++) {
            attackChance.put (i, 0.25f);
        }
    }

    protected void func_110147_ax() {
        super.func_110147_ax();
        // The 900 here matches the 900 passed to the superclass constructor.
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(900.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(64.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.6D);
    }

    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        // Restores the spawn-phase countdown, so a wither saved mid-spawn resumes where it
        // stopped, and one saved after the finish comes back at -2.
        this.spawnTime = compound.func_74765_d("SpawnTime");
        if (this.func_145818_k_()) {
            this.bossInfo.func_186739_a(this.func_145748_c_());
        }
    }

    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        // Stored as a short. spawnTime only ever holds 240 down to -2, which fits.
        compound.func_74777_a("SpawnTime", (short) this.spawnTime);
    }

    public static void registerFixesWither(DataFixer fixer) {
        EntityLiving.func_189752_a(fixer, EntityChargedWither.class);
    }

    protected SoundEvent func_184639_G() {
        return SoundEvents.field_187925_gy;
    }

    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
        return SoundEvents.field_187851_gB;
    }

    protected SoundEvent func_184615_bR() {
        return SoundEvents.field_187849_gA;
    }

    /**
     * Fixed reward regardless of the player passed in.
     */
    protected int func_70693_a(EntityPlayer player) {
        return 1125;
    }


    /**
     * Per-tick driver; the steps run in a fixed order. First comes damping, then the spawn phase
     * or its one-time finish, then the armored overrides. The damage-over-time map and all attacks
     * run only on the server side. Looking at the target, the 200-tick learning, the field_70145_X
     * toggle and the boss bar update run wherever this method runs. The super call comes last,
     * after all motion changes.
     */
    public void func_70636_d() { //main behavior
        // Shrinks the three motion values by 10% each tick, so with no further push a value of 1.0
        // falls to about 0.35 after 10 ticks (0.9^10).
        this.func_70016_h(this.field_70159_w*0.9, this.field_70181_x*0.9, this.field_70179_y*0.9);
        if(spawnTime>0) {
            spawnTime--;
            // Zeroing after the damping holds the wither in place for the whole spawn phase.
            this.func_70016_h(0, 0, 0);
            // Heals 2 to 4 per tick, about 720 on average over 240 ticks.
            this.func_70691_i(2f + this.func_70681_au().nextFloat()*2f);
            wanderType = 0;
        }
        if(spawnTime==0) {
            wanderType = 2;
            this.func_130014_f_().func_175669_a(1023, new BlockPos(this), 0);
            // Only the server side calls func_72885_a, but the health reset and the move to -2 run
            // on both sides.
            if (!this.func_130014_f_().field_72995_K) {
                this.func_130014_f_().func_72885_a(this, this.field_70165_t, this.field_70163_u, this.field_70161_v, 18f, false, true);
            }
            // Raising health is never blocked by the func_70606_j override, and spawnTime is
            // already 0 here anyway.
            this.func_70606_j((float)maxHealth);
            spawnTime = -2;
        }

        // These base values match the 4.0F and 6.4F passed to the superclass constructor.
        float tempArmor = 4.0f;
        float tempRegen = 6.4f;
        // Armored values apply only after spawning and while alive, so the death sequence's clear
        // weather is not written over. They are reset to the base values every tick, so leaving
        // the armored state drops them straight away.
        if(this.isArmored() && spawnTime<0 && this.func_110143_aJ()>0){
            tempArmor = 6.0f;
            tempRegen = 8.1f;
            // These WorldInfo values are rewritten on every armored tick, so any other change to
            // them is undone a tick later until the wither leaves that state.
            WorldInfo info = this.func_130014_f_().func_72912_H();
            info.func_176142_i(0);
            info.func_76080_g(200);
            info.func_76090_f(200);
            info.func_76084_b(true);
            info.func_76069_a(true);
        }
        this.armor = tempArmor;
        this.regen = tempRegen;

        // The server side is where field_72995_K is false. Later code in this branch casts the
        // world to WorldServer.
        if(!this.func_130014_f_().field_72995_K) {
            // Expired keys are collected and removed after the loop, because removing from a
            // HashMap while iterating its entrySet throws ConcurrentModificationException. The
            // replace call below only changes a value of an existing key, so it is allowed during
            // iteration.
            List<Entity> toRemove = new ArrayList<>();
            for(Map.Entry<Entity, Integer> entry:effectTime.entrySet()) {
                Entity key = entry.getKey();
                // An entry put with time 40 gets 40 ticks of damage rolls and is removed on the
                // 41st tick.
                if(entry.getValue()<=0) {
                    toRemove.add(key);
                }else {
                    effectTime.replace(key, entry.getValue() - 1);
                    int amplifier = effectAmplifier.get(key);
                    // Rolls amplifier/5 against Math.random(). doMeleeAttackTo only stores 6, so
                    // 1.2 always passes, and each tick deals 6/10 = 0.6. A 40-tick entry therefore
                    // passes 24 in total to EssencesMisc.attack.
                    if (Math.random() < amplifier  / 5.0) {
                        if(amplifier > 5) EssencesMisc.attack(amplifier/10.0F, key, DamageSource.field_82727_n);
                        else EssencesMisc.attack(1, key, DamageSource.field_82727_n);
                    }
                }
            }
            for(Entity remove : toRemove) {
                effectTime.remove(remove);
                effectAmplifier.remove(remove);
            }

            //attacks
            if(spawnTime<0) {
                if(!this.field_70128_L) {
                    int dif = this.func_130014_f_().func_175659_aa().func_151525_a();
                    //melee attack
                    if(meleeTimer<=0) {
                        List<Entity> entityList = this.func_130014_f_().func_72839_b(this, this.func_174813_aQ().func_186662_g(5.0));
                        for (Entity entity : entityList) {
                            if (!isFriend(entity)) {
                                if(isArmored()) doMeleeAttackTo(entity, 75 + this.func_70681_au().nextFloat() * (48 + dif * 36), 0.7f + this.func_70681_au().nextFloat() * 0.4f);
                                else doMeleeAttackTo(entity, 50 + this.func_70681_au().nextFloat() * (32 + dif * 24), 0.55f + this.func_70681_au().nextFloat() * 0.3f);
                            }
                        }
                        // 8 to 12 ticks of countdown plus the firing tick gives 9 to 13 ticks
                        // between sweeps.
                        meleeTimer = 8 + this.func_70681_au().nextInt(5);
                    } else meleeTimer--;

                    // Every ranged attack, every move and both special attacks need a target, and
                    // the cooldowns are frozen while there is none.
                    if (this.revengeTargetReal != null) {
                        skullTimerLeft--;
                        skullTimerCenter--;
                        skullTimerRight--;
                        lightningTimer--;
                        beamTimer--;

                        double distance = this.func_70032_d(revengeTargetReal);
                        // The chance is 1 in (30 - 4*dif), so 1 in 22 at dif 2. Each bolt lands up
                        // to 40 away on the two horizontal axes and 10 on the vertical from the
                        // wither's own x, y and z, and no EntityChargedWither takes damage from
                        // it.
                        if (isArmored() && distance<50.0f && this.func_70681_au().nextInt(30-dif*4)==0) {//lightning storm
                            EssencesLightning lightning = new EssencesLightning(this.func_130014_f_(),
                                    this.field_70165_t + this.func_70681_au().nextFloat()*80 - 40, this.field_70163_u + this.func_70681_au().nextFloat()*20 - 10, this.field_70161_v + this.func_70681_au().nextFloat()*80 - 40, false, 40f, 0.5f);
                            lightning.noDamageTo = entity -> entity instanceof EntityChargedWither;
                            this.func_130014_f_().func_72942_c(lightning);
                        }
                        // Both bounds are exclusive, so at exactly 5 or 50 no mode fires.
                        if (distance > 5.0f && distance < 50.0f) { //only attack if target is between 5 and 50 away
                            if(attack<=1) {//skull
                                if (skullTimerLeft <= 0) {
                                    // Leads the target by distance*0.7 times its three motion
                                    // fields, with a Gaussian spread of distance/40 per axis. At
                                    // distance 20 the lead factor is 14 and the spread's standard
                                    // deviation is 0.5.
                                    launchWitherSkullTo(
                                            revengeTargetReal.field_70165_t+distance*0.7*revengeTargetReal.field_70159_w + this.func_70681_au().nextGaussian()*distance/40.0,
                                            revengeTargetReal.field_70163_u+distance*0.7*revengeTargetReal.field_70181_x + this.func_70681_au().nextGaussian()*distance/40.0,
                                            revengeTargetReal.field_70161_v+distance*0.7*revengeTargetReal.field_70179_y + this.func_70681_au().nextGaussian()*distance/40.0,
                                            -1);
                                    // The side heads wait 13 to 39 ticks when armored and 20 to 60
                                    // otherwise. The center head wait below is 7 to 20 when
                                    // armored and 10 to 40 otherwise.
                                    skullTimerLeft = this.isArmored()?13 + this.func_70681_au().nextInt(27):20 + this.func_70681_au().nextInt(41);
                                }
                                if (skullTimerRight <= 0) {
                                    launchWitherSkullTo(
                                            revengeTargetReal.field_70165_t+distance*0.7*revengeTargetReal.field_70159_w + this.func_70681_au().nextGaussian()*distance/40.0,
                                            revengeTargetReal.field_70163_u+distance*0.7*revengeTargetReal.field_70181_x + this.func_70681_au().nextGaussian()*distance/40.0,
                                            revengeTargetReal.field_70161_v+distance*0.7*revengeTargetReal.field_70179_y + this.func_70681_au().nextGaussian()*distance/40.0,
                                            1);
                                    skullTimerRight = this.isArmored()?13 + this.func_70681_au().nextInt(27):20 + this.func_70681_au().nextInt(41);
                                }
                                if (skullTimerCenter <= 0) {
                                    launchWitherSkullTo(
                                            revengeTargetReal.field_70165_t+distance*0.7*revengeTargetReal.field_70159_w + this.func_70681_au().nextGaussian()*distance/40.0,
                                            revengeTargetReal.field_70163_u+distance*0.7*revengeTargetReal.field_70181_x + this.func_70681_au().nextGaussian()*distance/40.0,
                                            revengeTargetReal.field_70161_v+distance*0.7*revengeTargetReal.field_70179_y + this.func_70681_au().nextGaussian()*distance/40.0,
                                            0);
                                    skullTimerCenter = this.isArmored()?7 + this.func_70681_au().nextInt(14):10 + this.func_70681_au().nextInt(31);
                                }
                            }
                            if(attack==2) {//lightning strike
                                // The countdown was already decremented this tick, and the aim is
                                // fixed only when it reads exactly 15. Armored, it has a 1 in 8
                                // chance to aim at itself for the heal; otherwise it leads the
                                // target by 15 times its motion fields.
                                if (lightningTimer == 15){
                                    if(this.isArmored() && Math.random()*8.0<1.0) {
                                        lightningTo = new Vec3d(field_70165_t, field_70163_u, field_70161_v);
                                        isUsingLightningToHeal = true;
                                    }
                                    else lightningTo = new Vec3d(revengeTargetReal.field_70165_t + 15 * revengeTargetReal.field_70159_w, revengeTargetReal.field_70163_u + 15 * revengeTargetReal.field_70181_x, revengeTargetReal.field_70161_v + 15 * revengeTargetReal.field_70179_y);
                                }
                                // From 15 down to 1, doLightningAttackTo only shows particles at
                                // lightningTo. At 0 the real bolt fires, and on the same tick the
                                // heal is applied if it was armed.
                                if(lightningTimer <= 15 && lightningTo!=null) {
                                    doLightningAttackTo(lightningTo.field_72450_a, lightningTo.field_72448_b, lightningTo.field_72449_c);
                                    if(lightningTimer==0 && isUsingLightningToHeal) {
                                        this.func_70691_i(30f);
                                        isUsingLightningToHeal = false;
                                    }
                                }
                                if (lightningTimer <= 0) {
                                    // At least 16, as for the beam: the countdown must pass 15, where the strike is aimed.
                                    lightningTimer = this.isArmored()?16 + this.func_70681_au().nextInt(7):18 + this.func_70681_au().nextInt(8);
                                }
                            }
                            if(attack==3) {//beam
                                // At exactly 15 the beam is aimed and drawn as a smoke-only
                                // preview. isReal false means no damage.
                                if (beamTimer == 15){
                                    beamTo = new Vec3d(revengeTargetReal.field_70165_t + 15 * revengeTargetReal.field_70159_w, revengeTargetReal.field_70163_u + 15 * revengeTargetReal.field_70181_x, revengeTargetReal.field_70161_v + 15 * revengeTargetReal.field_70179_y);
                                    doBeamAttackTo(beamTo, 65f + this.func_70681_au().nextFloat()*dif*80f, 50f, false);
                                }
                                // The real beam fires at the stored aim with freshly rolled
                                // damage, 65 + r*dif*80, which is 65 to 225 at dif 2.
                                if(beamTimer<=0) {
                                    if(beamTo!=null) {
                                        doBeamAttackTo(beamTo, 65f + this.func_70681_au().nextFloat() * dif * 80f, 50f, true);
                                    }
                                    // At least 16: the countdown must pass 15, where the beam is aimed.
                                    beamTimer = this.isArmored()?16+this.func_70681_au().nextInt(6):16+this.func_70681_au().nextInt(9);
                                }
                            }
                        }
                        // During the super explosion the dive below replaces this movement.
                        if (!isUsingSuperExplosion) {
                            if (attack == 0) {
                                // In mode 0 the wither closes in through EssencesAI.meleeSmart.
                                // Every other mode circles at radius this.distance and height
                                // target + distanceY, and moves faster beyond 50.
                                EssencesAI.flyTo(EssencesAI.meleeSmart(revengeTargetReal, this, 10.0f, 1.0f, 1.0f, 7.0f, 20.0f), this, 0.05D);
                            } else {
                                Vec3d to = EssencesAI.circleTarget(this, revengeTargetReal, this.distance, distance > 50 ? 1.0f : 0.39f);
                                EssencesAI.flyTo(new Vec3d(to.field_72450_a, revengeTargetReal.field_70163_u + distanceY, to.field_72449_c), this, distance > 50 ? 0.105D : 0.04D);
                            }
                        }

                        // Below 30% of maxHealth the chance is 1 in (1400 - 4 × the deficit below
                        // that line). With maxHealth 900 the line is 270, so at health 100 it is 1
                        // in 720. The check still runs while the blast is active, so a new trigger
                        // re-aims lightningTo.
                        if (this.func_110143_aJ() < this.maxHealth * 0.3 && this.func_70681_au().nextInt((int) (1400.0 - (this.maxHealth * 0.3 - this.func_110143_aJ()) * 4.0)) == 0) {//superblast
                            isUsingUltraBlast = true;
                            lightningTo = new Vec3d(revengeTargetReal.field_70165_t + 20 * revengeTargetReal.field_70159_w, revengeTargetReal.field_70163_u + 20 * revengeTargetReal.field_70181_x, revengeTargetReal.field_70161_v + 20 * revengeTargetReal.field_70179_y);
                        }
                        if (isUsingUltraBlast) {
                            // Pinning the timer to 20 makes the five doLightningAttackTo calls
                            // take the particle branch. This charges up with sound and particles,
                            // and it also stalls the normal lightning countdown.
                            lightningTimer = 20;
                            for(int i = 0; i<5; i++) {
                                this.func_184185_a(SoundEvents.field_187572_ar, 2.5F, 0.5F);
                                doLightningAttackTo(lightningTo.field_72450_a, lightningTo.field_72448_b, lightningTo.field_72449_c);
                            }
                            // The blast fires with a 1 in 60 chance per tick. Zeroing the timer
                            // first lets the single strike be real. Resetting it to 40 afterward
                            // means the normal lightning mode must count down through 15 again
                            // before striking.
                            if (this.func_70681_au().nextInt(60) == 0) {
                                lightningTimer = 0;
                                for(int i = 0; i<24; i++) {
                                    EssencesLightning lightning = new EssencesLightning(this.func_130014_f_(),
                                            revengeTargetReal.field_70165_t, revengeTargetReal.field_70163_u, revengeTargetReal.field_70161_v, false, 24.0f + this.func_70681_au().nextFloat()*24f, 0.14f + this.func_70681_au().nextFloat()*0.14f);
                                    // The lambda reads revengeTargetReal through this when the
                                    // bolt evaluates it, not when the bolt is built.
                                    lightning.noDamageTo = entity -> !entity.equals(revengeTargetReal) && isFriend(entity);
                                    lightning.firer = this;
                                    this.func_130014_f_().func_72942_c(lightning);
                                }
                                doLightningAttackTo(revengeTargetReal.field_70165_t, revengeTargetReal.field_70163_u, revengeTargetReal.field_70161_v);
                                EssencesMisc.destroyBlocksIn(this.func_130014_f_(), new AxisAlignedBB(revengeTargetReal.field_70165_t - 4, revengeTargetReal.field_70163_u - 4, revengeTargetReal.field_70161_v - 4, revengeTargetReal.field_70165_t + 4, revengeTargetReal.field_70163_u + 4, revengeTargetReal.field_70161_v + 4), 48);
                                lightningTimer = 40;
                                isUsingUltraBlast = false;
                            }
                        }
                        // Below 40% of maxHealth the chance is 1 in (1400 - deficit*10/3). With
                        // maxHealth 900 the line is 360, so at health 60 it is 1 in 400.
                        if (this.func_110143_aJ() < this.maxHealth * 0.4 && this.func_70681_au().nextInt((int) (1400.0 - (maxHealth * 0.4 - this.func_110143_aJ()) * 10.0 / 3)) == 0) {//explosion set up
                            isUsingSuperExplosion = true;
                        }
                        // While the flag is set, the wither dives at the target at 0.2 every tick.
                        // It detonates with a 1 in 110 chance per tick, with a larger first
                        // explosion argument on harder difficulty, clears blocks within 5 and ends
                        // the state.
                        if (isUsingSuperExplosion){
                            this.func_184185_a(SoundEvents.field_187572_ar, 2.5F, 0.5F);
                            EssencesAI.flyTo(new Vec3d(revengeTargetReal.field_70165_t, revengeTargetReal.field_70163_u, revengeTargetReal.field_70161_v), this, 0.2);
                            if(this.func_70681_au().nextInt(110)==0) {
                                EnumDifficulty difficulty = this.func_130014_f_().func_175659_aa();
                                EssencesMisc.createEssencesExplosion(difficulty.equals(EnumDifficulty.HARD)?1225f:difficulty.equals(EnumDifficulty.NORMAL)?961f:729f, 23, this.func_130014_f_(), this, field_70165_t, field_70163_u, field_70161_v, false, true, NOT_FRIEND);
                                EssencesMisc.destroyBlocksIn(this.func_130014_f_(), new AxisAlignedBB(field_70165_t - 5, field_70163_u - 5, field_70161_v - 5, field_70165_t + 5, field_70163_u + 5, field_70161_v + 5), 48);
                                isUsingSuperExplosion = false;
                            }
                        }
                    }
                }
            }
        }
        // Runs on both sides whenever there is a target.
        if(revengeTargetReal!=null) this.func_70671_ap().func_75651_a(revengeTargetReal, 30, 30);

        // Spacing and height are only relearned outside mode 0, because mode 0 movement does not
        // use them. The health snapshots taken at the end are the baseline for the next 200-tick
        // window.
        if(this.field_70173_aa%200==0 && revengeTargetReal!=null) {//ai decide
            if(attack!=0){
                EssencesAI.learnBasic(myHealthPrev, this, targetHealthPrev, revengeTargetReal, distanceChance, distance, 0.035f, 5, 0.63f, 22, 2);
                distance = EssencesAI.chooseNewLearn(distanceChance, distance, 5, 22, 2);
                EssencesAI.learnBasic(myHealthPrev, this, targetHealthPrev, revengeTargetReal, distanceYChance, distanceY, 0.05f, -2, 0.7f, 9, 2);
                distanceY = EssencesAI.chooseNewLearn(distanceYChance, distanceY, -2, 9, 2);
            }
            EssencesAI.learnBasic(myHealthPrev, this, targetHealthPrev, revengeTargetReal, attackChance, attack, 0.06f, 0, 0.75f, 4, 1);
            attack = EssencesAI.chooseNewLearn(attackChance, attack, 0, 4, 1);

            myHealthPrev = this.func_110143_aJ();
            targetHealthPrev = revengeTargetReal.func_110143_aJ();
        }
        // Rerolled every 20 ticks with a 9% chance of true, and only while armored. After leaving
        // the armored state the last value stays.
        if(this.isArmored() && this.field_70173_aa%20==0) {
            if(this.func_70681_au().nextFloat()<0.09f) this.field_70145_X = true;
            else this.field_70145_X = false;
        }
        // Progress is health over func_110138_aP, so 450 of 900 shows half.
        bossInfo.func_186735_a(func_110143_aJ() / this.func_110138_aP());
        super.func_70636_d();
    }

    /**
     * Each hit is two separate attack calls: a 0.1 hit from func_76358_a(this), then the main
     * damage divided by the cube root of distance + 1. Damage 100 at distance 7 gives 100/2 = 50.
     * The knockback components fall off with the axis gaps.
     */
    private void doMeleeAttackTo(Entity target, float damage, float knockback) {
        if(!this.func_130014_f_().field_72995_K) {
            EssencesMisc.attack(0.1f, target, DamageSource.func_76358_a(this));
            EssencesMisc.attack((float)(damage/Math.cbrt(this.func_70032_d(target)+1)), target, EssencesDamageSource.TOUCH_ELECTRICITY);
            if(target instanceof EntityLivingBase) {
                EssencesMisc.knockback((EntityLivingBase)target, knockback / Math.sqrt(Math.abs(target.field_70165_t - this.field_70165_t)+1),
                        knockback / (Math.abs(target.field_70163_u - this.field_70163_u)+1) + knockback/2.0f/Math.cbrt((target.field_70165_t - this.field_70165_t)*(target.field_70165_t - this.field_70165_t)+(target.field_70161_v - this.field_70161_v)*(target.field_70161_v - this.field_70161_v)),
                        knockback / Math.sqrt(Math.abs(target.field_70161_v - this.field_70161_v)+1), true);

                // The effect lasts 40 + nextInt(31 + 47*dif) ticks, so 40 to 164 at dif 2.
                int time = 40+this.func_70681_au().nextInt(31+47 * this.func_130014_f_().func_175659_aa().func_151525_a());
                // The effect is replaced only when there is no entry, when the amplifier is below
                // 6, or when the amplifier is 6 with less time left. A new hit can extend an
                // effect but never shorten it.
                if(effectTime.get(target)==null || effectAmplifier.get(target)==null || effectAmplifier.get(target)<6 || effectAmplifier.get(target)==6 && effectTime.get(target)<time) {
                    effectTime.put(target, time);
                    effectAmplifier.put(target, 6);
                }
            }
        }
    }

    /**
     * head selects the muzzle: -1 and 1 are one block lower than the center head and pushed
     * sideways by the look vector turned through plus or minus 0.63661975 with func_178785_b.
     * Every start is then pushed 1.5 along the look direction from 3 blocks above the wither.
     */
    private void launchWitherSkullTo(double x, double y, double z, int head) {
        Vec3d look = this.func_70040_Z();
        look = look.func_186678_a(1.3/look.func_72433_c());
        Vec3d start = new Vec3d(this.field_70165_t, this.field_70163_u+3.0, this.field_70161_v);
        if(head == -1) {
            start = start.func_72441_c(0, -1, 0);
            start = start.func_178787_e(look.func_178785_b(0.63661975f));
        }
        if(head == 1) {
            start = start.func_72441_c(0, -1, 0);
            start = start.func_178787_e(look.func_178785_b(-0.63661975f));
        }
        start = start.func_178787_e(look.func_186678_a(1.5/look.func_72433_c()));
        Vec3d to = new Vec3d(x-start.field_72450_a, y- start.field_72448_b, z- start.field_72449_c);
        // The velocity is aimed from the muzzle, not from the wither's center, and rescaled to
        // skullSpeed.
        to = to.func_186678_a(skullSpeed/to.func_72433_c());

        ChargedWitherSkull skull = new ChargedWitherSkull(this.func_130014_f_(), this, to.field_72450_a, to.field_72448_b, to.field_72449_c);
        // The start point, the velocity and the shooter are written after construction, so these
        // values override whatever the constructor set.
        skull.field_70165_t = start.field_72450_a;
        skull.field_70163_u = start.field_72448_b;
        skull.field_70161_v = start.field_72449_c;
        skull.field_70232_b = to.field_72450_a;
        skull.field_70233_c = to.field_72448_b;
        skull.field_70230_d = to.field_72449_c;
        skull.field_70235_a = this;
        this.func_184185_a(SoundEvents.field_187853_gC, 1.8F, 1.0F);
        this.func_130014_f_().func_72838_d(skull);
    }

    private void doLightningAttackTo(double x, double y, double z) {
        // The branch depends on lightningTimer, so callers set that timer to choose between a real
        // strike and a particle preview.
        if (lightningTimer <= 0) {
            double distance = this.func_70011_f(x, y, z);
            int dif = this.func_130014_f_().func_175659_aa().func_151525_a();
            // The bolt is scattered on x and z with a standard deviation of distance/20, for
            // example 2 at distance 40, while y stays exact. Damage is 68 + r*dif*90.
            EssencesLightning lightning = new EssencesLightning(this.func_130014_f_(),
                    x + this.func_70681_au().nextGaussian() * distance/20, y, z + this.func_70681_au().nextGaussian() * distance/20, false, 68.0f + this.func_70681_au().nextFloat()*dif*90f, 1.0f + this.func_70681_au().nextFloat()*dif*0.5f);
            lightning.noDamageTo = entity -> !entity.equals(revengeTargetReal) && isFriend(entity);
            lightning.firer = this;
            this.func_130014_f_().func_72942_c(lightning);

            // The corners are given max-first. The AxisAlignedBB constructor sorts each axis, so
            // this is the 20-wide box around the unscattered point. Every entity in it takes a 0.1
            // hit.
            List<Entity> entityList = this.func_130014_f_().func_72839_b(this, new AxisAlignedBB(x+10, y+10, z+10, x-10, y-10, z-10));
            for(Entity entity : entityList) {
                entity.func_70097_a(DamageSource.func_76358_a(this), 0.1f);
            }
        } else {
            ((WorldServer) this.func_130014_f_()).func_175739_a(EnumParticleTypes.VILLAGER_ANGRY, x + this.func_70681_au().nextGaussian()/2, y + this.func_70681_au().nextGaussian()/4, z + this.func_70681_au().nextGaussian()/2, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
        }
    }

    /**
     * isReal false only draws a smoke line, one particle every 0.2 along length. isReal true draws
     * explosion particles every 0.05, 1000 for length 50, and deals damage.
     */
    private void doBeamAttackTo(Vec3d to, float damage, float length, boolean isReal) {
        Vec3d vecBeam = new Vec3d(to.field_72450_a-this.field_70165_t, to.field_72448_b-this.field_70163_u, to.field_72449_c-this.field_70161_v);
        Vec3d vecThis = new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v);
        if(!this.func_130014_f_().field_72995_K) {
            if (isReal) {
                for (float i = 0; i < length; i = (float) (i + 0.05)) {
                    // i is a distance along the beam, because vecBeam is divided by its own length
                    // before scaling.
                    Vec3d particleAt = vecThis.func_178787_e(vecBeam.func_186678_a(i / vecBeam.func_72433_c()));
                    WorldServer world = (WorldServer) this.func_130014_f_();
                    if (world != null) {
                        world.func_175739_a(EnumParticleTypes.EXPLOSION_NORMAL, particleAt.field_72450_a, particleAt.field_72448_b, particleAt.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
                    }
                }
            } else {
                for (float i = 0; i < length; i = (float) (i + 0.2)) {
                    Vec3d particleAt = vecThis.func_178787_e(vecBeam.func_186678_a(i / vecBeam.func_72433_c()));
                    WorldServer world = (WorldServer) this.func_130014_f_();
                    if (world != null) {
                        world.func_175739_a(EnumParticleTypes.SMOKE_NORMAL, particleAt.field_72450_a, particleAt.field_72448_b, particleAt.field_72449_c, 1, 0.0D, 0.0D, 0.0D, 0.0D, new int[0]);
                    }
                }
            }
        }

        if(isReal) {
            int size = 1;
            float tempDamage = damage;
            // Damage 100 gives inner radius 10 - 1 = 9 and outer radius 9 + 10 = 19. Inside the
            // inner radius the damage is 100/(d+1). In the ring, damage falls linearly from 10 at
            // radius 9 to 0 at radius 19.
            float radiusInner = (float) (Math.sqrt(tempDamage)-size);
            float radiusOuter = (float) (radiusInner+Math.sqrt(tempDamage));

            this.func_184185_a(SoundEvents.field_187752_dd, 4.0f, 1.0f);
            this.func_184185_a(SoundEvents.field_187539_bB, 100.0f, 1.0f);
            // Only entities within length of the wither on each axis are checked, so the hit zone
            // is a cylinder clipped by this cube.
            List<Entity> entityList = this.func_130014_f_().func_72839_b(this, new AxisAlignedBB(this.field_70165_t-length, this.field_70163_u-length, this.field_70161_v-length, this.field_70165_t+length, this.field_70163_u+length, this.field_70161_v+length));
            for(Entity entity : entityList){
                Vec3d vecFromEntity = new Vec3d(this.field_70165_t-entity.field_70165_t, this.field_70163_u-entity.field_70163_u, this.field_70161_v-entity.field_70161_v);
                if(new Vec3d(entity.field_70165_t-this.field_70165_t, entity.field_70163_u-this.field_70163_u, entity.field_70161_v-this.field_70161_v).func_72430_b(vecBeam)<0) continue;
                // This is the entity's distance from the beam's line. Entities behind the
                // shooter are skipped first by the dot-product check.
                double distance = Math.sqrt(vecFromEntity.func_189985_c() - Math.pow(vecBeam.func_72430_b(vecFromEntity), 2) / vecBeam.func_189985_c());
                if(distance>radiusInner&&distance<radiusOuter) {
                    EssencesMisc.attack((float)(Math.sqrt(tempDamage)-(distance-radiusInner)), entity, EssencesDamageSource.causeBeamDamage(this));
                }
                if(distance<radiusInner) {
                    EssencesMisc.attack((float) (tempDamage / (distance + 1)), entity, EssencesDamageSource.causeBeamDamage(this));
                    entity.func_70097_a(DamageSource.func_76358_a(this), 0.1f);
                }
            }
        }


    }

    /**
     * Empty override: this mob takes no effect from this call, whatever bolt is passed.
     */
    public void func_70077_a(EntityLightningBolt lightning) {
    }

    @Nullable
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
        // Health is lowered before spawnTime becomes 240, because once spawnTime is positive the
        // func_70606_j override rejects any drop.
        this.func_70606_j(this.func_110138_aP()-720*armor);
        this.spawnTime = 240;
        return super.func_180482_a(difficulty, livingdata);
    }

    public void func_70645_a(DamageSource cause) {
        super.func_70645_a(cause);
        int looting = this.getLootingLevel(cause);
        // drops and dropChances are paired by index: 13 stacks and 13 chances. With looting 0 the
        // fourth stack holds 32 to 72 items, and with looting 3 it holds 53 to 125.
        this.drops = new ItemStack[]{
                new ItemStack(ModItems.pocketLightning, 24+this.func_70681_au().nextInt(25)),
                new ItemStack(Items.field_151156_bN, 1+this.func_70681_au().nextInt(2+looting)),
                new ItemStack(Items.field_151144_bL, 1+this.func_70681_au().nextInt(3+looting), 1),
                new ItemStack(Blocks.field_150425_aM, 32 +looting*7+this.func_70681_au().nextInt(41 +looting*14)),
                new ItemStack(Items.field_151103_aS, 64 +looting*14+this.func_70681_au().nextInt(65 +looting*28)),
                new ItemStack(Items.field_151137_ax, 64 +looting*14+this.func_70681_au().nextInt(65 +looting*28)),
                new ItemStack(Blocks.field_150429_aA, 24 +looting*6+this.func_70681_au().nextInt(41 +looting*12)),
                new ItemStack(Items.field_151107_aW, 6 +looting+this.func_70681_au().nextInt(7 +looting*2)),
                new ItemStack(Items.field_151132_bS, 5 +looting+this.func_70681_au().nextInt(6 +looting*2)),
                new ItemStack(Items.field_151128_bU, 18 +looting*4+this.func_70681_au().nextInt(23 +looting*8)),
                new ItemStack(ModItems.chargedSkullShooter),
                new ItemStack(ModItems.chargedWitherLightningStaff),
                new ItemStack(ModItems.chargedWitherBeamBlaster)
        };
        this.dropChances = new float[]{
                1.0f, 1.0f, 0.5f, 1.0f, 1.0f, 1.0f, 1.0f, 0.8f, 0.6f, 1.0f, 0.7f, 0.6f, 0.5f
        };
        // Indices 0, 10, 11 and 12 are the four ModItems stacks.
        this.dropInvul.add(0);
        this.dropInvul.add(10);
        this.dropInvul.add(11);
        this.dropInvul.add(12);
    }

    @Override
    public void func_70609_aI() {
        // Every tick of the death sequence freezes motion and parks all attack timers at 100, so
        // none of the live attacks can fire.
        this.func_70016_h(0, 0, 0);
        skullTimerLeft = skullTimerCenter = skullTimerRight = 100;
        meleeTimer = beamTimer = lightningTimer = 100;
        // On every tick where field_70725_aQ ends in 5, two real strikes fire: one on the wither
        // and one scattered with a standard deviation of 20 on all axes. The timer is zeroed only
        // around these calls so they take the real branch.
        if(this.field_70725_aQ%10==5) {
            lightningTimer = 0;
            doLightningAttackTo(this.field_70165_t, this.field_70163_u, this.field_70161_v);
            doLightningAttackTo(this.field_70165_t+this.func_70681_au().nextGaussian()*20, this.field_70163_u+this.func_70681_au().nextGaussian()*20, this.field_70161_v+this.func_70681_au().nextGaussian()*20);
            lightningTimer = 100;
        }
        // Six beams, 20 ticks apart, fire along +x, -x, +y, -y, +z and -z. The unit offset only
        // sets the direction. Damage 120 gives radii of about 9.95 and 20.95, and length is 60.
        if(this.field_70725_aQ==20) doBeamAttackTo(new Vec3d(this.field_70165_t+1.0, this.field_70163_u, this.field_70161_v), 120.0f, 60.0f, true);
        if(this.field_70725_aQ==40) doBeamAttackTo(new Vec3d(this.field_70165_t-1.0, this.field_70163_u, this.field_70161_v), 120.0f, 60.0f, true);
        if(this.field_70725_aQ==60) doBeamAttackTo(new Vec3d(this.field_70165_t, this.field_70163_u+1.0, this.field_70161_v), 120.0f, 60.0f, true);
        if(this.field_70725_aQ==80) doBeamAttackTo(new Vec3d(this.field_70165_t, this.field_70163_u-1.0, this.field_70161_v), 120.0f, 60.0f, true);
        if(this.field_70725_aQ==100) doBeamAttackTo(new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v+1.0), 120.0f, 60.0f, true);
        if(this.field_70725_aQ==120) doBeamAttackTo(new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v-1.0), 120.0f, 60.0f, true);
        if(this.field_70725_aQ==135) {
            EnumDifficulty dif = this.func_130014_f_().func_175659_aa();
            // The final explosion scales with difficulty. The WorldInfo writes are the opposite of
            // the values forced while armored.
            EssencesMisc.createEssencesExplosion(dif.equals(EnumDifficulty.HARD)?484f:dif.equals(EnumDifficulty.NORMAL)?361f:289f, 24, this.func_130014_f_(), this, field_70165_t, field_70163_u, field_70161_v, false, true, NOT_FRIEND);
            WorldInfo info = this.func_130014_f_().func_72912_H();
            info.func_176142_i(72000);
            info.func_76080_g(0);
            info.func_76090_f(0);
            info.func_76084_b(false);
            info.func_76069_a(false);
        }
        super.func_70609_aI();
    }

    @Override
    public void func_70606_j(float health) {
        // While spawning, health can rise but any lower value is ignored.
        if(health<func_110143_aJ() && spawnTime>0) return;
        super.func_70606_j(health);
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Every damage source is rejected while spawning.
        if(spawnTime>0) return false;
        return super.func_70097_a(source, amount);
    }

    public boolean isArmored() {
        // Inclusive: with 900 max health, armored mode starts at 450.
        return this.func_110143_aJ() <= this.func_110138_aP()/2.0f;
    }

    protected boolean isFriend(Entity entity) {
        // This class reports UNDEAD, so another EntityChargedWither counts as a friend under this
        // rule.
        return super.isFriend(entity) || entity instanceof EntityLivingBase && ((EntityLivingBase) entity).func_70668_bt().equals(EnumCreatureAttribute.UNDEAD);
    }

    @Override
    public EnumCreatureAttribute func_70668_bt() {
        return EnumCreatureAttribute.UNDEAD;
    }

    @Override
    public void func_184178_b(EntityPlayerMP player) {
        super.func_184178_b(player);
        this.bossInfo.func_186760_a(player);
    }

    @Override
    public void func_184203_c(EntityPlayerMP player) {
        super.func_184203_c(player);
        this.bossInfo.func_186761_b(player);
    }

    @SideOnly(Side.CLIENT)
    public int func_70070_b() {
        return 15728880;
    }

    /**
     * Ignores both arguments, so this call never changes the mob.
     */
    public void func_180430_e(float distance, float damageMultiplier) {
    }

    public boolean func_189652_ae() {
        return true;
    }

    @Override
    public float getMeleeDist() {
        return meleeDist;
    }

    @Override
    public void setMeleeDist(float meleeDist) {
        this.meleeDist = meleeDist;
    }

    @Override
    public float getMeleeAng() {
        return meleeAng;
    }

    @Override
    public void setMeleeAng(float meleeAng) {
        this.meleeAng = meleeAng;
    }

    @Override
    public boolean getIncrease() {
        return meleeIncreaseDist;
    }

    @Override
    public void setIncrease(boolean increase) {
        this.meleeIncreaseDist = increase;
    }
}
