// Stand-in for a mob of another mod animated with GeckoLib (geckolib:example), drawn by a GeoEntityRenderer.
package software.bernie.example;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Implements no animation methods, since this stub GeoAnimatable is empty, whereas GeckoLib's
 * requires registerControllers and getAnimatableInstanceCache.
 */
public class GeoExampleEntity extends Mob implements GeoAnimatable {
	public static final EntityType<GeoExampleEntity> TYPE = Registry.register(BuiltInRegistries.ENTITY_TYPE, "geckolib:example", EntityType.Builder.of(GeoExampleEntity::new, MobCategory.CREATURE).build("geckolib:example"));
	public static final EntityRendererProvider<GeoExampleEntity> RENDERER = context -> new GeoEntityRenderer<>(context, new GeoModel<>() {
		public ResourceLocation getModelResource(GeoExampleEntity animatable) { return new ResourceLocation("geckolib", "geo/entity/example.geo.json"); }

		public ResourceLocation getTextureResource(GeoExampleEntity animatable) { return new ResourceLocation("geckolib", "textures/entity/example.png"); }

		public ResourceLocation getAnimationResource(GeoExampleEntity animatable) { return new ResourceLocation("geckolib", "animations/entity/example.animation.json"); }
	});

	public GeoExampleEntity(EntityType<GeoExampleEntity> type, Level level) { super(type, level); }
}
