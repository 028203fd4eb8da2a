// Stand-in for Minecraft 1.20.6 EntityRendererProvider: builds a renderer from the context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T> create(Context context);

	class Context {
		private final EntityRenderDispatcher entityRenderDispatcher;
		private final EntityModelSet modelSet = new EntityModelSet();

		public Context(EntityRenderDispatcher entityRenderDispatcher) { this.entityRenderDispatcher = entityRenderDispatcher; }

		public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

		/**
		 * A new renderer on each call, where Minecraft's context hands back the one it was built
		 * with.
		 */
		public ItemInHandRenderer getItemInHandRenderer() { return new ItemInHandRenderer(); }

		/**
		 * Likewise new on each call.
		 */
		public ModelManager getModelManager() { return new ModelManager(); }

		public EntityModelSet getModelSet() { return modelSet; }

		public ModelPart bakeLayer(ModelLayerLocation layer) { return modelSet.bakeLayer(layer); }

		public Font getFont() { return Minecraft.getInstance().font; }
	}
}
