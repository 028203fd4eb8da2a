// Stand-in for Minecraft 1.20.6 ResourceLocation.
package net.minecraft.resources;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.ResourceLocationException;
import net.minecraft.network.chat.Component;

public class ResourceLocation implements Comparable<ResourceLocation> {
	public static final SimpleCommandExceptionType ERROR_INVALID = new SimpleCommandExceptionType(Component.translatable("argument.id.invalid"));
	public static final String DEFAULT_NAMESPACE = "minecraft";
	private final String namespace;
	private final String path;

	public ResourceLocation(String namespace, String path) {
		if (!isValidNamespace(namespace) || !isValidPath(path)) {
			// One message covers both checks here; Minecraft reports a bad namespace and a bad
			// path with separate messages.
			throw new ResourceLocationException("Non [a-z0-9_.-] character in namespace or [a-z0-9/._-] in path of location: " + namespace + ":" + path);
		}
		this.namespace = namespace;
		this.path = path;
	}

	public ResourceLocation(String location) {
		this(location.indexOf(':') < 1 ? DEFAULT_NAMESPACE : location.substring(0, location.indexOf(':')), location.substring(location.indexOf(':') + 1));
	}

	public static ResourceLocation tryParse(String location) {
		try {
			return new ResourceLocation(location);
		} catch (ResourceLocationException e) {
			return null;
		}
	}

	public static ResourceLocation read(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		while (reader.canRead() && isAllowedInResourceLocation(reader.peek())) reader.skip();
		try {
			return new ResourceLocation(reader.getString().substring(start, reader.getCursor()));
		} catch (ResourceLocationException e) {
			reader.setCursor(start);
			throw ERROR_INVALID.createWithContext(reader);
		}
	}

	public static boolean isAllowedInResourceLocation(char c) {
		return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c == '_' || c == ':' || c == '/' || c == '.' || c == '-';
	}

	public static boolean isValidPath(String path) { return path.chars().allMatch(c -> c != ':' && isAllowedInResourceLocation((char) c)); }
	public static boolean isValidNamespace(String namespace) { return namespace.chars().allMatch(c -> c != ':' && c != '/' && isAllowedInResourceLocation((char) c)); }
	public String getNamespace() { return namespace; }
	public String getPath() { return path; }
	public String toString() { return namespace + ":" + path; }
	public boolean equals(Object other) { return other instanceof ResourceLocation location && namespace.equals(location.namespace) && path.equals(location.path); }
	public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

	public int compareTo(ResourceLocation other) {
		int result = path.compareTo(other.path);
		return result != 0 ? result : namespace.compareTo(other.namespace);
	}
}
