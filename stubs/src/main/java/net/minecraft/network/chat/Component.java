// Stand-in for Minecraft 1.20.6 Component: literal or translated text, read from JSON.
package net.minecraft.network.chat;

import com.google.gson.*;
import com.mojang.brigadier.Message;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;

public interface Component extends Message {
	String getString();
	static MutableComponent literal(String text) { return new MutableComponent(text, null); }
	static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }

	class Serializer {
		public static MutableComponent fromJson(String json, HolderLookup.Provider provider) { return json == null ? null : fromJson(JsonParser.parseString(json), provider); }

		public static MutableComponent fromJson(JsonElement json, HolderLookup.Provider provider) {
			if (json == null || json.isJsonNull()) return null;
			if (json.isJsonPrimitive()) return literal(json.getAsString());
			JsonObject object = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
			JsonArray extra = json.isJsonArray() ? json.getAsJsonArray().deepCopy() : object.getAsJsonArray("extra");
			MutableComponent component;
			// Reads only text, translate, with and extra; style keys such as color or bold are
			// dropped and other content such as keybind throws, where Minecraft reads both.
			if (json.isJsonArray() && !extra.isEmpty()) {
				component = fromJson(extra.remove(0), provider);
			} else if (object.has("text")) {
				component = literal(object.get("text").getAsString());
			} else if (object.has("translate")) {
				List<Object> args = new ArrayList<>();
				if (object.has("with")) object.getAsJsonArray("with").forEach(element -> args.add(fromJson(element, provider)));
				component = translatable(object.get("translate").getAsString(), args.toArray());
			} else {
				throw new JsonParseException("Don't know how to turn " + json + " into a Component");
			}
			if (extra != null) extra.forEach(element -> component.append(fromJson(element, provider)));
			return component;
		}
	}
}
