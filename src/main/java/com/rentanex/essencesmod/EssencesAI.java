/*
 * Static helpers for mob behaviour: movement targets, arrow aiming and a simple adaptive action
 * chooser. circleTarget and meleeSmart return positions around a target, and flyTo turns such a
 * position into a step of length speed for addEssencesVelocity or func_70024_g. meleeSmart keeps
 * its radius, direction flag and angle in the IMeleeSmartMob passed in, so each call advances that
 * state by one step. learnBasic and chooseNewLearn share a map from action keys to chances:
 * learnBasic shifts the chances after an action, and chooseNewLearn draws the next key from them.
 * aimArrow solves for a launch angle and writes the result into the arrow's fields.
 */
package com.rentanex.essencesmod;

import java.util.HashMap;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.Vec3d;

import org.apache.logging.log4j.Logger;

public class EssencesAI
{
    static Logger logger = EssencesMod.getLogger();

    //Returns a point on a circle of radius distanceFrom around the target,
    //moved on by distanceGo along that circle from the entity's current position.
    public static Vec3d circleTarget(Entity entity, Entity target, float distanceFrom, float distanceGo)
    {
        Vec3d moveTo = new Vec3d(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
        // With no target the entity's own position is returned, so the caller gets a target it is
        // already at.
        if (target == null)
        {
            return moveTo;
        }
        Vec3d targetVec = new Vec3d(target.field_70165_t, target.field_70163_u, target.field_70161_v);
        moveTo = moveTo.func_178788_d(targetVec);
        // The entity's offset from the target is scaled by distanceFrom over its own length, e.g.
        // an offset of length 8 with distanceFrom 4 is halved; the entity must not stand exactly
        // on the target, as that length is the divisor.
        moveTo = moveTo.func_186678_a(distanceFrom / moveTo.func_72433_c());
        // distanceGo / distanceFrom is the amount passed to func_178785_b, e.g. 2 / 4 = 0.5;
        // distanceFrom must be nonzero.
        moveTo = moveTo.func_178785_b(distanceGo / distanceFrom);
        // Adding the target back turns the offset into a world position.
        moveTo = moveTo.func_178787_e(targetVec);
        return moveTo;
    }

    //A melee attacker that moves in and out between minDist and maxDist while orbiting the target
    //at a constant angular step; the radial step uses whatever of the total speed the orbiting leaves.
    public static Vec3d meleeSmart(Entity target, IMeleeSmartMob me, float speed, float speedAng, float minDist, float maxDist, float divide)
    {
        float dist = me.getMeleeDist();
        if (me.getIncrease())
        {
            // The radial step is sqrt(speed² − (dist·speedAng)²) / divide, where dist·speedAng is
            // the orbiting part of the speed. E.g. speed 1, speedAng 0.1, dist 6, divide 4: sqrt(1
            // − 0.36) = 0.8, a step of 0.2. speed must be at least dist·speedAng, or Math.sqrt
            // returns NaN and NaN is stored.
            me.setMeleeDist((float)(dist + Math.sqrt(speed * speed - dist * dist * speedAng * speedAng) / divide));
        }
        else
        {
            me.setMeleeDist((float)(dist - Math.sqrt(speed * speed - dist * dist * speedAng * speedAng) / divide));
        }
        dist = me.getMeleeDist();
        // The flag flips only after the step, so dist may pass minDist or maxDist by up to one
        // step before turning back.
        if (dist <= minDist)
        {
            me.setIncrease(true);
        }
        if (dist >= maxDist)
        {
            me.setIncrease(false);
        }

        me.setMeleeAng(me.getMeleeAng() + speedAng / divide);
        // The angle resets to 0 rather than having 2π subtracted, so any amount past 2π is
        // dropped.
        if (me.getMeleeAng() >= Math.PI * 2)
        {
            me.setMeleeAng(0.0f);
        }

        // A point dist away along the first axis is rotated by the stored angle through
        // func_178785_b and then offset by the target's coordinates.
        Vec3d to = new Vec3d(dist, 0D, 0D);
        to = to.func_178785_b(me.getMeleeAng());
        to = to.func_72441_c(target.field_70165_t, target.field_70163_u, target.field_70161_v);
        return to;
    }

    //Adjusts the chance of the current action by the damage dealt compared to the damage taken,
    //clamped to [minChance, maxChance], and spreads the opposite change over the other actions.
    public static void learnBasic(float myHealthPrev, EntityLivingBase me, float targetHealthPrev, EntityLivingBase target, HashMap<Integer, Float> chance, int now, float minChance, int minKey, float maxChance, int maxKey, int gap)
    {
        if (targetHealthPrev > 0.0f)
        {
            // Each drop is the health lost as a fraction of max health, used as a power of 20: no
            // loss gives 1, and losing a quarter gives 20^0.25 ≈ 2.11.
            double targetDrop = Math.pow(20.0, (targetHealthPrev - target.func_110143_aJ()) / target.func_110138_aP());
            double myDrop = Math.pow(20.0, (myHealthPrev - me.func_110143_aJ()) / me.func_110138_aP());
            // The ratio minus 1, quartered, is added to the current chance: the target losing 5 of
            // 20 while me loses nothing gives (2.11 − 1) / 4 ≈ 0.28, and equal losses leave the
            // chance unchanged.
            float newChance = (float)((targetDrop / myDrop - 1.0) / 4.0 + chance.get(now));
            if (newChance > maxChance)
            {
                newChance = maxChance;
            }
            if (newChance < minChance)
            {
                newChance = minChance;
            }
            // Computed from the old chance before replace; the opposite change is split evenly
            // over the other size − 1 entries, so the chances keep their sum when the loop covers
            // exactly the map's other keys.
            float change = (newChance - chance.get(now)) / (chance.size() - 1);
            chance.replace(now, newChance);
            // Every key from minKey in steps of gap below maxKey must be in the map; a missing key
            // makes get return null, and unboxing then throws.
            for (int i = minKey; i < maxKey; i += gap)
            {
                if (i != now)
                {
                    chance.replace(i, chance.get(i) - change);
                }
            }
        }
    }

    /**
     * Walks the cumulative chances from min in steps of gap and returns the first key whose band
     * holds a random float in [0, 1); e.g. chances 0.5, 0.3, 0.2 and a draw of 0.6 land in the
     * second band, 0.5 to 0.8. As in learnBasic, every looped key must be in the map.
     */
    public static int chooseNewLearn(HashMap<Integer, Float> chance, int now, int min, int max, int gap)
    {
        Random random = new Random();
        float rand = random.nextFloat();
        float already = 0.0f;
        for (int i = min; i < max; i += gap)
        {
            float chanceOfI = chance.get(i);
            if (rand > already && rand < already + chanceOfI)
            {
                return i;
            }
            already += chanceOfI;
        }
        // When the chances add up to less than the draw, the current key now is kept.
        return now;
    }

    public static void aimArrow(Entity arrow, Vec3d target, float arrowSpeed, float inaccuracy)
    {
        // Horizontal distance from arrow to target on the first and third coordinates; the height
        // difference enters only arrowFunc.
        double distFlat = Math.sqrt((target.field_72450_a - arrow.field_70165_t) * (target.field_72450_a - arrow.field_70165_t) + (target.field_72449_c - arrow.field_70161_v) * (target.field_72449_c - arrow.field_70161_v));
        // dZero is a root of this expression searched with step 0.01 between bounds just inside
        // ±π/2, where cos(ang) in the divisors would be zero; it splits the angle range in two for
        // the solves below, and a NaN result leaves the arrow untouched.
        float dZero = EssencesSolve.solveFor(ang -> (float)((1.005030 * Math.pow(0.99, distFlat / (arrowSpeed * Math.cos(ang))) * distFlat / Math.cos(ang)
                                                                    * (arrowSpeed * Math.sin(ang) + 5.0) * Math.tan(ang) / arrowSpeed)
                                                                   + (100.0f * arrowSpeed * Math.cos(ang)
                                                                                  * (1.0 - Math.pow(0.99, distFlat / (arrowSpeed * Math.cos(ang)))))
                                                            - (5.0 * distFlat * Math.tan(ang) / (Math.cos(ang) * arrowSpeed))),
                -1.5697963f,
                1.5697963f,
                0.01f);

        if (!Float.isNaN(dZero))
        {
            // arrowFunc subtracts the height difference between target and arrow, so its roots are
            // the candidate launch angles for this distance and arrowSpeed.
            IFunction arrowFunc = ang -> (float)(100.0 * (5.0 + arrowSpeed * Math.sin(ang)) * (1.0 - Math.pow(0.99, distFlat / (arrowSpeed * Math.cos(ang))))
                                                         - (5.0 * distFlat) / (arrowSpeed * Math.cos(ang)) - (target.field_72448_b - arrow.field_70163_u));
            // One root is sought below dZero and one above it, each to the caller's inaccuracy.
            float solutionLow = EssencesSolve.solveFor(arrowFunc, -1.5697963f, dZero, inaccuracy);
            float solutionHigh = EssencesSolve.solveFor(arrowFunc, dZero, 1.5697963f, inaccuracy);
            float solution = solutionLow;
            // The root with the smaller absolute angle is used, e.g. 0.2 rather than 1.1.
            if (Math.abs(solutionLow) > Math.abs(solutionHigh))
            {
                solution = solutionHigh;
            }
            if (!Float.isNaN(solution))
            {
                // theta is the heading from arrow to target, from atan2 of the third and first
                // coordinate differences.
                float theta = (float)(Math.atan2(target.field_72449_c - arrow.field_70161_v, target.field_72450_a - arrow.field_70165_t));
                arrow.field_70177_z = -theta;
                arrow.field_70125_A = solution;
                // The speed is split by theta and the chosen angle, so the three components always
                // have length arrowSpeed; theta 0 and angle 0 give (arrowSpeed, 0, 0).
                arrow.field_70159_w = Math.cos(theta) * Math.cos(solution) * arrowSpeed;
                arrow.field_70181_x = Math.sin(solution) * arrowSpeed;
                arrow.field_70179_y = Math.sin(theta) * Math.cos(solution) * arrowSpeed;
            }
        }
    }

    public static void aimArrow(Entity arrow, Entity target, float arrowSpeed, float inaccuracy)
    {
        // Aims at the target entity's own coordinates.
        aimArrow(arrow, new Vec3d(target.field_70165_t, target.field_70163_u, target.field_70161_v), arrowSpeed, inaccuracy);
    }

    public static void flyTo(Vec3d to, Entity me, double speed)
    {
        to = to.func_178786_a(me.field_70165_t, me.field_70163_u, me.field_70161_v);
        // Scales the offset to length speed, e.g. offset (3, 0, 4) with speed 0.5 gives (0.3, 0,
        // 0.4); me must not already be at to, as the offset length is the divisor.
        to = to.func_186678_a(speed / to.func_72433_c());
        if (me instanceof EssencesMob)
        {
            ((EssencesMob)me).addEssencesVelocity(to.field_72450_a, to.field_72448_b, to.field_72449_c);
        }
        else
        {
            me.func_70024_g(to.field_72450_a, to.field_72448_b, to.field_72449_c);
        }
    }
}
