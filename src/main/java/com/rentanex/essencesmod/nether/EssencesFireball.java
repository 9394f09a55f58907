package com.rentanex.essencesmod.nether;

import com.rentanex.essencesmod.EssencesMisc;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/**
 * Fireball of the nether essence. Whoever fires it sets damage and explosionPower; on impact it
 * makes an essences explosion of that damage and power that spares its shooter.
 */
public class EssencesFireball extends EntityFireball {

    public float damage = 0;
    public int explosionPower = 0;

    public EntityLivingBase shooter = null;

    public EssencesFireball(World worldIn) {
        super(worldIn);
    }

    /**
     * Starts at the shooter. Most callers pass zeros here and set the position and the three
     * acceleration fields themselves afterwards.
     */
    public EssencesFireball(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ) {
        super(worldIn, shooter, accelX, accelY, accelZ);
        this.shooter = shooter;
    }

    /**
     * Starts at the given point. The shooter comes last, as NetherSword and EntityInfusedBlaze
     * pass it, and is also kept as field_70235_a.
     */
    public EssencesFireball(World worldIn, double x, double y, double z, double accelX, double accelY, double accelZ, EntityLivingBase shooter) {
        super(worldIn, x, y, z, accelX, accelY, accelZ);
        this.shooter = shooter;
        this.field_70235_a = shooter;
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        // Hits on its own shooter or on another EssencesFireball (a multishot volley flies close
        // together) leave the fireball flying, and only the server acts.
        if (result.field_72308_g != null && (result.field_72308_g.equals(shooter) || result.field_72308_g instanceof EssencesFireball))
            return;

        if (!this.func_130014_f_().field_72995_K) {
            // The shooter is left out of the explosion's entity list and spared by the predicate
            // as well; no fire and no broken blocks.
            EssencesMisc.createEssencesExplosion(damage, explosionPower, this.func_130014_f_(),
                    shooter, this.field_70165_t, this.field_70163_u, this.field_70161_v, false,
                    false, entity -> !entity.equals(shooter));
            this.func_70106_y();
        }
    }
}
