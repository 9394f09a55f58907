// Stand-in for Minecraft's net.minecraft.advancements.CriteriaTriggers (not the game): the advancement triggers the mod fires.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.EnterBlockTrigger;
import net.minecraft.advancements.critereon.PlayerHurtEntityTrigger;

public class CriteriaTriggers {
    /** ENTER_BLOCK */
    public static final EnterBlockTrigger field_192124_d = new EnterBlockTrigger();
    /** PLAYER_HURT_ENTITY */
    public static final PlayerHurtEntityTrigger field_192127_g = new PlayerHurtEntityTrigger();
}
