/*
 * A legendary staff whose func_77659_a picks one of three server-side attacks at random on each
 * use. The attacks are a volley of 25 pearl projectiles dropped from above and aimed at the block
 * the player looks at, a slow exploding ender fireball, or a 65-block beam. The beam shows
 * particles, damages entities by their distance from its line and explodes where it meets a block.
 * Every use, on either side, adds one point of damage to the held stack and passes 20 to
 * func_185145_a for this item.
 */
package com.rentanex.essencesmod.ender;

import com.rentanex.essencesmod.EssencesAI;
import com.rentanex.essencesmod.EssencesDamageSource;
import com.rentanex.essencesmod.EssencesItem;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.ModBlocks;
import com.rentanex.essencesmod.ModItems;
import com.rentanex.essencesmod.ender.mob.EnderPearlProjectile;
import com.rentanex.essencesmod.ender.mob.EntityEnderFireball;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EnderMysticStaff extends EssencesItem {
    public EnderMysticStaff() {
        super("ender_mystic_staff", ModItems.LEGENDARY_RARITY);
        // 1500 is the value later compared against through func_77958_k() when the stack takes
        // damage from use.
        this.func_77656_e(1500);
    }
    
    @Override
    public boolean func_77636_d(ItemStack stack)
    {
        // Returns true for every stack.
        return true;
    }
    
    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        // Only ender essence counts as repair material, compared by item alone; the parent's rule
        // is not consulted.
        return repair.func_77973_b().equals(Item.func_150898_a(ModBlocks.enderEssence));
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn)
    {
        // The attacks run only when field_72995_K is false, so entities and damage are created on
        // one side only.
        if (!worldIn.field_72995_K) {
            // Values 0, 1 and 2 are equally likely; 2 falls into the final else.
            int attack = playerIn.func_70681_au().nextInt(3);
            if (attack == 0) {
                
                Vec3d vec = playerIn.func_70676_i(1);
                // Multiplying by -4 over its length gives a vector of length 4 pointing the
                // opposite way, used as an offset behind the player.
                vec = vec.func_186678_a(-4/vec.func_72433_c());
                // cphi is x over the horizontal length, the cosine of the horizontal direction,
                // and goes to applyRotationMatrix below.
                double cphi = vec.field_72450_a / (new Vec3d(vec.field_72450_a, 0.0, vec.field_72449_c)).func_72433_c();
                // vec has length 4, so y / 4 falls between -1 and 1.
                double cpsi = vec.field_72448_b / 4.0;
                
                for (int i = 0; i < 25; i++) {
                    EnderPearlProjectile pearl = new EnderPearlProjectile(worldIn);
                    // r lies in [-10, 10) and theta in [0, 2π); together they place each pearl at
                    // a random spot in a spread around the drop point.
                    double r = playerIn.func_70681_au().nextDouble() * 20.0 - 10.0;
                    float theta = (float) (playerIn.func_70681_au().nextFloat() * 2 * Math.PI);
                    Vec3d at = EssencesMisc.applyRotationMatrix(new Vec3d(r, 0.0, 0.0).func_178785_b(theta), cphi, cpsi);
                    // Each pearl starts at the player's position plus the backward offset plus its
                    // random offset, raised 10 blocks.
                    pearl.func_70107_b(playerIn.field_70165_t + vec.field_72450_a + at.field_72450_a, playerIn.field_70163_u + vec.field_72448_b + at.field_72448_b + 10, playerIn.field_70161_v + vec.field_72449_c + at.field_72449_c);
                    pearl.damage = 160.0f;
                    pearl.knockback = 0.0f;
                    pearl.field_70192_c = playerIn;
                    // The pearl is spawned before aimArrow steers it at the block hit within 60
                    // blocks, using 2f and 0.3f.
                    playerIn.func_130014_f_().func_72838_d(pearl);
                    EssencesAI.aimArrow(pearl, EssencesMisc.rayTraceToBlock(playerIn, 60), 2f, 0.3f);
                }
                
            } else if (attack == 1) {
                
                Vec3d dir = playerIn.func_70676_i(1);
                // Scaling by 0.42 over the length keeps the direction and sets the length to 0.42;
                // the three parts go into field_70232_b, field_70233_c and field_70230_d.
                dir = dir.func_186678_a(0.42/dir.func_72433_c());
                EntityEnderFireball fireball = new EntityEnderFireball(playerIn.func_130014_f_());
                // Starts 5 blocks above the player rather than at the player.
                fireball.func_70107_b(playerIn.field_70165_t, playerIn.field_70163_u + 5.0, playerIn.field_70161_v);
                fireball.shooter = playerIn;
                fireball.field_70232_b = dir.field_72450_a;
                fireball.field_70233_c = dir.field_72448_b;
                fireball.field_70230_d = dir.field_72449_c;
                fireball.damage = 360;
                fireball.damageCooldown = 4;
                fireball.radius = 6;
                fireball.duration = 500;
                fireball.explosionDamage = 20;
                fireball.explosionPower = 5;
                fireball.doExplosionDestroyBlocks = true;
                playerIn.func_130014_f_().func_72838_d(fireball);
                playerIn.func_184185_a(SoundEvents.field_187527_aQ, 3.6f, 1.0f);
                
            } else {
                
                Vec3d beamFrom = new Vec3d(playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v);
                Vec3d beamTo = beamFrom.func_178787_e(playerIn.func_70676_i(1));
                // beamTo minus beamFrom is the func_70676_i(1) vector itself, so vecBeam gives the
                // beam direction.
                Vec3d vecBeam = new Vec3d(beamTo.field_72450_a - beamFrom.field_72450_a, beamTo.field_72448_b - beamFrom.field_72448_b,
                        beamTo.field_72449_c - beamFrom.field_72449_c);
                
                //==========Beam Effects==========
                WorldServer world = (WorldServer) worldIn;
                if (world != null)
                {
                    // Scaling vecBeam by i over its length puts each particle i blocks along the
                    // beam. Steps of 0.1 to 65 give about 650 SPELL_WITCH particles, the 0.05
                    // start sets DRAGON_BREATH between them, and 0.01 steps give about 6500 PORTAL
                    // particles.
                    for (float i = 0; i < 65.f; i += 0.1f) {
                        Vec3d particleAt = beamFrom.func_178787_e(vecBeam.func_186678_a(i / vecBeam.func_72433_c()));
                        world.func_175739_a(EnumParticleTypes.SPELL_WITCH, particleAt.field_72450_a, particleAt.field_72448_b, particleAt.field_72449_c, 1, 0, 0, 0, 0, new int[0]);
                    }
                    for (float i = 0.05f; i < 65.f; i += 0.1f) {
                        Vec3d particleAt = beamFrom.func_178787_e(vecBeam.func_186678_a(i / vecBeam.func_72433_c()));
                        world.func_175739_a(EnumParticleTypes.DRAGON_BREATH, particleAt.field_72450_a, particleAt.field_72448_b, particleAt.field_72449_c, 1, 0, 0, 0, 0, new int[0]);
                    }
                    for (float i = 0.f; i < 65.f; i += 0.01f) {
                        Vec3d particleAt = beamFrom.func_178787_e(vecBeam.func_186678_a(i / vecBeam.func_72433_c()));
                        world.func_175739_a(EnumParticleTypes.PORTAL, particleAt.field_72450_a, particleAt.field_72448_b, particleAt.field_72449_c, 1, 0, 0, 0, 0, new int[0]);
                    }
                }
                
                //==========Damage==========
                
                float damage = 420f + playerIn.func_70681_au().nextFloat() * 400f;
                // damage lies in [420, 820). For 484, sqrt is 22, so the inner radius is 21 and
                // the outer radius is 43.
                float radiusInner = (float) (Math.sqrt(damage) - 1); // for extremely close entities
                float radiusOuter = (float) (radiusInner + Math.sqrt(damage)); // for middle range entities
                
                // Collects all entities other than the player in a 130-block cube centred on the
                // beam's start.
                List<Entity> entityList = playerIn.func_130014_f_().func_72839_b(playerIn, new AxisAlignedBB
                        (beamFrom.field_72450_a - 65.0, beamFrom.field_72448_b - 65.0, beamFrom.field_72449_c - 65.0,
                                beamFrom.field_72450_a + 65.0, beamFrom.field_72448_b + 65.0, beamFrom.field_72449_c + 65.0));
                
                for (Entity entity : entityList) {
                    Vec3d vecFromEntity = new Vec3d(beamFrom.field_72450_a - entity.field_70165_t, beamFrom.field_72448_b - entity.field_70163_u,
                            beamFrom.field_72449_c - entity.field_70161_v);
                    // A negative dot product means the entity is behind the player, so it is
                    // skipped.
                    if ((new Vec3d(entity.field_70165_t - beamFrom.field_72450_a, entity.field_70163_u - beamFrom.field_72448_b,
                            entity.field_70161_v - beamFrom.field_72449_c)).func_72430_b(vecBeam) < 0) continue;
                    // Distance from the beam line: the squared length of the offset minus the
                    // squared projection onto the beam, then the square root.
                    double distance = Math.sqrt(vecFromEntity.func_189985_c() - Math.pow(vecBeam.func_72430_b(vecFromEntity), 2)/vecBeam.func_189985_c());
                    if (distance > radiusInner && distance < radiusOuter) {
                        // Falls linearly from sqrt(damage) at the inner edge to 0 at the outer
                        // edge; for 484 at distance 31, that is 22 - 10 = 12.
                        EssencesMisc.attack((float) (Math.sqrt(damage) - (distance - radiusInner)), entity, EssencesDamageSource.causeBeamDamage(playerIn));
                    }
                    if (distance < radiusInner) {
                        // Hits hardest on the line: for 484, distance 0 deals 484 and distance 1
                        // deals 242. A further 0.1 hit uses a player-based DamageSource.
                        EssencesMisc.attack((float) (damage / (distance + 1.0)), entity, EssencesDamageSource.causeBeamDamage(playerIn));
                        entity.func_70097_a(DamageSource.func_76358_a(playerIn), 0.1f);
                    }
                }
                
                //==========Impact Explosion==========
                
                Vec3d vec = beamTo.func_178788_d(beamFrom);
                vec = vec.func_186678_a(1 / vec.func_72433_c());
                // The impact point is the block hit within 65 blocks, the same length as the beam.
                Vec3d at = EssencesMisc.rayTraceToBlock(playerIn, 65.0);
                // Explodes with the same rolled damage and 8, and the filter spares the player.
                EssencesMisc.createEssencesExplosion(damage, 8, playerIn.func_130014_f_(), playerIn, at.field_72450_a, at.field_72448_b, at.field_72449_c,
                        false, true, entity -> !playerIn.equals(entity));
                // Passes a box reaching 2 blocks each way from the impact point to
                // destroyBlocksIn, with 50f.
                EssencesMisc.destroyBlocksIn(playerIn.func_130014_f_(), new AxisAlignedBB(at.field_72450_a - 2.0, at.field_72448_b - 2.0,
                        at.field_72449_c - 2, at.field_72450_a + 2.0, at.field_72448_b + 2.0, at.field_72449_c + 2.0), 50f);
            }
        }
        ItemStack stack = playerIn.func_184586_b(handIn);
        // Adds one point per use outside the side check, so the server and client stack counts
        // stay in step.
        stack.func_77964_b(stack.func_77952_i() + 1);
        // Once damage passes func_77958_k(), the stack shrinks by one, which removes a single
        // staff.
        if (stack.func_77952_i() > stack.func_77958_k()) stack.func_190918_g(1);
        playerIn.func_184811_cZ().func_185145_a(this, 20);
        return super.func_77659_a(worldIn, playerIn, handIn);
    }
}
