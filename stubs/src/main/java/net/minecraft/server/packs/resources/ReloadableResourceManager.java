// Stand-in for Minecraft 1.20.6 ReloadableResourceManager: the loaded packs (newest searched first) and the reload listeners.
package net.minecraft.server.packs.resources;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

public class ReloadableResourceManager implements ResourceManager, AutoCloseable {
	private final PackType type;
	private final List<ResourceManagerReloadListener> listeners = new ArrayList<>();
	private List<PackResources> packs = List.of();
	public ReloadableResourceManager(PackType type) { this.type = type; }
	public void registerReloadListener(ResourceManagerReloadListener listener) { listeners.add(listener); }
	public void close() { packs.forEach(PackResources::close); }

	/**
	 * Runs each listener right away on the calling thread, unlike Minecraft's reload, which is
	 * asynchronous.
	 */
	public void reload(List<PackResources> packs) {
		this.packs = List.copyOf(packs);
		listeners.forEach(listener -> listener.onResourceManagerReload(this));
	}

	public Optional<Resource> getResource(ResourceLocation location) {
		for (int i = packs.size() - 1; i >= 0; i--) {
			PackResources pack = packs.get(i);
			IoSupplier<InputStream> stream = pack.getNamespaces(type).contains(location.getNamespace()) ? pack.getResource(type, location) : null;
			if (stream != null) {
				return Optional.of(new Resource(pack, stream, () -> {
					IoSupplier<InputStream> metadata = pack.getResource(type, new ResourceLocation(location.getNamespace(), location.getPath() + ".mcmeta"));
					return metadata == null ? ResourceMetadata.EMPTY : ResourceMetadata.fromJsonStream(metadata.get());
				}));
			}
		}
		return Optional.empty();
	}
}
