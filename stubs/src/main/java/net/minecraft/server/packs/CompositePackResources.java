// Stand-in for Minecraft 1.20.6 CompositePackResources: a pack with overlays, searched last overlay first.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;

public class CompositePackResources implements PackResources {
	private final PackResources primary;
	private final List<PackResources> stack;

	public CompositePackResources(PackResources primary, List<PackResources> overlays) {
		this.primary = primary;
		stack = new ArrayList<>(overlays);
		Collections.reverse(stack);
		stack.add(primary);
	}

	public PackLocationInfo location() { return primary.location(); }
	public void close() { stack.forEach(PackResources::close); }

	public IoSupplier<InputStream> getResource(PackType type, ResourceLocation location) {
		return stack.stream().map(pack -> pack.getResource(type, location)).filter(Objects::nonNull).findFirst().orElse(null);
	}

	public Set<String> getNamespaces(PackType type) {
		Set<String> namespaces = new HashSet<>();
		stack.forEach(pack -> namespaces.addAll(pack.getNamespaces(type)));
		return namespaces;
	}
}
