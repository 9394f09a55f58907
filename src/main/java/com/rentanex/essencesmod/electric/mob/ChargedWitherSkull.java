/*
 * A wither-skull projectile that calls down an EssencesLightning strike where it hits. When it was
 * fired by an EntityChargedWither, it also sets off an explosion and queues graded effects on
 * nearby non-friendly living entities, writing them into that wither's effectTime and
 * effectAmplifier maps. Every constructor sets the same 0.3125 box through func_70105_a. The
 * func_70071_h_ override keeps the two sides in step before handing over to the parent. A hit on
 * the shooter is ignored, and a hit on any other entity that is not the charged wither's revenge
 * target does not remove the skull here.
 */
package com.rentanex.essencesmod.electric.mob;

import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.electric.EssencesLightning;

import java.util.HashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityWitherSkull;
import net.minecraft.network.play.server.SPacketEntityTeleport;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ChargedWitherSkull extends EntityWitherSkull {

    public ChargedWitherSkull(World worldIn) {
        super(worldIn);
        func_70105_a(0.3125F, 0.3125F);
    }
    public ChargedWitherSkull(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ) {
        super(worldIn, shooter, accelX, accelY, accelZ);
        func_70105_a(0.3125F, 0.3125F);
    }

    @SideOnly(Side.CLIENT)
    public ChargedWitherSkull(World worldIn, double x, double y, double z, double accelX, double accelY, double accelZ)
    {
        super(worldIn, x, y, z, accelX, accelY, accelZ);
        func_70105_a(0.3125F, 0.3125F);
    }

    @Override
    public void func_70071_h_() {
        // When field_72995_K is set, the skull looks itself up by field_96093_i on the server
        // returned by func_71401_C. A null server skips the check, and a server that no longer
        // returns the entity causes this local copy to be removed.
        if (this.func_130014_f_().field_72995_K) {
            // Remove the client copy once the integrated server no longer knows this skull
            final MinecraftServer server = Minecraft.func_71410_x().func_71401_C();
            if (server != null) {
                final Entity entity = server.func_175576_a(this.field_96093_i);
                if (entity == null) {
                    this.func_70106_y();
                }
            }
        } else {
            // Keep the client copies in sync with the server position, sent to the players
            // tracking this skull.
            ((WorldServer) this.func_130014_f_()).func_73039_n().func_151248_b(this, new SPacketEntityTeleport(this));
        }
        // The parent update runs after the sync on both sides, so the teleport packet carries the
        // position from before this tick's movement.
        super.func_70071_h_();
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        // Hitting its own shooter does nothing at all: no lightning, no effects and no removal.
        if (result.field_72308_g != null && this.field_70235_a != null && result.field_72308_g.equals(this.field_70235_a)) {
            return;
        }
        if (!this.func_130014_f_().field_72995_K) {
            // The strike value is 60 plus nextFloat times dif times 50, so with dif 0 it is
            // exactly 60, and with dif 2 it falls in [60, 160).
            int dif = this.func_130014_f_().func_175659_aa().func_151525_a();
            EssencesLightning lightning = new EssencesLightning(this.func_130014_f_(), this.field_70165_t, this.field_70163_u, this.field_70161_v, false, 60.0f + this.field_70146_Z.nextFloat() * dif * 50.0f, 0.0f);
            // The predicate exempts every charged wither from this strike's damage.
            lightning.noDamageTo = (p -> p instanceof EntityChargedWither);
            this.func_130014_f_().func_72942_c(lightning);
            if (this.field_70235_a != null && this.field_70235_a instanceof EntityChargedWither) {
                // The second argument is roundChance of 1.7 plus half of dif, for example 2.7 with
                // dif 2.
                EssencesMisc.createEssencesExplosion(12.0f, EssencesMisc.roundChance(1.7f + dif * 0.5f), this.func_130014_f_(), this.field_70235_a, this.field_70165_t, this.field_70163_u, this.field_70161_v, false, true, EntityChargedWither.NOT_FRIEND);
                // The search box is the skull's own box grown by 10 on every side, excluding the
                // skull itself.
                List<Entity> entityList = this.func_130014_f_().func_72839_b(this, this.func_174813_aQ().func_186662_g(10.0));
                for (final Entity target : entityList) {
                    if (target instanceof EntityLivingBase && !((EntityChargedWither)this.field_70235_a).isFriend(target) && !target.equals(this.field_70235_a)) {
                        int amplifier = 0;
                        double distance = target.func_70032_d(this);
                        // Above half of max health the shooter uses 2-block bands up to 8, giving
                        // amplifiers 4 down to 1. At or below half, it uses 1.4-block bands up to
                        // 8.4, giving 6 down to 1. For example, a target 3.0 away gets 3 in the
                        // first case and 4 in the second. Past the last band the amplifier stays
                        // 0, but the entry is still written.
                        if (this.field_70235_a.func_110143_aJ() > this.field_70235_a.func_110138_aP() / 2.0f) {
                            if (distance < 2.0) {
                                amplifier = 4;
                            }
                            else if (distance < 4.0) {
                                amplifier = 3;
                            }
                            else if (distance < 6.0) {
                                amplifier = 2;
                            }
                            else if (distance < 8.0) {
                                amplifier = 1;
                            }
                        }
                        else if (distance < 1.4) {
                            amplifier = 6;
                        }
                        else if (distance < 2.8) {
                            amplifier = 5;
                        }
                        else if (distance < 4.2) {
                            amplifier = 4;
                        }
                        else if (distance < 5.6) {
                            amplifier = 3;
                        }
                        else if (distance < 7.0) {
                            amplifier = 2;
                        }
                        else if (distance < 8.4) {
                            amplifier = 1;
                        }
                        // Duration runs from 41 to 75 plus 50 times dif inclusive, for example 41
                        // to 125 with dif 1.
                        int time = 41 + this.field_70146_Z.nextInt(36 + 50 * dif);
                        HashMap<Entity, Integer> effectTime = ((EntityChargedWither)this.field_70235_a).effectTime;
                        HashMap<Entity, Integer> effectAmplifier = ((EntityChargedWither)this.field_70235_a).effectAmplifier;
                        // Only replace an existing effect with a stronger or longer one
                        if (effectTime.get(target) == null || effectAmplifier.get(target) == null || effectAmplifier.get(target) < amplifier || (effectAmplifier.get(target) == amplifier && effectTime.get(target) < time)) {
                            effectTime.put(target, time);
                            effectAmplifier.put(target, amplifier);
                        }
                    }
                }
            }
        }
        // The skull is removed on a block hit (no entity), when the shooter is missing or not a
        // charged wither, or when it struck that wither's real revenge target.
        if (result.field_72308_g == null || this.field_70235_a == null || !(this.field_70235_a instanceof EntityChargedWither) || result.field_72308_g.equals(((EntityChargedWither)this.field_70235_a).getRevengeTargetReal())) {
            this.func_70106_y();
        }
    }
}
