// Stand-in for Minecraft 1.20.6 Attribute.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.util.Mth;

public class Attribute {
	private final double defaultValue, minValue, maxValue;

	protected Attribute(double defaultValue, double minValue, double maxValue) {
		this.defaultValue = defaultValue;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public double getDefaultValue() { return defaultValue; }

	/**
	 * This stub clamps the value and turns NaN into the minimum, as Minecraft's RangedAttribute
	 * does, while the base Attribute there returns the value unchanged.
	 */
	public double sanitizeValue(double value) { return Double.isNaN(value) ? minValue : Mth.clamp(value, minValue, maxValue); }
}
