// Stand-in for Minecraft 1.20.6 PackResources.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;

/**
 * Fewer methods than Minecraft's: there are no root-resource, listing or metadata-section lookups.
 */
public interface PackResources extends AutoCloseable {
	IoSupplier<InputStream> getResource(PackType type, ResourceLocation location);
	Set<String> getNamespaces(PackType type);
	PackLocationInfo location();
	default String packId() { return location().id(); }
	void close();
}
