// Stand-in for Minecraft 1.20.6 ResourceKey.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public class ResourceKey<T> {
	private final ResourceLocation registryName;
	private final ResourceLocation location;

	private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
		this.registryName = registryName;
		this.location = location;
	}

	public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) { return new ResourceKey<>(registryKey.location, location); }
	public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) { return new ResourceKey<>(new ResourceLocation("root"), location); }
	public ResourceLocation location() { return location; }
	/**
	 * Keys are equal here by their fields, but Minecraft interns keys, so equal keys there are one
	 * object.
	 */
	public boolean equals(Object other) { return other instanceof ResourceKey<?> key && registryName.equals(key.registryName) && location.equals(key.location); }
	public int hashCode() { return 31 * registryName.hashCode() + location.hashCode(); }
	public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
