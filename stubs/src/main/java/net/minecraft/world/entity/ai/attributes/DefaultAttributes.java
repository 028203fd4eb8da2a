// Stand-in for Minecraft 1.20.6 DefaultAttributes: the launcher fills SUPPLIERS.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.*;

public class DefaultAttributes {
	/**
	 * Minecraft keeps this map private and immutable.
	 */
	public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

	public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
		return SUPPLIERS.getOrDefault(type, LivingEntity.createLivingAttributes().build());
	}
}
