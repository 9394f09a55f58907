// Stand-in for Minecraft's net.minecraft.util.CombatRules (not the game): how armour and protection reduce damage.
package net.minecraft.util;

public class CombatRules {
    /** getDamageAfterAbsorb: armour (0..20 points, softened by toughness) takes up to 80% of the damage. */
    public static float func_189427_a(float damage, float totalArmor, float toughnessAttribute) {
        float softness = 2.0F + toughnessAttribute / 4.0F;
        float effective = Math.min(Math.max(totalArmor - damage / softness, totalArmor * 0.2F), 20.0F);
        return damage * (1.0F - effective / 25.0F);
    }

    /** getDamageAfterMagicAbsorb: each protection point (capped at 20) removes 4% of the damage. */
    public static float func_188401_b(float damage, float enchantModifiers) {
        float points = Math.min(Math.max(enchantModifiers, 0.0F), 20.0F);
        return damage * (1.0F - points / 25.0F);
    }
}
