// Stand-in for Minecraft's net.minecraft.util.math.Vec3d (not the game): an immutable 3D vector of doubles.
package net.minecraft.util.math;

public class Vec3d {
    /** ZERO */
    public static final Vec3d field_186680_a = new Vec3d(0.0D, 0.0D, 0.0D);

    /** x */
    public final double field_72450_a;
    /** y */
    public final double field_72448_b;
    /** z */
    public final double field_72449_c;

    public Vec3d(double x, double y, double z) {
        this.field_72450_a = x == -0.0D ? 0.0D : x;
        this.field_72448_b = y == -0.0D ? 0.0D : y;
        this.field_72449_c = z == -0.0D ? 0.0D : z;
    }

    /** The corner of a block position. */
    public Vec3d(BlockPos pos) {
        this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    /** subtractReverse: vec minus this. */
    public Vec3d func_72444_a(Vec3d vec) {
        return new Vec3d(vec.field_72450_a - field_72450_a, vec.field_72448_b - field_72448_b, vec.field_72449_c - field_72449_c);
    }

    /** normalize: unit length, or zero when too short. */
    public Vec3d func_72432_b() {
        // Uses a double square root, while the game's normalize and length go through
        // MathHelper.sqrt, which rounds to float.
        double length = Math.sqrt(field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c);
        return length < 1.0E-4D ? field_186680_a : new Vec3d(field_72450_a / length, field_72448_b / length, field_72449_c / length);
    }

    /** dotProduct */
    public double func_72430_b(Vec3d vec) {
        return field_72450_a * vec.field_72450_a + field_72448_b * vec.field_72448_b + field_72449_c * vec.field_72449_c;
    }

    /** crossProduct */
    public Vec3d func_72431_c(Vec3d vec) {
        return new Vec3d(field_72448_b * vec.field_72449_c - field_72449_c * vec.field_72448_b,
                field_72449_c * vec.field_72450_a - field_72450_a * vec.field_72449_c,
                field_72450_a * vec.field_72448_b - field_72448_b * vec.field_72450_a);
    }

    /** subtract(Vec3d) */
    public Vec3d func_178788_d(Vec3d vec) {
        return func_178786_a(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
    }

    /** subtract(x, y, z) */
    public Vec3d func_178786_a(double x, double y, double z) {
        return func_72441_c(-x, -y, -z);
    }

    /** add(Vec3d) */
    public Vec3d func_178787_e(Vec3d vec) {
        return func_72441_c(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
    }

    /** addVector(x, y, z) */
    public Vec3d func_72441_c(double x, double y, double z) {
        return new Vec3d(field_72450_a + x, field_72448_b + y, field_72449_c + z);
    }

    /** scale */
    public Vec3d func_186678_a(double factor) {
        return new Vec3d(field_72450_a * factor, field_72448_b * factor, field_72449_c * factor);
    }

    /** lengthVector */
    public double func_72433_c() {
        return Math.sqrt(func_189985_c());
    }

    /** lengthSquared */
    public double func_189985_c() {
        return field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c;
    }

    /** rotatePitch: turns about the X axis by the angle in radians. */
    public Vec3d func_178789_a(float pitch) {
        // Uses exact Math.cos and Math.sin, while the game's rotations use MathHelper's lookup
        // table, so results differ slightly.
        double cos = Math.cos(pitch);
        double sin = Math.sin(pitch);
        return new Vec3d(field_72450_a,
                field_72448_b * cos + field_72449_c * sin,
                field_72449_c * cos - field_72448_b * sin);
    }

    /** rotateYaw: turns about the Y axis by the angle in radians. */
    public Vec3d func_178785_b(float yaw) {
        double cos = Math.cos(yaw);
        double sin = Math.sin(yaw);
        return new Vec3d(field_72450_a * cos + field_72449_c * sin,
                field_72448_b,
                field_72449_c * cos - field_72450_a * sin);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Vec3d)) return false;
        Vec3d o = (Vec3d) other;
        return Double.compare(o.field_72450_a, field_72450_a) == 0
                && Double.compare(o.field_72448_b, field_72448_b) == 0
                && Double.compare(o.field_72449_c, field_72449_c) == 0;
    }

    @Override
    public int hashCode() {
        // Hash codes differ from the game's, which folds each coordinate's bits to an int before
        // combining them.
        long h = Double.doubleToLongBits(field_72450_a);
        h = 31 * h + Double.doubleToLongBits(field_72448_b);
        h = 31 * h + Double.doubleToLongBits(field_72449_c);
        return (int) (h ^ (h >>> 32));
    }

    @Override
    public String toString() {
        return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")";
    }
}
