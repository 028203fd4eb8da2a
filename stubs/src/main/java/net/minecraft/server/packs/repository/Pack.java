// Stand-in for Minecraft 1.20.6 Pack.
package net.minecraft.server.packs.repository;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.world.flag.FeatureFlagSet;

public class Pack {
	private final PackLocationInfo location;
	private final ResourcesSupplier resources;
	private final Metadata metadata;

	/**
	 * selectionConfig is dropped here; Minecraft's Pack keeps it for its required and position
	 * queries.
	 */
	public Pack(PackLocationInfo location, ResourcesSupplier resources, Metadata metadata, PackSelectionConfig selectionConfig) {
		this.location = location;
		this.resources = resources;
		this.metadata = metadata;
	}

	public String getId() { return location.id(); }
	public PackResources open() { return resources.openFull(location, metadata); }

	public interface ResourcesSupplier {
		PackResources openPrimary(PackLocationInfo location);
		PackResources openFull(PackLocationInfo location, Metadata metadata);
	}

	public record Metadata(Component description, PackCompatibility compatibility, FeatureFlagSet requestedFeatures, List<String> overlays, boolean isHidden) {
	}

	public enum Position {
		TOP
	}
}
