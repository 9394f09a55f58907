// Stand-in for Minecraft's net.minecraft.client.renderer.block.model.ModelResourceLocation (not the game): a resource location plus a model variant such as "inventory".
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

/**
 * A resource location with a lowercased model variant that counts in equality, hashing and its
 * "#"-joined text.
 */
public class ModelResourceLocation extends ResourceLocation
{
    private final String variant;

    public ModelResourceLocation(ResourceLocation location, String variant)
    {
        super(location.toString());
        this.variant = variant.toLowerCase();
    }

    public String func_177518_c()
    {
        return this.variant;
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof ModelResourceLocation && super.equals(other) && this.variant.equals(((ModelResourceLocation)other).variant);
    }

    @Override
    public int hashCode()
    {
        return 31 * super.hashCode() + this.variant.hashCode();
    }

    @Override
    public String toString()
    {
        return super.toString() + "#" + this.variant;
    }
}
