// Stand-in for Minecraft's net.minecraft.util.math.BlockPos (not the game): an immutable integer block position, usable as a map key.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

/**
 * Unlike the game's class, this does not extend Vec3i, so it cannot be passed where a Vec3i is
 * expected.
 */
public class BlockPos {
    /** ORIGIN */
    public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The block containing the point (coordinates floored). */
    public BlockPos(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** The block the entity's position is in. */
    public BlockPos(Entity source) {
        this(source.field_70165_t, source.field_70163_u, source.field_70161_v);
    }

    public BlockPos(Vec3d vec) {
        this(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
    }

    public BlockPos(BlockPos source) {
        this(source.x, source.y, source.z);
    }

    /** getX */
    public int func_177958_n() {
        return x;
    }

    /** getY */
    public int func_177956_o() {
        return y;
    }

    /** getZ */
    public int func_177952_p() {
        return z;
    }

    /** add */
    public BlockPos func_177982_a(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz);
    }

    /** up */
    public BlockPos func_177984_a() {
        return func_177982_a(0, 1, 0);
    }

    /** down */
    public BlockPos func_177977_b() {
        return func_177982_a(0, -1, 0);
    }

    /** north (-Z) */
    public BlockPos func_177978_c() {
        return func_177982_a(0, 0, -1);
    }

    /** south (+Z) */
    public BlockPos func_177968_d() {
        return func_177982_a(0, 0, 1);
    }

    /** west (-X) */
    public BlockPos func_177976_e() {
        return func_177982_a(-1, 0, 0);
    }

    /** east (+X) */
    public BlockPos func_177974_f() {
        return func_177982_a(1, 0, 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BlockPos)) return false;
        BlockPos o = (BlockPos) other;
        return x == o.x && y == o.y && z == o.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
