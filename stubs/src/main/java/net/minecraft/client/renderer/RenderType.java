// Stand-in for Minecraft 1.20.6 RenderType: a named render type with its texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
	private final String name;
	private final ResourceLocation texture;

	private RenderType(String name, ResourceLocation texture) {
		this.name = name;
		this.texture = texture;
	}

	public static RenderType entityCutoutNoCull(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }

	public static RenderType entityTranslucent(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }

	public static RenderType itemEntityTranslucentCull(ResourceLocation texture) { return new RenderType("item_entity_translucent_cull", texture); }

	public static RenderType eyes(ResourceLocation texture) { return new RenderType("eyes", texture); }

	/**
	 * The u and v offsets are ignored; Minecraft uses them to shift the texture.
	 */
	public static RenderType energySwirl(ResourceLocation texture, float u, float v) { return new RenderType("energy_swirl", texture); }

	public static RenderType outline(ResourceLocation texture) { return new RenderType("outline", texture); }

	/**
	 * RenderLog lines read this as the texture, then the name.
	 */
	public String toString() { return texture + " " + name; }
}
