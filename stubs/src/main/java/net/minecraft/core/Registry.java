// Stand-in for Minecraft 1.20.6 Registry.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
	public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
	public static <T> T register(Registry<? super T> registry, String name, T value) { return register(registry, new ResourceLocation(name), value); }

	public static <V, T extends V> T register(Registry<V> registry, ResourceLocation name, T value) {
		// Replaces an already registered name silently, where Minecraft throws on a duplicate key
		// or on a frozen registry.
		registry.byLocation.put(name, value);
		registry.byValue.put(value, name);
		return value;
	}

	public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation name, T value) {
		return new Holder.Reference<>(ResourceKey.create(registry.key, name), register(registry, name, value));
	}

	public ResourceKey<? extends Registry<T>> key() { return key; }
	public T get(ResourceLocation name) { return byLocation.get(name); }
	public ResourceLocation getKey(T value) { return byValue.get(value); }
	public int getId(T value) { return new ArrayList<>(byLocation.values()).indexOf(value); }
	public Optional<T> getOptional(ResourceLocation name) { return Optional.ofNullable(byLocation.get(name)); }
	public boolean containsKey(ResourceLocation name) { return byLocation.containsKey(name); }
	public Set<ResourceLocation> keySet() { return byLocation.keySet(); }
	public Iterator<T> iterator() { return byLocation.values().iterator(); }

	public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
		Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();
		byLocation.forEach((name, value) -> entries.put(ResourceKey.create(key, name), value));
		return entries.entrySet();
	}
}
