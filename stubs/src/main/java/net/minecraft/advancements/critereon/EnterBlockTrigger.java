// Stand-in for Minecraft's net.minecraft.advancements.critereon.EnterBlockTrigger (not the game): fired when a player enters a block; firings are kept in a list (no advancements here).
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;

public class EnterBlockTrigger {
    /** The player of each firing, oldest first. */
    public final List<EntityPlayerMP> triggeredBy = new ArrayList<EntityPlayerMP>();

    /** trigger */
    public void func_192193_a(EntityPlayerMP player, IBlockState state) {
        triggeredBy.add(player);
    }
}
