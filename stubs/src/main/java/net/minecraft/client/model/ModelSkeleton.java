// Stand-in for Minecraft's net.minecraft.client.model.ModelSkeleton (not the game): the biped boxes with thin two-pixel arms and legs.
package net.minecraft.client.model;

import java.util.Arrays;

/**
 * Unlike the game's skeleton model, no bow-aiming or raised-arm pose is set; arms swing as a plain
 * biped's.
 */
public class ModelSkeleton extends ModelBiped
{
    public ModelSkeleton()
    {
        super(0.0F, 0.0F, 64, 32);
        this.field_78092_r.removeAll(Arrays.asList(this.field_178723_h, this.field_178724_i, this.field_178721_j, this.field_178722_k));
        this.field_178723_h = new ModelRenderer(this, 40, 16);
        this.field_178723_h.func_78789_a(-1.0F, -2.0F, -1.0F, 2, 12, 2);
        this.field_178723_h.func_78793_a(-5.0F, 2.0F, 0.0F);
        this.field_178724_i = new ModelRenderer(this, 40, 16);
        this.field_178724_i.field_78809_i = true;
        this.field_178724_i.func_78789_a(-1.0F, -2.0F, -1.0F, 2, 12, 2);
        this.field_178724_i.func_78793_a(5.0F, 2.0F, 0.0F);
        this.field_178721_j = new ModelRenderer(this, 0, 16);
        this.field_178721_j.func_78789_a(-1.0F, 0.0F, -1.0F, 2, 12, 2);
        this.field_178721_j.func_78793_a(-2.0F, 12.0F, 0.0F);
        this.field_178722_k = new ModelRenderer(this, 0, 16);
        this.field_178722_k.field_78809_i = true;
        this.field_178722_k.func_78789_a(-1.0F, 0.0F, -1.0F, 2, 12, 2);
        this.field_178722_k.func_78793_a(2.0F, 12.0F, 0.0F);
    }
}
