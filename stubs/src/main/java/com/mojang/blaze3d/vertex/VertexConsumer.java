// Stand-in for Minecraft 1.20.6 VertexConsumer: where a model's vertices go.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
