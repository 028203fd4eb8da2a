/*
 * Registers the NPC entity type as cosmicnpcs:cosmic_npc and provides two event handlers, one
 * binding its renderer on the client and one supplying its attribute set. Both call
 * COSMIC_NPC.get(), so they work only after the deferred entry has been registered.
 */
package de.milevik.cosmicnpcs.core.init;

import de.milevik.cosmicnpcs.client.renderer.entity.CosmicNPCRenderer;
import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EntityTypesInit {
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE,
			"cosmicnpcs");

	/**
	 * CREATURE category with a hitbox 0.6 blocks wide and 1.8 blocks tall.
	 */
	public static final Supplier<EntityType<CosmicNPCEntity>> COSMIC_NPC = ENTITY_TYPES.register("cosmic_npc",
			() -> EntityType.Builder.of(CosmicNPCEntity::new, MobCategory.CREATURE).sized(0.6F, 1.8F)
					.build(new ResourceLocation("cosmicnpcs", "cosmic_npc").toString()));

	@OnlyIn(Dist.CLIENT)
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(COSMIC_NPC.get(), CosmicNPCRenderer::new);
	}

	/**
	 * Living entity types need an attribute set registered for them, which this takes from
	 * CosmicNPCEntity.registerAttributes().
	 */
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		event.put(COSMIC_NPC.get(), CosmicNPCEntity.registerAttributes().build());
	}
}
