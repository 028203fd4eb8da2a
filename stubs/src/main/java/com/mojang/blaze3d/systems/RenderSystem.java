// Stand-in for blaze3d 1.20.6 RenderSystem: render state switches, which draw nothing here.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
	public static void setShaderTexture(int unit, ResourceLocation texture) {
	}

	public static void enableBlend() {
	}

	public static void enableDepthTest() {
	}
}
