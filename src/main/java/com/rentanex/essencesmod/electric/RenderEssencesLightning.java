/*
 * A client-only subclass of RenderLightningBolt that only passes the render manager on, so it
 * draws exactly as its parent does.
 */
package com.rentanex.essencesmod.electric;

import net.minecraft.client.renderer.entity.RenderLightningBolt;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class RenderEssencesLightning extends RenderLightningBolt {

    public RenderEssencesLightning(RenderManager renderManagerIn) {
        super(renderManagerIn);
    }

}
