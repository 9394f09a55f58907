// Stand-in for Minecraft's net.minecraft.util.math.AxisAlignedBB (not the game): an immutable box with min and max corners.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class AxisAlignedBB {
    /** minX */
    public final double field_72340_a;
    /** minY */
    public final double field_72338_b;
    /** minZ */
    public final double field_72339_c;
    /** maxX */
    public final double field_72336_d;
    /** maxY */
    public final double field_72337_e;
    /** maxZ */
    public final double field_72334_f;

    /** Any two opposite corners; each axis is sorted into min and max. */
    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_72340_a = Math.min(x1, x2);
        this.field_72338_b = Math.min(y1, y2);
        this.field_72339_c = Math.min(z1, z2);
        this.field_72336_d = Math.max(x1, x2);
        this.field_72337_e = Math.max(y1, y2);
        this.field_72334_f = Math.max(z1, z2);
    }

    /** The unit box of a block. */
    public AxisAlignedBB(BlockPos pos) {
        this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
    }

    /** expand: stretches the box toward the sign of each amount (for a move by that vector). */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        double minX = field_72340_a, minY = field_72338_b, minZ = field_72339_c;
        double maxX = field_72336_d, maxY = field_72337_e, maxZ = field_72334_f;
        if (x < 0) minX += x; else maxX += x;
        if (y < 0) minY += y; else maxY += y;
        if (z < 0) minZ += z; else maxZ += z;
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** grow(x, y, z): widens every side by the amount of its axis. */
    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z,
                field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    /** grow(value): widens every side by the same amount. */
    public AxisAlignedBB func_186662_g(double value) {
        return func_72314_b(value, value, value);
    }

    /** offset(x, y, z) */
    public AxisAlignedBB func_72317_d(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + x, field_72338_b + y, field_72339_c + z,
                field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    /** offset(Vec3d) */
    public AxisAlignedBB func_191194_a(Vec3d vec) {
        return func_72317_d(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
    }

    /** intersects: the boxes overlap (touching faces do not count). */
    public boolean func_72326_a(AxisAlignedBB other) {
        return field_72340_a < other.field_72336_d && field_72336_d > other.field_72340_a
                && field_72338_b < other.field_72337_e && field_72337_e > other.field_72338_b
                && field_72339_c < other.field_72334_f && field_72334_f > other.field_72339_c;
    }

    /** contains: the point is strictly inside. */
    public boolean func_72318_a(Vec3d vec) {
        return vec.field_72450_a > field_72340_a && vec.field_72450_a < field_72336_d
                && vec.field_72448_b > field_72338_b && vec.field_72448_b < field_72337_e
                && vec.field_72449_c > field_72339_c && vec.field_72449_c < field_72334_f;
    }

    /** getAverageEdgeLength */
    public double func_72320_b() {
        return ((field_72336_d - field_72340_a) + (field_72337_e - field_72338_b) + (field_72334_f - field_72339_c)) / 3.0D;
    }

    /**
     * calculateIntercept: where the segment from start to end first enters the box, as a BLOCK
     * result with the face it crossed (position ORIGIN), or null when it misses.
     */
    public RayTraceResult func_72327_a(Vec3d start, Vec3d end) {
        double[] mins = {field_72340_a, field_72338_b, field_72339_c};
        double[] maxs = {field_72336_d, field_72337_e, field_72334_f};
        double[] s = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
        double[] d = {end.field_72450_a - s[0], end.field_72448_b - s[1], end.field_72449_c - s[2]};
        EnumFacing[] lowFaces = {EnumFacing.WEST, EnumFacing.DOWN, EnumFacing.NORTH};
        EnumFacing[] highFaces = {EnumFacing.EAST, EnumFacing.UP, EnumFacing.SOUTH};
        double tEnter = 0.0D;
        double tExit = 1.0D;
        EnumFacing face = null;
        for (int axis = 0; axis < 3; axis++) {
            if (d[axis] == 0.0D) {
                if (s[axis] < mins[axis] || s[axis] > maxs[axis]) return null;
                continue;
            }
            double t1 = (mins[axis] - s[axis]) / d[axis];
            double t2 = (maxs[axis] - s[axis]) / d[axis];
            EnumFacing near = d[axis] > 0 ? lowFaces[axis] : highFaces[axis];
            if (t1 > t2) {
                double swap = t1;
                t1 = t2;
                t2 = swap;
            }
            if (t1 > tEnter) {
                tEnter = t1;
                face = near;
            }
            if (t2 < tExit) tExit = t2;
            if (tEnter > tExit) return null;
        }
        if (face == null) {
            // The start lies inside the box: no face is entered.
            return null;
        }
        Vec3d hit = new Vec3d(s[0] + d[0] * tEnter, s[1] + d[1] * tEnter, s[2] + d[2] * tEnter);
        return new RayTraceResult(RayTraceResult.Type.BLOCK, hit, face, BlockPos.field_177992_a);
    }

    @Override
    public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> "
                + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
