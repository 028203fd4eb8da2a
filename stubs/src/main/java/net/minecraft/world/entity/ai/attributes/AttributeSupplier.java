// Stand-in for Minecraft 1.20.6 AttributeSupplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;

public class AttributeSupplier {
	private final Map<Holder<Attribute>, Double> baseValues;

	AttributeSupplier(Map<Holder<Attribute>, Double> baseValues) {
		this.baseValues = baseValues;
	}

	public double getBaseValue(Holder<Attribute> attribute) {
		// An attribute that was not added falls back to its default here; Minecraft throws
		// IllegalArgumentException instead.
		return baseValues.getOrDefault(attribute, attribute.value().getDefaultValue());
	}

	public static Builder builder() { return new Builder(); }

	public static class Builder {
		private final Map<Holder<Attribute>, Double> baseValues = new HashMap<>();

		public Builder add(Holder<Attribute> attribute) { return add(attribute, attribute.value().getDefaultValue()); }

		public Builder add(Holder<Attribute> attribute, double value) {
			baseValues.put(attribute, value);
			return this;
		}

		public AttributeSupplier build() { return new AttributeSupplier(new HashMap<>(baseValues)); }
	}
}
