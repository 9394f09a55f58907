/*
 * A client-only renderer that draws EntityElectricArrow with the parent arrow renderer and the
 * mod's electric arrow texture.
 */
package com.rentanex.essencesmod.electric;

import net.minecraft.client.renderer.entity.RenderArrow;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class RenderElectricArrow extends RenderArrow<EntityElectricArrow> {

    public RenderElectricArrow(RenderManager manager) {
        super(manager);
    }

    /**
     * Builds a new ResourceLocation on every call.
     */
    protected ResourceLocation func_110775_a(EntityElectricArrow entity) {
        return new ResourceLocation("essencesmod:textures/entity/electric_arrow.png");
    }
}
