// Stand-in for Minecraft 1.20.6 PathPackResources: a pack read from a folder (root/<assets|data>/<namespace>/<path>).
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;

public class PathPackResources implements PackResources {
	private final PackLocationInfo location;
	private final Path root;

	public PathPackResources(PackLocationInfo location, Path root) {
		this.location = location;
		this.root = root;
	}

	/**
	 * The path is resolved as given; Minecraft's splits it into segments and returns null when one
	 * fails its path checks.
	 */
	public IoSupplier<InputStream> getResource(PackType type, ResourceLocation location) { return supplier(root.resolve(type.getDirectory() + "/" + location.getNamespace() + "/" + location.getPath())); }
	private static IoSupplier<InputStream> supplier(Path file) { return Files.isRegularFile(file) ? IoSupplier.create(file) : null; }
	public PackLocationInfo location() { return location; }
	public void close() {}

	public Set<String> getNamespaces(PackType type) {
		try (Stream<Path> folders = Files.list(root.resolve(type.getDirectory()))) {
			return folders.filter(Files::isDirectory).map(folder -> folder.getFileName().toString()).filter(ResourceLocation::isValidNamespace).collect(Collectors.toSet());
		} catch (IOException e) {
			return Set.of();
		}
	}
}
