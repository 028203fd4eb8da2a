/*
 * Declares the mod's single entity type through a DeferredRegister and provides two setup hooks
 * that use it: one binds the client renderer and the other installs the entity's attribute map.
 * Both hooks call COSMIC_NPC.get(), so they only work after the registry has filled that entry,
 * since a RegistryObject with no value throws when read.
 */
package de.milevik.cosmicnpcs.core.init;

import de.milevik.cosmicnpcs.client.renderer.entity.CosmicNPCRenderer;
import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityTypesInit {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES
            = DeferredRegister.create(ForgeRegistries.ENTITIES, "cosmicnpcs");

    /**
     * The supplier builds the type lazily from CosmicNPCEntity::new with the CREATURE
     * classification. Its last builder call receives the string form of the cosmicnpcs:cosmic_npc
     * resource location.
     */
    public static final RegistryObject<EntityType<?>> COSMIC_NPC = ENTITY_TYPES.register(
            "cosmic_npc",
            () -> EntityType.Builder.<CosmicNPCEntity>func_220322_a(CosmicNPCEntity::new, EntityClassification.CREATURE)
                    .func_220321_a(0.6f,1.8f)
                    .func_206830_a(new ResourceLocation("cosmicnpcs", "cosmic_npc").toString())
    );

    @OnlyIn(Dist.CLIENT)
    public static void registerEntityRenderers() {
        // The raw EntityType cast is needed because COSMIC_NPC is typed as EntityType<?>, which
        // does not match the generic type the renderer factory expects.
        RenderingRegistry.registerEntityRenderingHandler((EntityType) COSMIC_NPC.get(), CosmicNPCRenderer::new);
    }

    public static void registerAttributes() {
        // func_233813_a_ turns the builder from CosmicNPCEntity.registerAttributes into the
        // attribute map stored for this type.
        GlobalEntityTypeAttributes.put((EntityType) COSMIC_NPC.get(), CosmicNPCEntity.registerAttributes().func_233813_a_());
    }
}
