// Stand-in for Minecraft's net.minecraft.entity.projectile.EntityArrow (not the game): an arrow that flies by its motion with gravity and drag, hits entities (damage from speed) or sticks in blocks.
package net.minecraft.entity.projectile;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class EntityArrow extends Entity implements IProjectile
{
    /** inGround: stuck in a block, no longer moving. */
    protected boolean field_70254_i;
    /** timeInGround: ticks spent stuck; the arrow goes away after 1200. */
    protected int field_184552_b;
    /** pickupStatus */
    public EntityArrow.PickupStatus field_70251_a = EntityArrow.PickupStatus.DISALLOWED;
    /** arrowShake: ticks of shaking left after sticking in a block. */
    public int field_70249_b;
    /** shootingEntity */
    public Entity field_70250_c;
    private double damage = 2.0D;
    private int knockbackStrength;
    private boolean critical;
    private int ticksInAir;
    private BlockPos stuckIn;

    public EntityArrow(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(0.5F, 0.5F);
    }

    public EntityArrow(World worldIn, double x, double y, double z)
    {
        this(worldIn);
        this.func_70107_b(x, y, z);
    }

    public EntityArrow(World worldIn, EntityLivingBase shooter)
    {
        this(worldIn, shooter.field_70165_t, shooter.field_70163_u + (double) shooter.func_70047_e() - 0.1D, shooter.field_70161_v);
        this.field_70250_c = shooter;
        if (shooter instanceof EntityPlayer)
        {
            this.field_70251_a = EntityArrow.PickupStatus.ALLOWED;
        }
    }

    /** entityInit: the arrow keeps its state in plain fields. */
    protected void func_70088_a()
    {
    }

    /** writeEntityToNBT: the arrow's own state (whether it sticks, how long, shake, pickup, critical). */
    @Override
    protected void func_70014_b(NBTTagCompound compound)
    {
        compound.func_74774_a("inGround", (byte) (this.field_70254_i ? 1 : 0));
        compound.func_74777_a("life", (short) Math.min(this.field_184552_b, Short.MAX_VALUE));
        compound.func_74774_a("shake", (byte) this.field_70249_b);
        compound.func_74774_a("pickup", (byte) this.field_70251_a.ordinal());
        compound.func_74774_a("crit", (byte) (this.critical ? 1 : 0));
    }

    /** readEntityFromNBT: reads back what func_70014_b wrote. */
    @Override
    protected void func_70037_a(NBTTagCompound compound)
    {
        this.field_70254_i = compound.func_74771_c("inGround") == 1;
        this.field_184552_b = compound.func_74765_d("life");
        this.field_70249_b = compound.func_74771_c("shake");
        int pickup = compound.func_74771_c("pickup");
        this.field_70251_a = EntityArrow.PickupStatus.values()[Math.max(0, Math.min(pickup, EntityArrow.PickupStatus.values().length - 1))];
        this.critical = compound.func_74771_c("crit") == 1;
    }

    /** shoot: aims along the shooter's pitch and yaw (pitchOffset added to the pitch). */
    public void func_184547_a(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy)
    {
        ProjectileHelper.aimFromRotation(this, this.field_70146_Z, shooter, pitch, yaw, pitchOffset, velocity, inaccuracy);
    }

    /** shoot: motion along x, y, z at the given speed, spread by inaccuracy. */
    @Override
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy)
    {
        ProjectileHelper.aim(this, this.field_70146_Z, x, y, z, velocity, inaccuracy);
        this.field_184552_b = 0;
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();
        if (this.field_70249_b > 0)
        {
            --this.field_70249_b;
        }
        if (this.field_70254_i)
        {
            // Falls again once the block it sticks in is gone.
            if (this.stuckIn != null && this.func_130014_f_().func_180495_p(this.stuckIn).func_185904_a() == Material.field_151579_a)
            {
                this.field_70254_i = false;
                this.field_184552_b = 0;
                this.ticksInAir = 0;
            }
            else
            {
                ++this.field_184552_b;
                if (this.field_184552_b >= 1200)
                {
                    this.func_70106_y();
                }
                return;
            }
        }
        ++this.ticksInAir;
        RayTraceResult hit = ProjectileHelper.forwardsTrace(this, this.ticksInAir < 5 ? this.field_70250_c : null);
        if (hit != null)
        {
            this.func_184549_a(hit);
        }
        if (this.field_70128_L || this.field_70254_i)
        {
            return;
        }
        ProjectileHelper.moveByMotion(this);
        this.field_70159_w *= 0.99D;
        this.field_70181_x *= 0.99D;
        this.field_70179_y *= 0.99D;
        if (!this.func_189652_ae())
        {
            this.field_70181_x -= 0.05D;
        }
        ProjectileHelper.faceMotion(this);
    }

    /** onHit: an entity takes damage from the arrow's speed times its damage; a block holds it. */
    protected void func_184549_a(RayTraceResult raytraceResultIn)
    {
        Entity entity = raytraceResultIn.field_72308_g;
        if (entity != null)
        {
            double speed = Math.sqrt(this.field_70159_w * this.field_70159_w + this.field_70181_x * this.field_70181_x + this.field_70179_y * this.field_70179_y);
            int amount = (int) Math.ceil(speed * this.damage);
            if (this.critical)
            {
                amount += this.field_70146_Z.nextInt(amount / 2 + 2);
            }
            DamageSource source = DamageSource.func_76353_a(this, this.field_70250_c == null ? this : this.field_70250_c);
            if (this.func_70027_ad())
            {
                entity.func_70015_d(5);
            }
            if (entity.func_70097_a(source, (float) amount))
            {
                if (entity instanceof EntityLivingBase)
                {
                    EntityLivingBase living = (EntityLivingBase) entity;
                    double horizontal = Math.sqrt(this.field_70159_w * this.field_70159_w + this.field_70179_y * this.field_70179_y);
                    if (this.knockbackStrength > 0 && horizontal > 0.0D)
                    {
                        living.func_70024_g(this.field_70159_w * this.knockbackStrength * 0.6D / horizontal, 0.1D, this.field_70179_y * this.knockbackStrength * 0.6D / horizontal);
                    }
                    this.func_184548_a(living);
                }
                this.func_70106_y();
            }
            else
            {
                // Not hurt: the arrow bounces back slowly.
                this.field_70159_w *= -0.1D;
                this.field_70181_x *= -0.1D;
                this.field_70179_y *= -0.1D;
            }
        }
        else
        {
            // Rests at the hit point, stepped back 0.05 along its flight.
            Vec3d at = raytraceResultIn.field_72307_f;
            double speed = Math.sqrt(this.field_70159_w * this.field_70159_w + this.field_70181_x * this.field_70181_x + this.field_70179_y * this.field_70179_y);
            double back = speed > 0.0D ? 0.05D / speed : 0.0D;
            this.stuckIn = raytraceResultIn.func_178782_a();
            this.func_70107_b(at.field_72450_a - this.field_70159_w * back, at.field_72448_b - this.field_70181_x * back, at.field_72449_c - this.field_70179_y * back);
            this.field_70159_w = 0.0D;
            this.field_70181_x = 0.0D;
            this.field_70179_y = 0.0D;
            this.field_70254_i = true;
            this.field_184552_b = 0;
            this.field_70249_b = 7;
            this.func_70243_d(false);
        }
    }

    /** arrowHit: called for a living entity the arrow has hurt; nothing more for a plain arrow. */
    protected void func_184548_a(EntityLivingBase living)
    {
    }

    /** getArrowStack: the item a player picks up for this arrow. */
    protected abstract ItemStack func_184550_j();

    /** setIsCritical */
    public void func_70243_d(boolean critical)
    {
        this.critical = critical;
    }

    /** getIsCritical */
    public boolean func_70241_g()
    {
        return this.critical;
    }

    /** setDamage */
    public void func_70239_b(double damageIn)
    {
        this.damage = damageIn;
    }

    /** getDamage */
    public double func_70242_d()
    {
        return this.damage;
    }

    /** setKnockbackStrength */
    public void func_70240_a(int knockbackStrengthIn)
    {
        this.knockbackStrength = knockbackStrengthIn;
    }

    public static enum PickupStatus
    {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY;
    }
}
