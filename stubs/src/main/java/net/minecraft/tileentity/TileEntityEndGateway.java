// Stand-in for Minecraft's net.minecraft.tileentity.TileEntityEndGateway (not the game): an end gateway that sends entities to its exit position.
package net.minecraft.tileentity;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

public class TileEntityEndGateway extends TileEntity {
    private BlockPos exitPortal;

    /** Sets where the gateway sends entities. */
    public void setExactPosition(BlockPos pos) {
        this.exitPortal = pos;
    }

    /** teleportEntity: moves the entity to the centre of the exit block; nothing when no exit is set. */
    public void func_184306_a(Entity entityIn) {
        if (exitPortal != null) {
            entityIn.func_70634_a(exitPortal.func_177958_n() + 0.5D, exitPortal.func_177956_o() + 0.5D, exitPortal.func_177952_p() + 0.5D);
        }
    }
}
