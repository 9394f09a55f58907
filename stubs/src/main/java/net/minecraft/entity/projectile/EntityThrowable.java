// Stand-in for Minecraft's net.minecraft.entity.projectile.EntityThrowable (not the game): a thrown thing that flies by its motion with gravity and drag and calls its impact hook on the first entity or block in its path.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public abstract class EntityThrowable extends Entity implements IProjectile
{
    /** thrower: never hit by its own throw during the first 5 ticks. */
    protected EntityLivingBase field_70192_c;

    public EntityThrowable(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(0.25F, 0.25F);
    }

    public EntityThrowable(World worldIn, double x, double y, double z)
    {
        this(worldIn);
        this.func_70107_b(x, y, z);
    }

    public EntityThrowable(World worldIn, EntityLivingBase throwerIn)
    {
        this(worldIn, throwerIn.field_70165_t, throwerIn.field_70163_u + (double) throwerIn.func_70047_e() - 0.1D, throwerIn.field_70161_v);
        this.field_70192_c = throwerIn;
    }

    /** writeEntityToNBT: the throw keeps nothing beyond the base entity (its thrower is a live reference, not saved). */
    @Override
    protected void func_70014_b(NBTTagCompound compound)
    {
    }

    /** readEntityFromNBT: nothing of its own to read (see func_70014_b). */
    @Override
    protected void func_70037_a(NBTTagCompound compound)
    {
    }

    /** entityInit: the throwable keeps its state in plain fields. */
    protected void func_70088_a()
    {
    }

    /** getThrower */
    public EntityLivingBase func_85052_h()
    {
        return this.field_70192_c;
    }

    /** shoot: aims along the shooter's pitch and yaw (pitchOffset added to the pitch). */
    public void func_184538_a(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy)
    {
        ProjectileHelper.aimFromRotation(this, this.field_70146_Z, shooter, pitch, yaw, pitchOffset, velocity, inaccuracy);
    }

    /** shoot: motion along x, y, z at the given speed, spread by inaccuracy. */
    @Override
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy)
    {
        ProjectileHelper.aim(this, this.field_70146_Z, x, y, z, velocity, inaccuracy);
    }

    /** getGravityVelocity: taken off the vertical motion each tick. */
    protected float func_70185_h()
    {
        return 0.03F;
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();
        RayTraceResult hit = ProjectileHelper.forwardsTrace(this, this.field_70173_aa < 5 ? this.field_70192_c : null);
        if (hit != null)
        {
            this.func_70184_a(hit);
        }
        if (this.field_70128_L)
        {
            return;
        }
        ProjectileHelper.moveByMotion(this);
        this.field_70159_w *= 0.99D;
        this.field_70181_x *= 0.99D;
        this.field_70179_y *= 0.99D;
        if (!this.func_189652_ae())
        {
            this.field_70181_x -= (double) this.func_70185_h();
        }
        ProjectileHelper.faceMotion(this);
    }

    /** onImpact: what the throw does when it meets an entity or a block. */
    protected abstract void func_70184_a(RayTraceResult result);
}
