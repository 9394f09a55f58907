// Stand-in for Minecraft's net.minecraft.client.model.ModelZombie (not the game): the biped boxes on a 64 by 64 texture.
package net.minecraft.client.model;

public class ModelZombie extends ModelBiped
{
    public ModelZombie()
    {
        super(0.0F, 0.0F, 64, 64);
    }
}
