// Stand-in for Minecraft 1.20.6 MetadataSectionSerializer.
package net.minecraft.server.packs.metadata;

import com.google.gson.JsonObject;

public interface MetadataSectionSerializer<T> {
	String getMetadataSectionName();

	T fromJson(JsonObject json);
}
