// Stand-in for Minecraft 1.20.6 ModelLayers: the model layer ids in use.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
	public static final ModelLayerLocation CREEPER_ARMOR = register("creeper", "armor");
	public static final ModelLayerLocation HORSE_ARMOR = register("horse_armor", "main");
	public static final ModelLayerLocation PLAYER = register("player", "main");
	public static final ModelLayerLocation PLAYER_INNER_ARMOR = register("player", "inner_armor");
	public static final ModelLayerLocation PLAYER_OUTER_ARMOR = register("player", "outer_armor");
	public static final ModelLayerLocation PLAYER_SLIM = register("player_slim", "main");
	public static final ModelLayerLocation PLAYER_SLIM_INNER_ARMOR = register("player_slim", "inner_armor");
	public static final ModelLayerLocation PLAYER_SLIM_OUTER_ARMOR = register("player_slim", "outer_armor");
	public static final ModelLayerLocation SHEEP_FUR = register("sheep", "fur");
	public static final ModelLayerLocation SLIME_OUTER = register("slime", "outer");
	public static final ModelLayerLocation WITHER_ARMOR = register("wither", "armor");

	/**
	 * Records nothing more; Minecraft also adds each layer to a set of all layers and throws on a
	 * duplicate.
	 */
	private static ModelLayerLocation register(String path, String layer) { return new ModelLayerLocation(new ResourceLocation(path), layer); }
}
