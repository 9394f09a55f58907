// Stand-in for Minecraft's net.minecraft.entity.ai.attributes.IAttribute (not the game): a named attribute with a default and a clamp.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
	String func_111108_a();

	double func_111109_a(double value);

	double func_111110_b();
}
