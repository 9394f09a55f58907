// Stand-in for Minecraft's net.minecraft.util.EntityDamageSourceIndirect (not the game): a projectile hit whose true source is its shooter.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSourceIndirect extends EntityDamageSource {
    /** The shooter or thrower; may be null. */
    private final Entity indirectEntity;

    public EntityDamageSourceIndirect(String damageTypeIn, Entity source, Entity indirectEntityIn) {
        super(damageTypeIn, source);
        this.indirectEntity = indirectEntityIn;
    }

    /** The projectile itself. */
    @Override
    public Entity func_76364_f() {
        return this.field_76386_o;
    }

    /** The shooter (null when nobody shot it). */
    @Override
    public Entity func_76346_g() {
        return indirectEntity;
    }
}
