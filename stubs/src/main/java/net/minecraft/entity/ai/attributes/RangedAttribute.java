// Stand-in for Minecraft's net.minecraft.entity.ai.attributes.RangedAttribute (not the game): an attribute clamped to [min, max].
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute {
	private final String name;
	private final double defaultValue;
	private final double minimumValue;
	private final double field_111118_b;

	/**
	 * Unlike Minecraft, which throws when the minimum exceeds the maximum or the default lies
	 * outside them, this stub accepts any bounds.
	 */
	public RangedAttribute(String name, double defaultValue, double minimumValue, double maximumValue) {
		this.name = name;
		this.defaultValue = defaultValue;
		this.minimumValue = minimumValue;
		this.field_111118_b = maximumValue;
	}

	public String func_111108_a() { return name; }

	public double func_111110_b() { return defaultValue; }

	public double func_111109_a(double value) {
		return Math.max(minimumValue, Math.min(field_111118_b, value));
	}
}
