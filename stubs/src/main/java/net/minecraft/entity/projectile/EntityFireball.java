// Stand-in for Minecraft's net.minecraft.entity.projectile.EntityFireball (not the game): a fireball pushed by its acceleration each tick (no gravity, drag by its motion factor) that calls its impact hook on the first entity or block in its path.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.datafix.DataFixer;
import net.minecraft.world.World;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.RayTraceResult;

public abstract class EntityFireball extends net.minecraft.entity.Entity
{
    /** shootingEntity: never hit by its own fireball during the first 25 ticks. */
    public EntityLivingBase field_70235_a;
    /** accelerationX/Y/Z: added to the motion every tick. */
    public double field_70232_b;
    public double field_70233_c;
    public double field_70230_d;
    private int ticksInAir;

    public EntityFireball(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(1.0F, 1.0F);
        // Its own fire does not hurt it.
        this.field_70178_ae = true;
    }

    /** Starts at x, y, z, accelerating 0.1 per tick toward ax, ay, az. */
    public EntityFireball(World worldIn, double x, double y, double z, double accelX, double accelY, double accelZ)
    {
        this(worldIn);
        this.func_70012_b(x, y, z, this.field_70177_z, this.field_70125_A);
        this.func_70107_b(x, y, z);
        this.setAcceleration(accelX, accelY, accelZ);
    }

    /** Starts at the shooter, accelerating 0.1 per tick toward ax, ay, az. */
    public EntityFireball(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ)
    {
        this(worldIn);
        this.field_70235_a = shooter;
        this.func_70012_b(shooter.field_70165_t, shooter.field_70163_u, shooter.field_70161_v, shooter.field_70177_z, shooter.field_70125_A);
        this.func_70107_b(shooter.field_70165_t, shooter.field_70163_u, shooter.field_70161_v);
        this.field_70159_w = 0.0D;
        this.field_70181_x = 0.0D;
        this.field_70179_y = 0.0D;
        this.setAcceleration(accelX, accelY, accelZ);
    }

    private void setAcceleration(double x, double y, double z)
    {
        double length = Math.sqrt(x * x + y * y + z * z);
        if (length == 0.0D)
        {
            return;
        }
        this.field_70232_b = x / length * 0.1D;
        this.field_70233_c = y / length * 0.1D;
        this.field_70230_d = z / length * 0.1D;
    }

    /** registerFixesFireball: the stand-in's DataFixer only holds a version and nothing is saved, so there is no fix to add. */
    public static void func_189743_a(DataFixer fixer, String name)
    {
    }

    /** writeEntityToNBT: the fireball keeps nothing beyond the base entity (its shooter is a live reference, not saved). */
    @Override
    protected void func_70014_b(NBTTagCompound compound)
    {
    }

    /** readEntityFromNBT: nothing of its own to read (see func_70014_b). */
    @Override
    protected void func_70037_a(NBTTagCompound compound)
    {
    }

    /** entityInit: the fireball keeps its state in plain fields. */
    protected void func_70088_a()
    {
    }

    @Override
    public void func_70071_h_()
    {
        if (!this.func_130014_f_().field_72995_K && this.field_70235_a != null && this.field_70235_a.field_70128_L)
        {
            this.func_70106_y();
            return;
        }
        super.func_70071_h_();
        if (this.func_184564_k())
        {
            this.func_70015_d(1);
        }
        ++this.ticksInAir;
        RayTraceResult hit = ProjectileHelper.forwardsTrace(this, this.ticksInAir < 25 ? this.field_70235_a : null);
        if (hit != null)
        {
            this.func_70227_a(hit);
        }
        if (this.field_70128_L)
        {
            return;
        }
        ProjectileHelper.moveByMotion(this);
        float factor = this.func_82341_c();
        this.field_70159_w = (this.field_70159_w + this.field_70232_b) * factor;
        this.field_70181_x = (this.field_70181_x + this.field_70233_c) * factor;
        this.field_70179_y = (this.field_70179_y + this.field_70230_d) * factor;
        ProjectileHelper.faceMotion(this);
        this.func_130014_f_().func_175688_a(this.func_184563_j(), this.field_70165_t, this.field_70163_u + 0.5D, this.field_70161_v, 0.0D, 0.0D, 0.0D, new int[0]);
    }

    /** Fireballs can be hit (other projectiles stop at them). */
    @Override
    public boolean func_70067_L()
    {
        return true;
    }

    /** isFireballFiery: a fiery fireball burns itself every tick. */
    protected boolean func_184564_k()
    {
        return true;
    }

    /** getMotionFactor: the motion kept each tick. */
    protected float func_82341_c()
    {
        return 0.95F;
    }

    /** getParticleType: the trail particle left each tick. */
    protected EnumParticleTypes func_184563_j()
    {
        return EnumParticleTypes.SMOKE_NORMAL;
    }

    /** onImpact: what the fireball does when it meets an entity or a block. */
    protected abstract void func_70227_a(RayTraceResult result);
}
