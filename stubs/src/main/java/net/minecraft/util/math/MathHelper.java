// Stand-in for Minecraft's net.minecraft.util.math.MathHelper (not the game): the few math helpers the mod calls.
package net.minecraft.util.math;

public class MathHelper {
    /** sin (radians) */
    public static float func_76126_a(float value) {
        return (float) Math.sin(value);
    }

    /** cos (radians) */
    public static float func_76134_b(float value) {
        return (float) Math.cos(value);
    }

    /** sqrt */
    public static float func_76133_a(double value) {
        return (float) Math.sqrt(value);
    }

    /** ceil */
    public static int func_76143_f(double value) {
        return (int) Math.ceil(value);
    }

    /** atan2(y, x) */
    public static double func_181159_b(double y, double x) {
        return Math.atan2(y, x);
    }

    /** floor(float) */
    public static int func_76141_d(float value) {
        return (int) Math.floor(value);
    }

    /** floor(double) */
    public static int func_76128_c(double value) {
        return (int) Math.floor(value);
    }

    /** clamp(float) */
    public static float func_76131_a(float num, float min, float max) {
        return num < min ? min : (num > max ? max : num);
    }
}
