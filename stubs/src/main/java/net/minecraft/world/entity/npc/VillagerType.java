// Stand-in for Minecraft 1.20.6 VillagerType.
package net.minecraft.world.entity.npc;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Minecraft's class also maps biomes to these types; no such map exists here.
 */
public final class VillagerType {
	public static final VillagerType DESERT = register("desert");
	public static final VillagerType JUNGLE = register("jungle");
	public static final VillagerType PLAINS = register("plains");
	public static final VillagerType SAVANNA = register("savanna");
	public static final VillagerType SNOW = register("snow");
	public static final VillagerType SWAMP = register("swamp");
	public static final VillagerType TAIGA = register("taiga");
	private final String name;

	private VillagerType(String name) {
		this.name = name;
	}

	private static VillagerType register(String name) {
		return Registry.register(BuiltInRegistries.VILLAGER_TYPE, name, new VillagerType(name));
	}

	@Override
	public String toString() { return name; }
}
