// Stand-in for Minecraft's net.minecraft.entity.projectile.ProjectileHelper (not the game): the path test shared by the projectiles (blocks by a world ray trace, then entity boxes in the swept box).
package net.minecraft.entity.projectile;

import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

final class ProjectileHelper
{
    private ProjectileHelper()
    {
    }

    /**
     * What the projectile meets on its way from its position to position + motion this tick: the
     * nearest collidable entity whose box (grown by 0.3) the path crosses before any block, else the
     * block the world's ray trace hits, else null. {@code ignore} (the shooter while the projectile
     * is young) is never hit.
     */
    static RayTraceResult forwardsTrace(Entity self, Entity ignore)
    {
        World world = self.func_130014_f_();
        Vec3d from = new Vec3d(self.field_70165_t, self.field_70163_u, self.field_70161_v);
        Vec3d to = new Vec3d(self.field_70165_t + self.field_70159_w, self.field_70163_u + self.field_70181_x, self.field_70161_v + self.field_70179_y);
        RayTraceResult blockHit = world.func_147447_a(from, to, false, true, false);
        if (blockHit != null && blockHit.field_72313_a == RayTraceResult.Type.BLOCK && blockHit.field_72307_f != null)
        {
            to = blockHit.field_72307_f;
        }
        else
        {
            blockHit = null;
        }

        AxisAlignedBB box = self.func_174813_aQ();
        double dx = to.field_72450_a - from.field_72450_a;
        double dy = to.field_72448_b - from.field_72448_b;
        double dz = to.field_72449_c - from.field_72449_c;
        AxisAlignedBB swept = new AxisAlignedBB(
                Math.min(box.field_72340_a, box.field_72340_a + dx), Math.min(box.field_72338_b, box.field_72338_b + dy), Math.min(box.field_72339_c, box.field_72339_c + dz),
                Math.max(box.field_72336_d, box.field_72336_d + dx), Math.max(box.field_72337_e, box.field_72337_e + dy), Math.max(box.field_72334_f, box.field_72334_f + dz)).func_186662_g(1.0D);
        List<Entity> candidates = world.func_72839_b(self, swept);

        Entity nearest = null;
        double nearestT = Double.MAX_VALUE;
        for (Entity candidate : candidates)
        {
            if (candidate == ignore || candidate == self || candidate.field_70128_L || !candidate.func_70067_L())
            {
                continue;
            }
            double t = segmentEntersBox(candidate.func_174813_aQ().func_186662_g(0.3D), from, to);
            if (t >= 0.0D && t < nearestT)
            {
                nearestT = t;
                nearest = candidate;
            }
        }

        if (nearest != null)
        {
            Vec3d hitVec = new Vec3d(from.field_72450_a + dx * nearestT, from.field_72448_b + dy * nearestT, from.field_72449_c + dz * nearestT);
            RayTraceResult entityHit = new RayTraceResult(RayTraceResult.Type.ENTITY, hitVec, EnumFacing.UP, null);
            entityHit.field_72308_g = nearest;
            return entityHit;
        }
        return blockHit;
    }

    /**
     * Fraction (0..1) of the segment from..to at which it first is inside the box, or -1 if it
     * never is.
     */
    static double segmentEntersBox(AxisAlignedBB b, Vec3d from, Vec3d to)
    {
        double[] start = {from.field_72450_a, from.field_72448_b, from.field_72449_c};
        double[] delta = {to.field_72450_a - from.field_72450_a, to.field_72448_b - from.field_72448_b, to.field_72449_c - from.field_72449_c};
        double[] min = {b.field_72340_a, b.field_72338_b, b.field_72339_c};
        double[] max = {b.field_72336_d, b.field_72337_e, b.field_72334_f};
        double enter = 0.0D;
        double leave = 1.0D;
        for (int axis = 0; axis < 3; axis++)
        {
            if (delta[axis] == 0.0D)
            {
                if (start[axis] < min[axis] || start[axis] > max[axis])
                {
                    return -1.0D;
                }
                continue;
            }
            double t1 = (min[axis] - start[axis]) / delta[axis];
            double t2 = (max[axis] - start[axis]) / delta[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            leave = Math.min(leave, Math.max(t1, t2));
            if (enter > leave)
            {
                return -1.0D;
            }
        }
        return enter;
    }

    /** Turns the entity to face along its motion (yaw and pitch in degrees). */
    static void faceMotion(Entity self)
    {
        double horizontal = Math.sqrt(self.field_70159_w * self.field_70159_w + self.field_70179_y * self.field_70179_y);
        if (horizontal == 0.0D && self.field_70181_x == 0.0D)
        {
            return;
        }
        self.field_70177_z = (float) (Math.atan2(self.field_70159_w, self.field_70179_y) * 180.0D / Math.PI);
        self.field_70125_A = (float) (Math.atan2(self.field_70181_x, horizontal) * 180.0D / Math.PI);
    }

    /**
     * Sets the motion to the direction x, y, z (any length), spread by a Gaussian of
     * 0.0075 * inaccuracy per axis, at the given speed, and faces along it.
     */
    static void aim(Entity self, Random rand, double x, double y, double z, float velocity, float inaccuracy)
    {
        double length = Math.sqrt(x * x + y * y + z * z);
        if (length == 0.0D)
        {
            self.field_70159_w = 0.0D;
            self.field_70181_x = 0.0D;
            self.field_70179_y = 0.0D;
            return;
        }
        x = x / length + rand.nextGaussian() * 0.0075D * inaccuracy;
        y = y / length + rand.nextGaussian() * 0.0075D * inaccuracy;
        z = z / length + rand.nextGaussian() * 0.0075D * inaccuracy;
        self.field_70159_w = x * velocity;
        self.field_70181_x = y * velocity;
        self.field_70179_y = z * velocity;
        faceMotion(self);
    }

    /**
     * Aims along a rotation (degrees; yaw 0 looks toward +z, pitch up is negative) and adds the
     * shooter's horizontal motion.
     */
    static void aimFromRotation(Entity self, Random rand, Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy)
    {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        double x = -Math.sin(yawRad) * Math.cos(pitchRad);
        double y = -Math.sin(Math.toRadians(pitch + pitchOffset));
        double z = Math.cos(yawRad) * Math.cos(pitchRad);
        aim(self, rand, x, y, z, velocity, inaccuracy);
        if (shooter != null)
        {
            self.field_70159_w += shooter.field_70159_w;
            self.field_70179_y += shooter.field_70179_y;
        }
    }

    /** Moves the entity by its motion. */
    static void moveByMotion(Entity self)
    {
        self.func_70107_b(self.field_70165_t + self.field_70159_w, self.field_70163_u + self.field_70181_x, self.field_70161_v + self.field_70179_y);
    }
}
