// Stand-in for Minecraft 1.20.6 Resource.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.server.packs.PackResources;

public class Resource {
	private final IoSupplier<ResourceMetadata> metadataSupplier;

	/**
	 * Only the metadata supplier is kept, with no open() or source(), unlike Minecraft's Resource.
	 */
	public Resource(PackResources source, IoSupplier<InputStream> streamSupplier, IoSupplier<ResourceMetadata> metadataSupplier) {
		this.metadataSupplier = metadataSupplier;
	}

	public ResourceMetadata metadata() throws IOException { return metadataSupplier.get(); }
}
