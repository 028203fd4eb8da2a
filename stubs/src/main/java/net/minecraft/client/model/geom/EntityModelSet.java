// Stand-in for Minecraft 1.20.6 EntityModelSet: bakes model layers (no geometry).
package net.minecraft.client.model.geom;

public class EntityModelSet {
	public ModelPart bakeLayer(ModelLayerLocation layer) { return new ModelPart(); }
}
