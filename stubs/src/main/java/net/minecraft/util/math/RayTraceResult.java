// Stand-in for Minecraft's net.minecraft.util.math.RayTraceResult (not the game): what a trace hit (a block face, an entity, or nothing).
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class RayTraceResult {
    /** typeOfHit */
    public Type field_72313_a;
    /** sideHit */
    public EnumFacing field_178784_b;
    /** hitVec */
    public Vec3d field_72307_f;
    /** entityHit */
    public Entity field_72308_g;
    private BlockPos blockPos;

    public RayTraceResult(Type typeIn, Vec3d hitVecIn, EnumFacing sideHitIn, BlockPos blockPosIn) {
        this.field_72313_a = typeIn;
        this.field_72307_f = hitVecIn;
        this.field_178784_b = sideHitIn;
        this.blockPos = blockPosIn;
    }

    /** getBlockPos (null for entity hits) */
    public BlockPos func_178782_a() {
        return blockPos;
    }

    @Override
    public String toString() {
        return "HitResult{type=" + field_72313_a + ", blockpos=" + blockPos + ", f=" + field_178784_b
                + ", pos=" + field_72307_f + ", entity=" + field_72308_g + "}";
    }

    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }
}
