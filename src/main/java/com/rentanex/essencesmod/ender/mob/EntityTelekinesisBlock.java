/*
 * A temporary flying block that homes on a target, damages what it passes, then returns and
 * becomes a real block again. Its lifetime is split by ticks existed against time: for the first
 * 75% it flies to target, for the rest it flies back to origin, and at time it places block at its
 * position and removes itself. While alive on the server, it hits each nearby entity passing
 * doDamageTo at most once per 10 ticks, tracked in damageTime. Killing it early drops the block
 * instead of placing it.
 */
package com.rentanex.essencesmod.ender.mob;

import com.google.common.base.Predicate;
import com.rentanex.essencesmod.EssencesAI;
import com.rentanex.essencesmod.EssencesMisc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.Blocks;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class EntityTelekinesisBlock extends EntityLiving {

    IBlockState block = Blocks.field_150377_bs.func_176223_P();
    EntityLivingBase owner;
    float damage;
    /**
     * Filter for who takes damage, by default everyone. owner is only the credited attacker and is
     * not excluded here.
     */
    Predicate<Entity> doDamageTo = entity -> true;
    /**
     * Per-entity cooldown in ticks before the same entity can be hit again.
     */
    private HashMap<Entity, Integer> damageTime = new HashMap<>();
    /**
     * Return point for the last quarter of the flight. It defaults to the world origin if never
     * set.
     */
    BlockPos origin = BlockPos.field_177992_a;
    Entity target = null;

    /**
     * Total lifetime in ticks: 180 toward the target and 60 back at the default 240.
     */
    int time = 240;
    double speed = 0.05;

    public EntityTelekinesisBlock(World worldIn) {
        super(worldIn);
        func_70105_a(.98f, .98f);
        // No clipping lets it pass through terrain while flying.
        field_70145_X = true;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1.0D);
    }

    @Override
    public void func_70636_d() {
        field_70159_w *= .8;
        field_70181_x *= .8;
        field_70179_y *= .8;

        if(!func_130014_f_().field_72995_K) {

            List<Entity> toRemove = new ArrayList<>();
            // Replacing the value of an existing key does not change the map's structure, so the
            // iteration stays valid. The entry then reads the decremented value.
            for (Map.Entry<Entity, Integer> entry : damageTime.entrySet()) {
                damageTime.replace(entry.getKey(), entry.getValue() - 1);
                if (entry.getValue() <= 0) toRemove.add(entry.getKey());
            }

            // Removal is deferred to a second loop, because removing during the entrySet loop
            // would throw ConcurrentModificationException.
            for (Entity remove : toRemove) {
                damageTime.remove(remove);
            }

            List<Entity> entityList = func_130014_f_().func_72839_b(this, func_174813_aQ().func_186662_g(1.5));

            for (Entity entity : entityList) {
                // A hit puts 10 in the cooldown, which counts down to 0 and is removed on the
                // tenth tick after. The entity can then be hit again that same tick, giving one
                // hit per 10 ticks.
                if (!damageTime.containsKey(entity) && doDamageTo.apply(entity)) {
                    EssencesMisc.attack(damage, entity, DamageSource.func_76358_a(owner));
                    if(entity instanceof EntityLivingBase) {
                        // Knockback follows the block's own motion at 60%.
                        EssencesMisc.knockback((EntityLivingBase)entity, field_70159_w * 0.6, field_70181_x * 0.6, field_70179_y * 0.6);
                    }
                    damageTime.put(entity, 10);
                }
            }

            if (field_70173_aa < time * 0.75 && target != null) {
                // Flies toward the target at 1.4 × speed, i.e. 0.07, and sits idle this phase if
                // target is null.
                EssencesAI.flyTo(new Vec3d(target.field_70165_t, target.field_70163_u, target.field_70161_v), this, speed * 1.4);
            }
            if(field_70173_aa >= time * 0.75 && field_70173_aa < time) {
                EssencesAI.flyTo(new Vec3d(origin), this, speed);
            }
            if(field_70173_aa >= time){
                // Becomes a real block wherever it ended up, which need not be origin.
                func_130014_f_().func_175656_a(new BlockPos(this), block);
                func_70106_y();
            }
        }
        super.func_70636_d();
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Three fixed damage sources are refused outright, so they can never kill it.
        if (source.equals(DamageSource.field_191291_g) || source.equals(DamageSource.field_76369_e) || source.equals(DamageSource.field_76368_d)) return false;
        else return super.func_70097_a(source, amount);
    }

    @Override
    public void func_70645_a(DamageSource cause) {
        super.func_70645_a(cause);
        func_130014_f_().func_175656_a(new BlockPos(this), block);
        // The block is placed and then destroyed with drops, so an early death leaves an item
        // rather than a block.
        func_130014_f_().func_175655_b(new BlockPos(this), true);
        func_70106_y();
    }

    @Override
    public boolean func_189652_ae() {
        // Gravity stays off for its whole lifetime.
        return field_70173_aa < time;
    }
}
