// Stand-in for Minecraft 1.20.6 ResourceMetadata.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

public interface ResourceMetadata {
	ResourceMetadata EMPTY = fromJson(new JsonObject());
	<T> Optional<T> getSection(MetadataSectionSerializer<T> serializer);

	static ResourceMetadata fromJsonStream(InputStream stream) throws IOException {
		try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
			return fromJson(JsonParser.parseReader(reader).getAsJsonObject());
		}
	}

	private static ResourceMetadata fromJson(JsonObject json) {
		return new ResourceMetadata() {
			public <T> Optional<T> getSection(MetadataSectionSerializer<T> serializer) {
				String name = serializer.getMetadataSectionName();
				return json.has(name) ? Optional.of(serializer.fromJson(json.getAsJsonObject(name))) : Optional.empty();
			}
		};
	}
}
