// Stand-in for Minecraft 1.20.6 ResourceManager.
package net.minecraft.server.packs.resources;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/**
 * Only getResource exists here; Minecraft's also lists resources and namespaces.
 */
public interface ResourceManager {
	Optional<Resource> getResource(ResourceLocation location);
}
