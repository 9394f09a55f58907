// Stand-in for Minecraft's net.minecraft.client.model.ModelBox (not the game): one box of a model part, its corners in model pixels and its texture offset.
package net.minecraft.client.model;

public class ModelBox
{
    public final float field_78252_a;
    public final float field_78250_b;
    public final float field_78251_c;
    public final float field_78248_d;
    public final float field_78249_e;
    public final float field_78246_f;
    public final int textureOffsetX;
    public final int textureOffsetY;
    public final boolean mirror;

    public ModelBox(int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta, boolean mirror)
    {
        // The box grows by delta on every side, as an inflated (armour) layer does.
        this.field_78252_a = x - delta;
        this.field_78250_b = y - delta;
        this.field_78251_c = z - delta;
        this.field_78248_d = x + dx + delta;
        this.field_78249_e = y + dy + delta;
        this.field_78246_f = z + dz + delta;
        this.textureOffsetX = texU;
        this.textureOffsetY = texV;
        this.mirror = mirror;
    }
}
