// Stand-in for Minecraft 1.20.6 VillagerMetaDataSection: a villager texture's hat kind.
package net.minecraft.client.resources.metadata.animation;

import com.google.gson.JsonObject;

import java.util.Locale;

import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

public class VillagerMetaDataSection {
	public static final MetadataSectionSerializer<VillagerMetaDataSection> SERIALIZER = new MetadataSectionSerializer<>() {
		public String getMetadataSectionName() { return "villager"; }

		public VillagerMetaDataSection fromJson(JsonObject json) {
			// Unknown hat names throw here, but Minecraft reads them as NONE.
			return new VillagerMetaDataSection(json.has("hat") ? Hat.valueOf(json.get("hat").getAsString().toUpperCase(Locale.ROOT)) : Hat.NONE);
		}
	};
	private final Hat hat;

	public VillagerMetaDataSection(Hat hat) { this.hat = hat; }

	public Hat getHat() { return hat; }

	public enum Hat {
		NONE, PARTIAL, FULL
	}
}
