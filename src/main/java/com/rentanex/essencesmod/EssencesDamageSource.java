/*
 * Shared damage-source constants, plus factories that wrap the given entity in a new
 * EntityDamageSource on every call.
 */
package com.rentanex.essencesmod;

import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;

public class EssencesDamageSource
{
    public static final DamageSource TOUCH_ELECTRICITY = new DamageSource("touchElectricity");
    /**
     * FIRE and LAVA_WALL are both flagged through func_76361_j; DELETE chains three flag setters.
     */
    public static final DamageSource FIRE = (new DamageSource("essencesFire")).func_76361_j();
    public static final DamageSource LAVA_WALL = (new DamageSource("lavaWall")).func_76361_j();
    public static final DamageSource DELETE = (new DamageSource("delete")).func_76348_h().func_151518_m().func_76359_i();

    public static DamageSource causeBeamDamage(Entity source)
    {
        return (new EntityDamageSource("beam", source));
    }

    public static DamageSource causeEnderMagicDamage(Entity source)
    {
        return (new EntityDamageSource("enderMagic", source)).func_82726_p();
    }
}
