// Stand-in for Minecraft 1.20.6 ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

/**
 * Only DOUBLE is defined here; Minecraft's ByteBufCodecs has many more.
 */
public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Double> DOUBLE = new StreamCodec<>() {
		public Double decode(ByteBuf buffer) { return buffer.readDouble(); }
		public void encode(ByteBuf buffer, Double value) { buffer.writeDouble(value); }
	};
}
