// Stand-in for Minecraft 1.20.6 AttributeMap.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;

public class AttributeMap {
	private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
	private final AttributeSupplier supplier;

	public AttributeMap(AttributeSupplier supplier) {
		this.supplier = supplier;
	}

	public AttributeInstance getInstance(Holder<Attribute> attribute) {
		// This never gives null: an attribute the supplier lacks gets an instance at its base
		// value, while Minecraft returns null.
		return attributes.computeIfAbsent(attribute, key -> new AttributeInstance(key, supplier.getBaseValue(key)));
	}

	public double getValue(Holder<Attribute> attribute) { return getInstance(attribute).getValue(); }
}
