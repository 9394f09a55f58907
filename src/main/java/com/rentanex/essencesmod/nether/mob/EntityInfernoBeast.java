/*
 * Runs a fire boss that lies dormant until it takes enough damage, then fights one revenge target
 * using one of four attack modes. Every 300 updates it picks its mode and its preferred range
 * again from weighted chance tables. All its fire hazards share one list of expanding rings and
 * straight lines. Each server update advances every entry in that list, draws it with flame
 * particles and damages non-friends in its path; the wake-up burst, the modes and the death
 * sequence all add to it. Timer fields drive the charge, fireballs, lava walls and two rare timed
 * events. The synced sleeping flag controls movement, health loss and the boss bar.
 */
package com.rentanex.essencesmod.nether.mob;

import com.rentanex.essencesmod.EssencesAI;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMob;
import com.rentanex.essencesmod.EssencesMod;
import com.rentanex.essencesmod.ModItems;
import com.rentanex.essencesmod.nether.EssencesFireball;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.monster.AbstractSkeleton;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityMagmaCube;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

import org.apache.logging.log4j.Logger;

public class EntityInfernoBeast extends EssencesMob {
  /**
   * Synced flag for the dormant state. It is registered as true, so a newly spawned boss starts
   * asleep.
   */
  static final DataParameter<Boolean> SLEEPING = EntityDataManager.func_187226_a(EntityInfernoBeast.class, DataSerializers.field_187198_h);

  /**
   * Damage counted while asleep, which never lowers health. Above 40 the boss wakes on its next
   * update; each sleeping update subtracts 0.05, so small hits spread out over time fade away.
   */
  private float damageTakenSleeping = 0;
  /**
   * Updates left before the charge target is aimed again. The first value is 30, after which it is
   * set from the target's distance.
   */
  private int chargeTimer = 30;
  /**
   * Point the charge flies toward. It stays at the zero vector until chargeTimer first runs out.
   */
  private Vec3d chargeTo = Vec3d.field_186680_a;
  private int fireLineTimer = 0;
  /**
   * Active fire rings and lines, read and advanced each awake server update. An entry is dropped
   * once it has covered its full circle or length.
   */
  private List<FireLine> fireLines = new ArrayList<>();
  private int fireballTimer = 0;
  private float fireballSpeed;
  private int lavaTimer = 0;
  /**
   * Both timers are -1 when idle. Volcano counts down from 80 and supernova from 50; each only
   * runs while it is 0 or more.
   */
  private int volcanoTimer = -1;
  private int supernovaTimer = -1;
  private BlockPos volcanoAt;

  /**
   * Preferred circling range, always one of the keys 4, 7, ... 25 held in distanceChance.
   */
  private int distance = 10;
  /**
   * Attack mode, 0 to 3: 0 charges, 1 fire lines, 2 fireballs, 3 lava walls.
   */
  private int attack = 0;
  /**
   * Chance tables keyed by candidate value. They are adjusted and sampled by the learning calls
   * every 300 updates.
   */
  private HashMap<Integer, Float> distanceChance = new HashMap<>();
  private HashMap<Integer, Float> attackChance = new HashMap<>();

  /**
   * Red boss bar with six notches. It is hidden while asleep, and players are added as they start
   * tracking the boss.
   */
  private final BossInfoServer bossInfo = new BossInfoServer(this.func_145748_c_(), BossInfo.Color.RED, BossInfo.Overlay.NOTCHED_6);

  static Logger logger = EssencesMod.getLogger();

  public EntityInfernoBeast(World worldIn) {
    super(worldIn, 3, 1000, 6.5f, 5.2f, 64, "nether");
    func_70105_a(2.9625f, 3.3f);
    // Experience depends on the value passed in: 200 when it is above 1000, otherwise 100.
    xpDropFunc = (x) -> x > 1000 ? 200f : 100f;
    deathAnimTime = 125;
    // Fireball speed grows with the difficulty id (0 to 3). Example: id 3 gives 0.24 + 0.24 =
    // 0.48; id 0 gives 0.24.
    fireballSpeed = 0.24f + 0.08f * worldIn.func_175659_aa().func_151525_a();
    // Step height of 1 lets the boss walk up single blocks.
    field_70138_W = 1;

    // Fills keys 4, 7, 10, 13, 16, 19, 22, 25: eight ranges at 0.125 each, summing to 1.
    for(int i = 4; i < 26; i+=3) {
      distanceChance.put(i, 0.125f);
    }
    // Four modes at 0.25 each, so every mode starts equally likely.
    for(int i = 0; i < 4; i++) {
      attackChance.put(i, 0.25f);
    }
  }

