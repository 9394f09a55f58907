/*
 * An arrow that calls lightning where it lands. On the server, each hit spawns either a fake
 * lightning strike charged to the shooter, when isShotBySkeleton is set, or a real
 * EssencesLightning bolt. Its strength comes from damageMultiplier and whether the shot is
 * critical. The parent's hit handling then runs unless the arrow struck its own shooter.
 */
package com.rentanex.essencesmod.electric;

import com.rentanex.essencesmod.EssencesEntityArrow;
import com.rentanex.essencesmod.EssencesMisc;
import com.rentanex.essencesmod.EssencesMod;
import com.rentanex.essencesmod.ModItems;
import com.rentanex.essencesmod.electric.mob.EntityChargedSkeleton;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import org.apache.logging.log4j.Logger;

public class EntityElectricArrow extends EssencesEntityArrow implements IProjectile {

    protected boolean field_70254_i;
    protected int field_184552_b;
    public EntityArrow.PickupStatus field_70251_a;
    public int field_70249_b;
    /**
     * Starts false, so whoever spawns the arrow must set it to get the fake-lightning path.
     */
    public boolean isShotBySkeleton = false;
    static Logger logger = EssencesMod.getLogger();


    public EntityElectricArrow(World worldIn) {
        super(worldIn);
        // All three constructors set the same multiplier, which scales both the damage and the
        // knockback of the strike.
        damageMultiplier = 29.0;
    }

    public EntityElectricArrow(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z);
        damageMultiplier = 29.0;
    }

    public EntityElectricArrow(World worldIn, EntityLivingBase shooter) {
        super(worldIn, shooter);
        damageMultiplier = 29.0;
    }

    protected void func_184549_a(RayTraceResult raytraceResultIn) {
        if(!func_130014_f_().field_72995_K) {
            // With the multiplier at 29, a critical shot gives about 89.03 damage and 2.03
            // knockback, a normal one about 51.91 and 1.45.
            float damage = (float) (func_70241_g()? 3.07F*damageMultiplier : 1.79F*damageMultiplier);
            float knockback = (float) (func_70241_g()? 0.07F*damageMultiplier : 0.05F*damageMultiplier);
            if(isShotBySkeleton) {
                // The shooter is cast to EntityLivingBase, so this path needs a living shooter
                // set; EntityChargedSkeleton.NOT_FRIEND is passed through as the last argument.
                EssencesMisc.createFakeLightning(func_130014_f_(), field_70165_t, field_70163_u, field_70161_v, ((EntityLivingBase) field_70250_c),
                        damage, knockback, 25, 10.0F, 1.6F, EntityChargedSkeleton.NOT_FRIEND);
            }
            else {
                // This bolt gets no noDamageTo or firer, so it can hit the shooter and its
                // knockback flag stays false.
                EssencesLightning lightning = new EssencesLightning(func_130014_f_(), field_70165_t, field_70163_u, field_70161_v, false, damage, knockback);
                func_130014_f_().func_72942_c(lightning);
            }
        }
        // A block hit has no entity, so the parent runs; a hit on the shooter skips it, though the
        // lightning above has already been spawned.
        if (raytraceResultIn.field_72308_g == null || !raytraceResultIn.field_72308_g.equals(field_70250_c)){
            super.func_184549_a(raytraceResultIn);
        }
    }

    protected ItemStack func_184550_j() {
        return new ItemStack(ModItems.electricArrow);
    }

}
