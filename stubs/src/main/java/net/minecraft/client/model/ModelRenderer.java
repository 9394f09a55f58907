// Stand-in for Minecraft's net.minecraft.client.model.ModelRenderer (not the game): a model part keeping its boxes, rotation point, angles, children and the scale it was last rendered at.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

public class ModelRenderer
{
    public float field_78801_a;
    public float field_78799_b;
    private int textureOffsetX;
    private int textureOffsetY;
    public float field_78800_c;
    public float field_78797_d;
    public float field_78798_e;
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    public boolean field_78809_i;
    public boolean field_78806_j = true;
    public List<ModelBox> field_78804_l = new ArrayList<ModelBox>();
    public List<ModelRenderer> field_78805_m;
    /** Scale of the last render or postRender call; 0 while the part was never rendered. */
    public float renderedScale;

    public ModelRenderer(ModelBase model, int texOffX, int texOffY)
    {
        this.field_78801_a = model.field_78090_t;
        this.field_78799_b = model.field_78089_u;
        this.textureOffsetX = texOffX;
        this.textureOffsetY = texOffY;
        model.field_78092_r.add(this);
    }

    public void func_78793_a(float x, float y, float z)
    {
        this.field_78800_c = x;
        this.field_78797_d = y;
        this.field_78798_e = z;
    }

    public ModelRenderer func_78789_a(float x, float y, float z, int dx, int dy, int dz)
    {
        this.field_78804_l.add(new ModelBox(this.textureOffsetX, this.textureOffsetY, x, y, z, dx, dy, dz, 0.0F, this.field_78809_i));
        return this;
    }

    public void func_78790_a(float x, float y, float z, int dx, int dy, int dz, float delta)
    {
        this.field_78804_l.add(new ModelBox(this.textureOffsetX, this.textureOffsetY, x, y, z, dx, dy, dz, delta, this.field_78809_i));
    }

    public ModelRenderer func_78787_b(int width, int height)
    {
        this.field_78801_a = (float)width;
        this.field_78799_b = (float)height;
        return this;
    }

    public void func_78792_a(ModelRenderer child)
    {
        if (this.field_78805_m == null)
        {
            this.field_78805_m = new ArrayList<ModelRenderer>();
        }
        this.field_78805_m.add(child);
    }

    /** Nothing is drawn: a shown part keeps the scale and passes the call to its children. */
    public void func_78785_a(float scale)
    {
        if (!this.field_78806_j)
        {
            return;
        }
        this.renderedScale = scale;
        if (this.field_78805_m != null)
        {
            for (ModelRenderer child : this.field_78805_m)
            {
                child.func_78785_a(scale);
            }
        }
    }

    /** Moves later drawing onto this part; here it only keeps the scale. */
    public void func_78794_c(float scale)
    {
        this.renderedScale = scale;
    }
}
