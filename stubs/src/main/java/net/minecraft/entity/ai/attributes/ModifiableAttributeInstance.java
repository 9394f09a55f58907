// Stand-in for Minecraft's net.minecraft.entity.ai.attributes.ModifiableAttributeInstance (not the game): a base value, clamped on read.
package net.minecraft.entity.ai.attributes;

public class ModifiableAttributeInstance implements IAttributeInstance {
	private final IAttribute attribute;
	private double baseValue;

	public ModifiableAttributeInstance(IAttribute attribute) {
		this.attribute = attribute;
		this.baseValue = attribute.func_111110_b();
	}

	public IAttribute func_111123_a() { return attribute; }

	public double func_111125_b() { return baseValue; }

	public void func_111128_a(double baseValue) { this.baseValue = baseValue; }

	/**
	 * No modifiers here; the game applies all three modifier operations before clamping.
	 */
	public double func_111126_e() { return attribute.func_111109_a(baseValue); }
}
