// Stand-in for Minecraft's net.minecraft.client.renderer.GlStateManager (not the game): keeps a stack of scale factors for push, pop and scale; nothing is drawn.
package net.minecraft.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;

public class GlStateManager
{
    /** The current scale on x, y and z; pushMatrix saves it and popMatrix restores it. */
    public static float[] scale = {1.0F, 1.0F, 1.0F};
    private static final Deque<float[]> STACK = new ArrayDeque<float[]>();

    public static void func_179094_E()
    {
        STACK.push(scale.clone());
    }

    public static void func_179121_F()
    {
        if (!STACK.isEmpty())
        {
            scale = STACK.pop();
        }
    }

    public static void func_179152_a(float x, float y, float z)
    {
        scale[0] *= x;
        scale[1] *= y;
        scale[2] *= z;
    }
}
