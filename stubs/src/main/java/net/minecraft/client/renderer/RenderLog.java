// The stand-in renderer's record (no Minecraft class): the textures, models and layers used since begin().
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

public class RenderLog {
	private static final List<String> LINES = new ArrayList<>();
	public static final MultiBufferSource BUFFER = renderType -> {
		add("texture " + renderType);
		return new VertexConsumer() {};
	};

	public static void begin() { LINES.clear(); }

	public static void add(String line) { LINES.add(line); }

	public static List<String> lines() { return List.copyOf(LINES); }
}
