// Stand-in for Minecraft 1.20.6 DefaultedRegistry: a registry answering unknown ids with its default entry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> extends Registry<T> {
	private final ResourceLocation defaultKey;

	public DefaultedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key) {
		super(key);
		this.defaultKey = new ResourceLocation(defaultKey);
	}

	public T get(ResourceLocation name) { return getOptional(name).orElseGet(() -> super.get(defaultKey)); }
	public ResourceLocation getKey(T value) { return super.getKey(value) != null ? super.getKey(value) : defaultKey; }
}
