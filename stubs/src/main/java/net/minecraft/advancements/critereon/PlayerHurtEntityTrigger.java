// Stand-in for Minecraft's net.minecraft.advancements.critereon.PlayerHurtEntityTrigger (not the game): fired when a player hurts an entity; firings are kept in a list (no advancements here).
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;

public class PlayerHurtEntityTrigger {
    /** The player of each firing, oldest first. */
    public final List<EntityPlayerMP> triggeredBy = new ArrayList<EntityPlayerMP>();

    /** trigger */
    public void func_192220_a(EntityPlayerMP player, Entity entityIn, DamageSource source, float amountDealt, float amountTaken, boolean blocked) {
        triggeredBy.add(player);
    }
}
