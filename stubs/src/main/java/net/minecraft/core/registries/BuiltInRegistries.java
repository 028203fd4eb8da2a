// Stand-in for Minecraft 1.20.6 BuiltInRegistries: the game's registries; the owning classes register their entries.
package net.minecraft.core.registries;

import net.minecraft.commands.synchronization.ArgumentTypeInfo;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
	public static final Registry<Registry<?>> REGISTRY = new Registry<>(ResourceKey.createRegistryKey(new ResourceLocation("root")));
	public static final Registry<Attribute> ATTRIBUTE = add(new Registry<>(Registries.ATTRIBUTE));
	public static final DefaultedRegistry<Block> BLOCK = add(new DefaultedRegistry<>("air", Registries.BLOCK));
	public static final Registry<ArgumentTypeInfo<?, ?>> COMMAND_ARGUMENT_TYPE = add(new Registry<>(Registries.COMMAND_ARGUMENT_TYPE));
	public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = add(new DefaultedRegistry<>("pig", Registries.ENTITY_TYPE));
	public static final DefaultedRegistry<Item> ITEM = add(new DefaultedRegistry<>("air", Registries.ITEM));
	public static final DefaultedRegistry<VillagerProfession> VILLAGER_PROFESSION = add(new DefaultedRegistry<>("none", Registries.VILLAGER_PROFESSION));
	public static final DefaultedRegistry<VillagerType> VILLAGER_TYPE = add(new DefaultedRegistry<>("plains", Registries.VILLAGER_TYPE));
	/**
	 * No registry here is frozen after startup as Minecraft's are, so registering works at any
	 * time.
	 */
	private static <R extends Registry<?>> R add(R registry) { return Registry.register(REGISTRY, registry.key().location(), registry); }
}
