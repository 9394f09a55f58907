// Stand-in for Minecraft's net.minecraft.client.renderer.GlStateManager (not the game): keeps a stack of scale factors and translations for push, pop, scale and translate; nothing is drawn.
package net.minecraft.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;

public class GlStateManager
{
    /** The current scale on x, y and z; pushMatrix saves it and popMatrix restores it. */
    public static float[] scale = {1.0F, 1.0F, 1.0F};
    /** The current translation on x, y and z, saved and restored with the scale. */
    public static float[] translation = {0.0F, 0.0F, 0.0F};
    private static final Deque<float[][]> STACK = new ArrayDeque<float[][]>();

    public static void func_179094_E()
    {
        STACK.push(new float[][] {scale.clone(), translation.clone()});
    }

    public static void func_179121_F()
    {
        if (!STACK.isEmpty())
        {
            float[][] saved = STACK.pop();
            scale = saved[0];
            translation = saved[1];
        }
    }

    public static void func_179152_a(float x, float y, float z)
    {
        scale[0] *= x;
        scale[1] *= y;
        scale[2] *= z;
    }

    public static void func_179109_b(float x, float y, float z)
    {
        translation[0] += x * scale[0];
        translation[1] += y * scale[1];
        translation[2] += z * scale[2];
    }
}
