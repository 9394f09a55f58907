// Stand-in for Minecraft's net.minecraft.client.model.ModelEnderMite (not the game): a small body of four segments, shrinking toward the tail, that wiggle sideways.
package net.minecraft.client.model;

public class ModelEnderMite extends ModelBase
{
    public ModelRenderer[] segments = new ModelRenderer[4];

    public ModelEnderMite()
    {
        int[][] sizes = {{4, 3, 2}, {6, 4, 5}, {3, 3, 1}, {1, 2, 1}};
        float z = -3.5F;
        for (int i = 0; i < 4; i++)
        {
            this.segments[i] = new ModelRenderer(this, 0, i * 6);
            this.segments[i].func_78789_a(-sizes[i][0] * 0.5F, 0.0F, -sizes[i][2] * 0.5F, sizes[i][0], sizes[i][1], sizes[i][2]);
            this.segments[i].func_78793_a(0.0F, (float)(24 - sizes[i][1]), z);
            z += sizes[i][2];
        }
    }
}
