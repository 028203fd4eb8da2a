// Stand-in for Minecraft 1.20.6 EntityRenderers: the renderer provider of each entity type.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import software.bernie.example.GeoExampleEntity;

public class EntityRenderers {
	private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

	public static <T extends Entity> void register(EntityType<? extends T> entityType, EntityRendererProvider<T> provider) { PROVIDERS.put(entityType, provider); }

	public static Map<EntityType<?>, EntityRenderer<?>> createEntityRenderers(EntityRendererProvider.Context context) {
		Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
		// An exception from a provider passes through unwrapped; Minecraft wraps it and names the
		// entity type.
		PROVIDERS.forEach((entityType, provider) -> renderers.put(entityType, provider.create(context)));
		return renderers;
	}

	static {
		register(EntityType.CREEPER, CreeperRenderer::new);
		register(EntityType.ENDERMAN, EndermanRenderer::new);
		register(EntityType.HORSE, HorseRenderer::new);
		register(EntityType.MOOSHROOM, MushroomCowRenderer::new);
		register(EntityType.PHANTOM, PhantomRenderer::new);
		register(EntityType.SHEEP, SheepRenderer::new);
		register(EntityType.SLIME, SlimeRenderer::new);
		register(EntityType.SNOW_GOLEM, SnowGolemRenderer::new);
		register(EntityType.SPIDER, SpiderRenderer::new);
		register(EntityType.VILLAGER, VillagerRenderer::new);
		register(EntityType.WITHER, WitherBossRenderer::new);
		register(EntityType.ZOMBIE_VILLAGER, ZombieVillagerRenderer::new);
		// Not a Minecraft type; Minecraft's own list holds only its built-in types.
		register(GeoExampleEntity.TYPE, GeoExampleEntity.RENDERER);
	}
}
