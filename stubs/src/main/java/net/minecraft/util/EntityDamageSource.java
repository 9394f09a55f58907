// Stand-in for Minecraft's net.minecraft.util.EntityDamageSource (not the game): damage caused directly by an entity.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.Vec3d;

public class EntityDamageSource extends DamageSource {
    /** damageSourceEntity: the entity that dealt the hit. */
    protected Entity field_76386_o;
    private boolean isThornsDamage;

    public EntityDamageSource(String damageTypeIn, Entity damageSourceEntityIn) {
        super(damageTypeIn);
        this.field_76386_o = damageSourceEntityIn;
    }

    /** setIsThornsDamage */
    public EntityDamageSource func_180138_v() {
        this.isThornsDamage = true;
        return this;
    }

    /** getIsThornsDamage */
    public boolean func_180139_w() {
        return isThornsDamage;
    }

    @Override
    public Entity func_76346_g() {
        return field_76386_o;
    }

    /** The position of the entity that dealt the hit. */
    @Override
    public Vec3d func_188404_v() {
        if (field_76386_o == null) return null;
        return new Vec3d(field_76386_o.field_70165_t, field_76386_o.field_70163_u, field_76386_o.field_70161_v);
    }
}
