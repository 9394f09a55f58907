// Stand-in for Minecraft's net.minecraft.client.model.ModelGhast (not the game): a sixteen-pixel cube body with nine tentacles hanging below it that sway.
package net.minecraft.client.model;

import java.util.Random;

public class ModelGhast extends ModelBase
{
    public ModelRenderer body;
    public ModelRenderer[] tentacles = new ModelRenderer[9];

    public ModelGhast()
    {
        this.body = new ModelRenderer(this, 0, 0);
        this.body.func_78789_a(-8.0F, -8.0F, -8.0F, 16, 16, 16);
        this.body.func_78793_a(0.0F, 8.0F, 0.0F);
        // Fixed seed, so every ghast model has the same tentacle lengths (2 to 8 pixels).
        Random random = new Random(1660L);
        for (int i = 0; i < 9; i++)
        {
            this.tentacles[i] = new ModelRenderer(this, 0, 0);
            this.tentacles[i].func_78789_a(-1.0F, 0.0F, -1.0F, 2, 2 + random.nextInt(7), 2);
            this.tentacles[i].func_78793_a(((i % 3) - 1) * 5.0F, 16.0F, ((i / 3) - 1) * 5.0F);
        }
    }
}