  protected void func_110147_ax() {
    super.func_110147_ax();
    // Sets max health to 1000, follow range to 64 and movement speed to 0.3.
    func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1000.0D);
    func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(64.0D);
    func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
  }

  public void func_70037_a(NBTTagCompound compound) {
    super.func_70037_a(compound);
    // A custom name read from the save is pushed to the bar so the bar shows it and not the
    // default name.
    if(this.func_145818_k_()) {
      bossInfo.func_186739_a(this.func_145748_c_());
    }
  }

  protected void func_70088_a() {
    super.func_70088_a();
    field_70180_af.func_187214_a(SLEEPING, true);
  }

  protected SoundEvent func_184639_G() {
    return SoundEvents.field_187525_aO;
  }

  protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
    return SoundEvents.field_187935_hi;
  }

  protected SoundEvent func_184615_bR() {
    return SoundEvents.field_187599_cE;
  }

  protected int func_70693_a(EntityPlayer attackingPlayer) {
    // Fixed 1500 experience, whichever player made the kill.
    return 1500;
  }

  @Override
  public void func_180430_e(float distance, float damageMultiplier) {
    if(distance > 5) {
      EssencesMisc.createEssencesExplosion(distance*8 * (field_70170_p.func_175659_aa().func_151525_a()/2f + 0.5f), (int) (distance/2f), field_70170_p, this, field_70165_t, field_70163_u, field_70161_v, false, false, (e) -> !isFriend(e));
    }
  }

  public void func_70636_d() {
    // Asleep: it holds still horizontally, uses wander type 0 and keeps the bar hidden.
    if(field_70180_af.func_187225_a(SLEEPING)) {
      wanderType = 0;
      field_70159_w = 0;
      field_70179_y = 0;
      bossInfo.func_186758_d(false);
      // Waking clears the flag and gives a 0.5 upward hop. All hazards start from the current
      // position: rings of radius 8, 16 and 24 with damage 40, and four lines of length 42 with
      // damage 36 along +X, -X, +Z and -Z.
      if(damageTakenSleeping > 40) {
        field_70180_af.func_187227_b(SLEEPING, false);
        field_70181_x = 0.5;
        fireLines.add(new FireLine(true, 8, 40, null, new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
        fireLines.add(new FireLine(true, 16, 40, null, new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
        fireLines.add(new FireLine(true, 24, 40, null, new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
        fireLines.add(new FireLine(false, 42, 36, new Vec3d(1, 0, 0), new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
        fireLines.add(new FireLine(false, 42, 36, new Vec3d(-1, 0, 0), new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
        fireLines.add(new FireLine(false, 42, 36, new Vec3d(0, 0, 1), new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
        fireLines.add(new FireLine(false, 42, 36, new Vec3d(0, 0, -1), new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
        func_184185_a(SoundEvents.field_187525_aO, 10, 0.8f);
        func_184185_a(SoundEvents.field_187525_aO, 10, 1f);
        func_184185_a(SoundEvents.field_187525_aO, 10, 1.2f);
        func_184185_a(SoundEvents.field_187521_aK, 10, 0.8f);
        func_184185_a(SoundEvents.field_187521_aK, 10, 1f);
        func_184185_a(SoundEvents.field_187521_aK, 10, 1.2f);
      }
      // Decay is skipped at or below 0.05, so the counter never goes negative.
      if(damageTakenSleeping > 0.05f) damageTakenSleeping -= 0.05f;
    } else {
      // Hazards, attacks and timed events run only on the server. The facing, learning and sleep
      // code further down sits outside this check.
      if(!field_70170_p.field_72995_K) {
        wanderType = 1;

        // Difficulty id from 0 to 3. It scales damage ranges, timers and chances below.
        int dif = field_70170_p.func_175659_aa().func_151525_a();

        // Finished entries are collected here and removed after the loop, because removing from
        // the list inside the for-each would throw ConcurrentModificationException.
        List<FireLine> toRemove = new ArrayList<>();
        for (FireLine line : fireLines) {
          // Distance each hazard moves this update, growing with missing health. Example: full
          // health gives 0.6; 500 missing gives 1.1.
          float go = 0.6f + (maxHealth-func_110143_aJ()) / 1000f;
          // Particles go out through the server world to the players watching.
          WorldServer serverWorld = (WorldServer) field_70170_p;
          // The damage band is sized from the damage value. Example: damage 40 has √40 ≈ 6.32, so
          // inner radius ≈ 5.32 and outer ≈ 11.65.
          float radiusInner = (float) (Math.sqrt(line.damage) - 1);
          float radiusOuter = (float) (radiusInner + Math.sqrt(line.damage));
          // A ring travels around a circle of radius radMaxDist. Its progress dist is arc length,
          // so the swept angle is dist / radius radians.
          if(line.isCircle) {
            if (serverWorld != null) {
              // A particle is placed every 0.02 of this update's travel: 30 per hazard when go is
              // 0.6.
              for (float step = 0; step < go; step += 0.02) {
                Vec3d at = new Vec3d(line.radMaxDist, 0, 0);
                // Turns the point (radius, 0, 0) about the vertical axis by arc length over
                // radius, then moves it to the ring's centre.
                at = at.func_178785_b((line.dist + step) / line.radMaxDist);
                at = at.func_72441_c(line.start.field_72450_a, line.start.field_72448_b, line.start.field_72449_c);
                serverWorld.func_175739_a(EnumParticleTypes.FLAME, at.field_72450_a, at.field_72448_b, at.field_72449_c, 1, 0, 0, 0, 0, new int[0]);
              }
            }

            // The search box is the boss's current box grown by the radius on X and Z and by the
            // outer band height on Y.
            List<Entity> entityList = func_130014_f_().func_72839_b(this, func_174813_aQ().func_72314_b(line.radMaxDist, radiusOuter, line.radMaxDist));
            for (Entity entity : entityList) {
              if (isFriend(entity)) continue;
              Vec3d vecToEntity = new Vec3d(entity.field_70165_t - line.start.field_72450_a, entity.field_70163_u - line.start.field_72448_b, entity.field_70161_v - line.start.field_72449_c);
              // Angle between the entity's full 3D offset from the centre and +X. Math.acos
              // returns 0 to π.
              double angle = Math.acos(new Vec3d(1, 0, 0).func_72430_b(vecToEntity) / vecToEntity.func_72433_c());
              // An entity exactly at the centre has a zero-length offset, which makes the division
              // NaN; it is treated as angle 0.
              if (Double.isNaN(angle)) angle = 0;
              // Only entities inside the band of angle swept this update are hit, so a ring
              // passing by hits an entity once per pass.
              if (angle > line.dist / line.radMaxDist && angle <= (line.dist + go) / line.radMaxDist) {
                entity.func_70015_d(6);
                // Gap between the entity and the ring circle. Beyond the outer radius there is no
                // damage. Between inner and outer, damage falls from √damage toward 0. Inside, it
                // is damage/(gap+1); for damage 40 at gap 0 that is 40.
                double distance = Math.abs(line.radMaxDist - vecToEntity.func_72433_c());
                if(distance > radiusOuter) continue;
                else if (distance > radiusInner)
                  EssencesMisc.attack((float) (Math.sqrt(line.damage) - (distance - radiusInner)), entity, DamageSource.func_76358_a(this));
                else
                  EssencesMisc.attack((float) (line.damage / (distance + 1)), entity, DamageSource.func_76358_a(this));
              }
            }
            // Removed after a full turn. Example: radius 8 has a circumference of about 50.3,
            // which takes about 84 updates at go 0.6.
            if(line.dist + go > line.radMaxDist * Math.PI * 2) toRemove.add(line);
          } else {
            if (serverWorld != null) {
              for (float step = 0; step < go; step += 0.02) {
                // Points along a line are the direction scaled to length dist+step, then offset by
                // the start.
                Vec3d at = line.direction;
                at = at.func_186678_a((line.dist + step) / line.direction.func_72433_c());
                at = at.func_72441_c(line.start.field_72450_a, line.start.field_72448_b, line.start.field_72449_c);
                serverWorld.func_175739_a(EnumParticleTypes.FLAME, at.field_72450_a, at.field_72448_b, at.field_72449_c, 1, 0, 0, 0, 0, new int[0]);
              }
            }

            // The search box surrounds the boss's current box, but hit tests use the line's fixed
            // start.
            List<Entity> entityList = func_130014_f_().func_72839_b(this, func_174813_aQ().func_186662_g(line.radMaxDist));
            for (Entity entity : entityList) {
              if (isFriend(entity)) continue;
              Vec3d vecToEntity = new Vec3d(entity.field_70165_t - line.start.field_72450_a, entity.field_70163_u - line.start.field_72448_b, entity.field_70161_v - line.start.field_72449_c);
              // Perpendicular distance from the line: √(|v|² − (d·v)²/|d|²), which works for a
              // direction of any length.
              double distance = Math.sqrt(vecToEntity.func_189985_c() - Math.pow(line.direction.func_72430_b(vecToEntity), 2) / line.direction.func_189985_c());
              // Distance travelled along the line to the entity's foot point; negative values are
              // behind the start.
              double went = vecToEntity.func_72430_b(line.direction) / line.direction.func_72433_c();
              // A hit needs the foot point inside this update's swept segment (dist, dist+go] and
              // a perpendicular gap under the outer radius.
              if (went > line.dist && went <= line.dist + go && distance < radiusOuter) {
                entity.func_70015_d(6);
                if(distance > radiusInner)
                  EssencesMisc.attack((float) (Math.sqrt(line.damage) - (distance-radiusInner)), entity, DamageSource.func_76358_a(this));
                else
                  EssencesMisc.attack((float) (line.damage / (distance + 1)), entity, DamageSource.func_76358_a(this));
              }
            }
            // The line ends once its front passes radMaxDist. Example: length 60 at go 0.6 lasts
            // about 100 updates.
            if(line.dist + go > line.radMaxDist) toRemove.add(line);
          }
          // Advanced after the hit tests, so the next update tests the next band and not this one.
          line.dist += go;
        }
        for(FireLine line : toRemove) {
          fireLines.remove(line);
        }


        // Every 10 ticks in modes 1 to 3, anything non-friendly within 2.4 takes a contact hit.
        // Example: on difficulty 3 the damage is 45 to 140.
        if(attack != 0 && field_70173_aa % 10 == 0) {
          List<Entity> entityList = func_130014_f_().func_72839_b(this, func_174813_aQ().func_186662_g(2.4));
          for (Entity entity : entityList) {
            if (!isFriend(entity))
              doMeleeAttackTo(entity, 45f + func_70681_au().nextFloat() * (35 + dif*20), 0.5f + func_70681_au().nextFloat() * 0.4f);
          }
        }

        if(revengeTargetReal != null && !field_70128_L) {
          double distance = func_70032_d(revengeTargetReal);

          // Below half health and within 50 of the target, random explosions that only skip other
          // bosses of this type. The chance is 1 in 30 − dif×4 per update: 1/30 on difficulty 0,
          // 1/18 on 3. The centre is anywhere within ±25 on each axis.
          if(func_110143_aJ() < maxHealth/2 && distance < 50 && func_70681_au().nextInt(30-dif*4) == 0) {
            EssencesMisc.createEssencesExplosion(40, 3, func_130014_f_(), this, field_70165_t + func_70681_au().nextFloat()*50-25, field_70163_u + func_70681_au().nextFloat()*50-25, field_70161_v + func_70681_au().nextFloat()*50-25, true, true, (e) -> !(e instanceof EntityInfernoBeast));
          }

          if (attack == 0) {
            // The box is widened by 2 on X and Z only. The result chooses the flight mode below
            // and is repeated by func_189652_ae.
            boolean isCollided = func_130014_f_().func_72829_c(func_174813_aQ().func_72314_b(2,0,2));

            if(isCollided) {
              // When the check is true, it flies at the full charge point, height included, at
              // 0.06. Otherwise it keeps its own height and flies at 0.08.
              EssencesAI.flyTo(chargeTo, this, 0.06);
            } else {
              EssencesAI.flyTo(new Vec3d(chargeTo.field_72450_a, field_70163_u, chargeTo.field_72449_c), this, 0.08);
            }

            // Break blocks around the charging body; when blocked, only layers towards the charge height
            for (int i = -3; i <= 3; i++) {
              for (int j = -3; j <= 3; j++) {
                // desY is the floored block height of the layer j blocks from the body's y.
                int desY = new BlockPos(field_70165_t, field_70163_u + j, field_70161_v).func_177956_o();
                if (!isCollided && (desY < field_70163_u - field_70131_O / 2 || desY > field_70163_u + field_70131_O / 2))
                  continue;
                if(isCollided && chargeTo.field_72448_b > field_70163_u && desY < field_70163_u - field_70131_O / 2) continue;
                if(isCollided && chargeTo.field_72448_b < field_70163_u && desY > field_70163_u + field_70131_O / 2) continue;
                for (int k = -3; k <= 3; k++) {
                  BlockPos pos = new BlockPos(field_70165_t + i, field_70163_u + j, field_70161_v + k);
                  // Only blocks with non-negative hardness break, and only up to a random
                  // threshold of Gaussian × 10 + 35 (mean 35). Each broken block drops its items 1
                  // time in 5.
                  if (func_130014_f_().func_180495_p(pos).func_185887_b(func_130014_f_(), pos) >= 0 && func_130014_f_().func_180495_p(pos).func_185887_b(func_130014_f_(), pos) <= func_70681_au().nextGaussian() * 10 + 35)
                    func_130014_f_().func_175655_b(pos, func_70681_au().nextInt(5) == 0);
                }
              }
            }

            // Step sound every 4 ticks while charging.
            if (field_70173_aa % 4 == 0) func_180429_a(new BlockPos(this), Blocks.field_150385_bj);

            if (field_70173_aa % 10 == 0) {
              // Side hits skip the revenge target, which gets its own heavier hit or fire line
              // below.
              List<Entity> entityList = func_130014_f_().func_72839_b(this, func_174813_aQ().func_186662_g(3.0));
              for (Entity entity : entityList) {
                if (!isFriend(entity) && !entity.equals(revengeTargetReal))
                  doMeleeAttackTo(entity, 55f + func_70681_au().nextFloat() * (40 + dif * 22), 0.6f + func_70681_au().nextFloat() * 0.5f);
              }
              // Within 7, the target takes a heavy hit and chargeTimer drops to 12 so the charge
              // re-aims sooner. Farther away, a 40-long fire line is sent toward the target.
              if (distance < 7) {
                doMeleeAttackTo(revengeTargetReal, 70f + func_70681_au().nextFloat() * (50 + dif*40), 1.0f + func_70681_au().nextFloat() * 0.8f);
                chargeTimer = 12;
              } else {
                fireLines.add(new FireLine(false, 40, 40 + func_70681_au().nextFloat() * (30 + dif * 30), new Vec3d(revengeTargetReal.field_70165_t - field_70165_t, revengeTargetReal.field_70163_u - field_70163_u, revengeTargetReal.field_70161_v - field_70161_v), new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
              }
            }

            if (chargeTimer <= 0) {
              // Re-aims at the target and waits two updates per block of distance. Example: 20
              // away means 40 updates.
              chargeTo = new Vec3d(revengeTargetReal.field_70165_t, revengeTargetReal.field_70163_u, revengeTargetReal.field_70161_v);
              chargeTimer = (int)(distance*2);
            } else {
              chargeTimer--;
            }
          }

          if (attack == 1 && distance < 60) {
            if (fireLineTimer <= 0) {

              // Close and within 3 in height: a zero-damage knockback hit, then rings from the
              // current distance out to 28.
              if(distance < 9 && Math.abs(field_70163_u - revengeTargetReal.field_70163_u) <= 3) {
                doMeleeAttackTo(revengeTargetReal, 0f, 0.5f + func_70681_au().nextFloat() * 0.4f);
                // Ring spacing is at least 2. Example: at distance 5 the radii are 5, 10, 15, 20,
                // 25; at 1 they are 1, 3, ... 27.
                for(double d = distance; d <= 28; d += Math.max(2, distance))
                  fireLines.add(new FireLine(true, (float) d, 120f + func_70681_au().nextFloat() * (60 + dif * 90), null, new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
              } else {

                // This fires 3 to 12 straight lines of length 60, the first at the target and
                // each next one turned by an equal share of a full turn.
                int lines = 3 + func_70681_au().nextInt(10);
                for (int i = 0; i < lines; i++)
                  fireLines.add(new FireLine(false, 60, 120f + func_70681_au().nextFloat() * (60 + dif * 90), (new Vec3d(revengeTargetReal.field_70165_t - field_70165_t, revengeTargetReal.field_70163_u - field_70163_u, revengeTargetReal.field_70161_v - field_70161_v)).func_178785_b((float) ((Math.PI * 2) / lines * i)), new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
              }
              // Next volley comes after 12 to 16 updates.
              fireLineTimer = 12 + func_70681_au().nextInt(5);
            } else fireLineTimer--;
          }

          if (attack == 2 && distance < 75) {
            // Fireballs are held back while the target is 6 or closer.
            if (fireballTimer <= 0 && distance > 6) {
              // Two heavy fireballs (140 damage, power 5) or four lighter ones (90, power 3),
              // 50/50. Aim leads the target by its motion × distance/(fireballSpeed × 10), plus
              // Gaussian spread of distance/20. Example: at 30 with speed 0.48 the lead factor is
              // 6.25.
              if(func_70681_au().nextBoolean()) {
                for (int i = 0; i < 2; i++)
                  launchFireballTo(revengeTargetReal.field_70165_t + (distance / fireballSpeed / 10) * revengeTargetReal.field_70159_w + func_70681_au().nextGaussian() * distance / 20,
                      revengeTargetReal.field_70163_u + (distance / fireballSpeed / 10) * revengeTargetReal.field_70181_x + func_70681_au().nextGaussian() * distance / 20,
                      revengeTargetReal.field_70161_v + (distance / fireballSpeed / 10) * revengeTargetReal.field_70179_y + func_70681_au().nextGaussian() * distance / 20,
                      140f, 5);
              } else {
                for (int i = 0; i < 4; i++)
                  launchFireballTo(revengeTargetReal.field_70165_t + (distance / fireballSpeed / 10) * revengeTargetReal.field_70159_w + func_70681_au().nextGaussian() * distance / 20,
                      revengeTargetReal.field_70163_u + (distance / fireballSpeed / 10) * revengeTargetReal.field_70181_x + func_70681_au().nextGaussian() * distance / 20,
                      revengeTargetReal.field_70161_v + (distance / fireballSpeed / 10) * revengeTargetReal.field_70179_y + func_70681_au().nextGaussian() * distance / 20,
                      90f, 3);
              }
              // Example: 6 updates on difficulty 3, 9 on difficulty 0.
              fireballTimer = 9 - dif;
            } else fireballTimer--;
          }

          if (attack == 3) {
            // A wall needs the target within 80, from 15 above to 5 below the boss, and within 15
            // on the X or Z axis.
            if (lavaTimer <= 0 && distance < 80 && field_70163_u - revengeTargetReal.field_70163_u < 5 && field_70163_u - revengeTargetReal.field_70163_u > -15 && (Math.abs(field_70165_t - revengeTargetReal.field_70165_t) <= 15 || Math.abs(field_70161_v - revengeTargetReal.field_70161_v) <= 15)) {
              Vec3d vecToTarget = (new Vec3d(revengeTargetReal.field_70165_t - field_70165_t, revengeTargetReal.field_70163_u - field_70163_u, revengeTargetReal.field_70161_v - field_70161_v));
              // Degrees between the target offset and +X, so 0 to 180.
              double angle = Math.toDegrees(Math.acos(new Vec3d(1, 0, 0).func_72430_b(vecToTarget) / vecToTarget.func_72433_c()));
              Vec3d direction;
              // From 45 to under 135 the wall moves along Z. From 135 up it moves along -X. Below
              // 45 it moves along +X.
              if (angle >= 45 && angle < 135) {
                angle = 0;
                direction = new Vec3d(0, 0, -1);
              } else if (angle >= 135 && angle < 225) {
                angle = 90;
                direction = new Vec3d(-1, 0, 0);
              } else if (angle >= 225 && angle < 305) {
                angle = 0;
                direction = new Vec3d(0, 0, 1);
              } else {
                angle = 90;
                direction = new Vec3d(1, 0, 0);
              }
              // The Z case defaults to -Z and is turned to +Z when the target lies at a larger Z.
              if(direction.field_72449_c < -0.5 && revengeTargetReal.field_70161_v > field_70161_v) {
                direction = new Vec3d(0, 0, 1);
              }
              EntityLavaWall wall = new EntityLavaWall(func_130014_f_());
              // The wall starts 5 blocks below the boss.
              wall.func_70107_b(field_70165_t, field_70163_u - 5, field_70161_v);
              // Wall speed per tick is 1/(7.5 - missing/128). That is about 0.133 at full health
              // and about 0.28 after 500 damage; from 168 health down it stays at 1, the wall's
              // width.
              wall.moveX = direction.field_72450_a / Math.max(1f, 7.5f - (maxHealth - func_110143_aJ()) / 128f);
              // No vertical motion; the wall slides level.
              wall.field_70181_x = 0;
              wall.moveZ = direction.field_72449_c / Math.max(1f, 7.5f - (maxHealth - func_110143_aJ()) / 128f);
              // Wall yaw is 0 for Z travel and 90 for X travel.
              wall.field_70177_z = (float) angle;
              // It grows 14.5 on the axis across its travel and not at all along it.
              wall.growX = Math.abs(direction.field_72450_a) < 0.5 ? 14.5f : 0f;
              wall.growZ = Math.abs(direction.field_72449_c) < 0.5 ? 14.5f : 0f;
              wall.shooter = this;
              func_130014_f_().func_72838_d(wall);
              // Next wall after 60; the decrement below runs on this same update too.
              lavaTimer = 60;
            } else if(lavaTimer <= 0) {
              if(func_70681_au().nextBoolean()) {
                for (int i = 0; i < 8; i++)
                  launchFireballTo(revengeTargetReal.field_70165_t + (distance / fireballSpeed / 10) * revengeTargetReal.field_70159_w + func_70681_au().nextGaussian() * distance / 10,
                      revengeTargetReal.field_70163_u + (distance / fireballSpeed / 10) * revengeTargetReal.field_70181_x + func_70681_au().nextGaussian() * distance / 10,
                      revengeTargetReal.field_70161_v + (distance / fireballSpeed / 10) * revengeTargetReal.field_70179_y + func_70681_au().nextGaussian() * distance / 10,
                      120f, 4);
              } else {
                fireLines.add(new FireLine(false, 60, 90 + func_70681_au().nextFloat() * (50 + dif * 80), new Vec3d(revengeTargetReal.field_70165_t - field_70165_t, revengeTargetReal.field_70163_u - field_70163_u, revengeTargetReal.field_70161_v - field_70161_v), new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
              }
              lavaTimer = 20;
            }
            lavaTimer--;
          }

          // Chance per update of 1 in 2200 − missing × 2, within 60 of the target. Example: full
          // health gives 1/2200; 600 missing gives 1/1000.
          if((func_70681_au().nextInt((int)(2200-(maxHealth-func_110143_aJ())*2))) == 0 && distance < 60) {
            // Farther than 10 it starts a volcano at the target's position; closer, a supernova on
            // itself.
            if (distance > 10) {
              volcanoTimer = 80;
              volcanoAt = new BlockPos(revengeTargetReal.field_70165_t, revengeTargetReal.field_70163_u, revengeTargetReal.field_70161_v);
            } else {
              supernovaTimer = 50;
            }
          }
          // Volcano stages by countdown: at 80 a 5×5 floor; at 60 a ring one layer up; at 40 a 3×3
          // of a second block; at 20 an explosion and a 3×3 column from 2 to 30 up; at 0 the
          // column from 1 to 30 is set to a third block.
          if (volcanoTimer >= 0) {
            if (volcanoTimer == 80) {
              for (int i = -2; i <= 2; i++)
                for (int j = -2; j <= 2; j++)
                  setBlockTo(volcanoAt.func_177982_a(i, 0, j), Blocks.field_150343_Z);
            }
            if (volcanoTimer == 60) {
              setBlockTo(volcanoAt.func_177982_a(-2, 1, -2), Blocks.field_150343_Z);
              setBlockTo(volcanoAt.func_177982_a(-2, 1, -1), Blocks.field_150343_Z);
              setBlockTo(volcanoAt.func_177982_a(-2, 1, 0), Blocks.field_150343_Z);
              setBlockTo(volcanoAt.func_177982_a(-2, 1, 1), Blocks.field_150343_Z);
              setBlockTo(volcanoAt.func_177982_a(-2, 1, 2), Blocks.field_150343_Z);
              setBlockTo(volcanoAt.func_177982_a(-1, 1, -2), Blocks.field_150343_Z);
              setBlockTo(volcanoAt.func_177982_a(0, 1, -2), Blocks.field_150343_Z);
              setBlockTo(volcanoAt.func_177982_a(1, 1, -2), Blocks.field_150343_Z);
              setBlockTo(volcanoAt.func_177982_a(-1, 1, 2), Blocks.field_150343_Z);
              setBlockTo(volcanoAt.func_177982_a(0, 1, 2), Blocks.field_150343_Z);
              setBlockTo(volcanoAt.func_177982_a(1, 1, 2), Blocks.field_150343_Z);
              setBlockTo(volcanoAt.func_177982_a(2, 1, -2), Blocks.field_150343_Z);
              setBlockTo(volcanoAt.func_177982_a(2, 1, -1), Blocks.field_150343_Z);
              setBlockTo(volcanoAt.func_177982_a(2, 1, 0), Blocks.field_150343_Z);
              setBlockTo(volcanoAt.func_177982_a(2, 1, 1), Blocks.field_150343_Z);
              setBlockTo(volcanoAt.func_177982_a(2, 1, 2), Blocks.field_150343_Z);
            }
            if (volcanoTimer == 40) {
              for (int i = -1; i <= 1; i++)
                for (int j = -1; j <= 1; j++)
                  setBlockTo(volcanoAt.func_177982_a(i, 1, j), Blocks.field_150353_l);
            }
            if (volcanoTimer == 20) {
              // Explosion strength 1000 + dif×500 with size 20; friends are spared.
              EssencesMisc.createEssencesExplosion(1000 + dif * 500, 20, func_130014_f_(), this, volcanoAt.func_177958_n(), volcanoAt.func_177956_o(), volcanoAt.func_177952_p(), true, true, (e) -> !isFriend(e));
              for (int i = -1; i <= 1; i++)
                for (int j = 2; j <= 30; j++)
                  for (int k = -1; k <= 1; k++)
                    setBlockTo(volcanoAt.func_177982_a(i, j, k), Blocks.field_150353_l);
            }
            if (volcanoTimer == 0) {
              for (int i = -1; i <= 1; i++)
                for (int j = 1; j <= 30; j++)
                  for (int k = -1; k <= 1; k++)
                    setBlockTo(volcanoAt.func_177982_a(i, j, k), Blocks.field_150350_a);
            }
            volcanoTimer--;
          }

          if (supernovaTimer >= 0 && revengeTargetReal != null) {
            func_184185_a(SoundEvents.field_187572_ar, 2, 1f);
            func_184185_a(SoundEvents.field_187539_bB, 0.6f, 1f);
            // While the supernova counts down it paths toward the target at speed 2 and plays both
            // sounds each update.
            func_70661_as().func_75484_a(func_70661_as().func_75494_a(revengeTargetReal), 2);
            if (supernovaTimer == 0) {
              // This filter spares only the boss itself, so friends are hit too. It is followed by
              // block destruction in a 12-wide cube.
              EssencesMisc.createEssencesExplosion(1800 + dif * 900, 28, func_130014_f_(), this, field_70165_t, field_70163_u, field_70161_v, true, true, (e) -> !e.equals(this));
              EssencesMisc.destroyBlocksIn(func_130014_f_(), new AxisAlignedBB(field_70165_t - 6, field_70163_u - 6, field_70161_v - 6, field_70165_t + 6, field_70163_u + 6, field_70161_v + 6), 50);
            }
            supernovaTimer--;
          }

          // Outside mode 0 and any supernova, it paths to a point circling the target at the
          // learned distance.
          if (attack != 0 && supernovaTimer < 0) {
            Vec3d to = EssencesAI.circleTarget(this, revengeTargetReal, this.distance, 0.31f);
            try {
              // Any exception thrown while building or setting the path is dropped, so the update
              // goes on.
              func_70661_as().func_75484_a(func_70661_as().func_75488_a(to.field_72450_a, to.field_72448_b, to.field_72449_c), 1.5);
            } catch(Exception e) {}
          }
        }
      }
      // Runs on both client and server, outside the server check above.
      if(revengeTargetReal != null) {
        func_70671_ap().func_75651_a(revengeTargetReal, 30f, 30f);

        // Every 300 ticks the learning calls compare current health against the snapshots taken
        // last round.
        if (field_70173_aa % 300 == 0) {
          if(attack != 0) {
            // Range is only adjusted outside mode 0, the only mode that does not circle.
            EssencesAI.learnBasic(myHealthPrev, this, targetHealthPrev, revengeTargetReal, distanceChance, distance, 0.04f, 4, 0.66f, 26, 3);
            distance = EssencesAI.chooseNewLearn(distanceChance, distance, 4, 26, 3);
          }

          EssencesAI.learnBasic(myHealthPrev, this, targetHealthPrev, revengeTargetReal, attackChance, attack, 0.06f, 0, 0.75f, 4, 1);
          attack = EssencesAI.chooseNewLearn(attackChance, attack, 0, 4, 1);

          // Snapshots are taken after learning, so the next round measures its own 300 ticks.
          myHealthPrev = func_110143_aJ();
          targetHealthPrev = revengeTargetReal.func_110143_aJ();
        }
      } else if(func_70681_au().nextInt(200) == 0) {
        field_70180_af.func_187227_b(SLEEPING, true);
        damageTakenSleeping = 0;
      }
      bossInfo.func_186758_d(true);
      // Bar fill is current health over max health.
      bossInfo.func_186735_a(func_110143_aJ() / func_110138_aP());
    }
    super.func_70636_d();
  }

  private void setBlockTo(BlockPos pos, Block turnInto) {
    // Only replaces blocks with hardness from 0 to under 110, so unbreakable (negative hardness)
    // and very hard blocks stay.
    if(func_130014_f_().func_180495_p(pos).func_185887_b(func_130014_f_(), pos) >= 0 && func_130014_f_().func_180495_p(pos).func_185887_b(func_130014_f_(), pos) < 110)
      func_130014_f_().func_175656_a(pos, turnInto.func_176223_P());
  }

  private void doMeleeAttackTo(Entity target, float damage, float knockback) {
    // Hits for the given damage, sets the target on fire for 10 and knocks living targets back.
    EssencesMisc.attack(damage, target, DamageSource.func_76358_a(this));
    target.func_70015_d(10);
    if(target instanceof EntityLivingBase) {
      // Knockback on each axis is divided by maxOne of the offset on that axis. The vertical part
      // gets an extra knockback/3.
      EssencesMisc.knockback((EntityLivingBase) target, knockback/ EssencesMisc.maxOne(target.field_70165_t-field_70165_t), knockback/ EssencesMisc.maxOne(target.field_70163_u-field_70163_u)+knockback/3f, knockback/ EssencesMisc.maxOne(target.field_70161_v-field_70161_v), true);
      // Eight separate effect rolls, each from 1 in 15 to 1 in 40, so several effects can land
      // from one hit.
      if (func_70681_au().nextInt(40) == 0)
        ((EntityLivingBase) target).func_70690_d(new PotionEffect(MobEffects.field_76440_q, 100, 0));
      if (func_70681_au().nextInt(20) == 0)
        ((EntityLivingBase) target).func_70690_d(new PotionEffect(MobEffects.field_76438_s, 150, 1));
      if (func_70681_au().nextInt(15) == 0)
        ((EntityLivingBase) target).func_70690_d(new PotionEffect(MobEffects.field_76419_f, 200, 0));
      if (func_70681_au().nextInt(30) == 0)
        ((EntityLivingBase) target).func_70690_d(new PotionEffect(MobEffects.field_76431_k, 160, 0));
      if (func_70681_au().nextInt(25) == 0)
        ((EntityLivingBase) target).func_70690_d(new PotionEffect(MobEffects.field_76436_u, 250, 1));
      if (func_70681_au().nextInt(25) == 0)
        ((EntityLivingBase) target).func_70690_d(new PotionEffect(MobEffects.field_76421_d, 200, 1));
      if (func_70681_au().nextInt(40) == 0)
        ((EntityLivingBase) target).func_70690_d(new PotionEffect(MobEffects.field_76437_t, 250, 1));
      if (func_70681_au().nextInt(30) == 0)
        ((EntityLivingBase) target).func_70690_d(new PotionEffect(MobEffects.field_82731_v, 250, 1));
    }
  }

  private void launchFireballTo(double x, double y, double z, float damage, int power) {
    // Unit vector toward the aim point. An aim point equal to the boss position gives length 0 and
    // a NaN direction.
    Vec3d toTarget = (new Vec3d(x - field_70165_t, y - field_70163_u, z - field_70161_v));
    toTarget = toTarget.func_186678_a(1/toTarget.func_72433_c());

    EssencesFireball fireball = new EssencesFireball(this.func_130014_f_(), this, 0, 0, 0);
    // Spawns 2.5 blocks out along the aim, beyond the body's half-width of about 1.48.
    fireball.func_70107_b(field_70165_t + toTarget.field_72450_a * 2.5, field_70163_u + toTarget.field_72448_b * 2.5, field_70161_v + toTarget.field_72449_c * 2.5);
    fireball.damage = damage;
    fireball.explosionPower = power;
    // The push per tick is fireballSpeed along the unit direction.
    fireball.field_70232_b = fireballSpeed * toTarget.field_72450_a;
    fireball.field_70233_c = fireballSpeed * toTarget.field_72448_b;
    fireball.field_70230_d = fireballSpeed * toTarget.field_72449_c;
    fireball.shooter = this;
    func_130014_f_().func_72838_d(fireball);
  }

  public void func_70606_j(float health) {
    // Health may always rise, but only drops while awake; damage taken while asleep fills only
    // damageTakenSleeping.
    if(health > this.func_110143_aJ() || !this.field_70180_af.func_187225_a(SLEEPING)) super.func_70606_j(health);
  }

  public boolean isFriend(Entity entity) {
    // Adds nether mob types to the base friends. Friends are spared by hazards, contact hits and
    // most explosions, and cannot damage the boss.
    return super.isFriend(entity) || entity instanceof EntityPigZombie || entity instanceof AbstractSkeleton || entity instanceof EntityMagmaCube || entity instanceof EntityGhast || entity instanceof EntityBlaze || entity instanceof EntityWither;
  }

  public boolean func_70097_a(DamageSource source, float amount) {
    // Damage from a friendly source and all fire damage are refused.
    if(source.func_76346_g() != null && this.isFriend(source.func_76346_g())) return false;
    else if(source.func_76347_k()) return false;
    else {
      // Asleep: an EssencesMob attacker wakes the boss at once and does no damage. Any other
      // attacker adds to the sleep counter; the super call still runs, but health cannot drop.
      if(this.field_70180_af.func_187225_a(SLEEPING)) {
        if(source.func_76346_g() != null && source.func_76346_g() instanceof EssencesMob) {
          field_70180_af.func_187227_b(SLEEPING, false);
          return true;
        }
        else damageTakenSleeping += amount;
      }
      return super.func_70097_a(source, amount);
    }
  }

  public boolean func_189652_ae() {
    // True only while awake, with a target, in mode 0, and when the same widened box check used by
    // the charge is true.
    return !field_70180_af.func_187225_a(SLEEPING) && revengeTargetReal != null && attack == 0 && func_130014_f_().func_72829_c(func_174813_aQ().func_72314_b(2,0,2));
  }

  public void func_70609_aI() {
    // The body is held still for the whole death sequence.
    field_70159_w = 0;
    field_70181_x = 0;
    field_70179_y = 0;

    // Every 10 ticks up to 80, a ring grows 4.5 larger (4.5 up to 36) and a 60-long line goes out,
    // turning 45° each time through +X, +X+Z, +Z and on around.
    if(this.field_70725_aQ == 10) {
      fireLines.add(new FireLine(true, 4.5f, 180, null, new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
      fireLines.add(new FireLine(false, 60, 180, new Vec3d(1, 0, 0), new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
    }
    if(this.field_70725_aQ == 20) {
      fireLines.add(new FireLine(true, 9, 180, null, new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
      fireLines.add(new FireLine(false, 60, 180, new Vec3d(1, 0, 1), new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
    }
    if(this.field_70725_aQ == 30) {
      fireLines.add(new FireLine(true, 13.5f, 180, null, new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
      fireLines.add(new FireLine(false, 60, 180, new Vec3d(0, 0, 1), new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
    }
    if(this.field_70725_aQ == 40) {
      fireLines.add(new FireLine(true, 18, 180, null, new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
      fireLines.add(new FireLine(false, 60, 180, new Vec3d(-1, 0, 1), new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
    }
    if(this.field_70725_aQ == 50) {
      fireLines.add(new FireLine(true, 22.5f, 180, null, new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
      fireLines.add(new FireLine(false, 60, 180, new Vec3d(-1, 0, 0), new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
    }
    if(this.field_70725_aQ == 60) {
      fireLines.add(new FireLine(true, 27, 180, null, new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
      fireLines.add(new FireLine(false, 60, 180, new Vec3d(-1, 0, -1), new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
    }
    if(this.field_70725_aQ == 70) {
      fireLines.add(new FireLine(true, 31.5f, 180, null, new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
      fireLines.add(new FireLine(false, 60, 180, new Vec3d(0, 0, -1), new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
    }
    if(this.field_70725_aQ == 80) {
      fireLines.add(new FireLine(true, 36, 180, null, new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
      fireLines.add(new FireLine(false, 60, 180, new Vec3d(1, 0, -1), new Vec3d(field_70165_t, field_70163_u, field_70161_v)));
    }
    if(this.field_70725_aQ == 120) {
      // At 120 a final explosion whose filter accepts every entity.
      EssencesMisc.createEssencesExplosion(1200, 30, func_130014_f_(), this, field_70165_t, field_70163_u, field_70161_v, false, true, (e) -> true);
    }
    super.func_70609_aI();
  }

  public void func_184178_b(EntityPlayerMP player) {
    super.func_184178_b(player);
    // Players tracking the boss are shown its bar; players who stop tracking are removed.
    this.bossInfo.func_186760_a(player);
  }

  public void func_184203_c(EntityPlayerMP player) {
    super.func_184203_c(player);
    this.bossInfo.func_186761_b(player);
  }

  public boolean func_180799_ab() {
    // Always reports false.
    return false;
  }

  public void func_70645_a(DamageSource cause) {
    super.func_70645_a(cause);
    int looting = this.getLootingLevel(cause);
    // Fixed stacks of 12 to 24 of each mod material. Looting widens the random range of most
    // vanilla stacks.
    drops = new ItemStack[]{
        new ItemStack(ModItems.netherGem, 12 + func_70681_au().nextInt(13)),
        new ItemStack(ModItems.fireBone, 12 + func_70681_au().nextInt(13)),
        new ItemStack(ModItems.infusedBlazePowder, 12 + func_70681_au().nextInt(13)),
        new ItemStack(ModItems.lavaTear, 12 + func_70681_au().nextInt(13)),
        new ItemStack(Blocks.field_150424_aL, 64 + func_70681_au().nextInt(65 + looting*64)),
        new ItemStack(Items.field_151144_bL, 1 + func_70681_au().nextInt(5), 1),
        new ItemStack(Items.field_151072_bj, 16 + func_70681_au().nextInt(17 + looting*16)),
        new ItemStack(Items.field_151073_bk, 16 + func_70681_au().nextInt(17 + looting*16)),
        new ItemStack(Items.field_151083_be, 32 + func_70681_au().nextInt(33 + looting*32)),
        new ItemStack(Items.field_151156_bN, 1 + func_70681_au().nextInt(1 + looting)),
        new ItemStack(Items.field_151044_h, 32 + func_70681_au().nextInt(33 + looting*32)),
        new ItemStack(Items.field_151075_bm, 16 + func_70681_au().nextInt(17 + looting*16)),
        new ItemStack(Items.field_151059_bz, 16 + func_70681_au().nextInt(17 + looting*16)),
        new ItemStack(ModItems.fireLineShooter),
        new ItemStack(ModItems.infernoBeastFireballLauncher),
        new ItemStack(ModItems.lavaWallGenerator),
        new ItemStack(Blocks.field_150340_R, 15 + func_70681_au().nextInt(16 + looting*15))
    };

    // One chance per stack, matched by index.
    dropChances = new float[]{1f, 1f, 1f, 1f, 1f, 0.4f + looting*0.15f, 1f, 1f, 1f, 0.5f, 1f, 1f, 0.7f, 0.6f, 0.75f, 0.65f, 1f};
    // Indices 0–3 and 13–15 are the four mod materials and the three mod items listed above.
    dropInvul.add(0);
    dropInvul.add(1);
    dropInvul.add(2);
    dropInvul.add(3);
    dropInvul.add(13);
    dropInvul.add(14);
    dropInvul.add(15);
  }
}
