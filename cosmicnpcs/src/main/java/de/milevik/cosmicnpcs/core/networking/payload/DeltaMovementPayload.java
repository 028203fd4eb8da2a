/*
 * Network payload of three doubles registered under the cosmicnpcs:delta_movement type. Its codec
 * writes and reads deltaX, deltaY and deltaZ in that order, and rebuilds the record through the
 * canonical constructor.
 */
package de.milevik.cosmicnpcs.core.networking.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record DeltaMovementPayload(double deltaX, double deltaY, double deltaZ) implements CustomPacketPayload {
	
	public static final CustomPacketPayload.Type<DeltaMovementPayload> TYPE = new CustomPacketPayload.Type(new ResourceLocation("cosmicnpcs", "delta_movement"));
	
	/**
	 * The order of codec pairs is the wire format, three 8-byte doubles x, y, z; sender and
	 * receiver must use the same order or values land in the wrong axis.
	 */
	public static final StreamCodec<ByteBuf, DeltaMovementPayload> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.DOUBLE,
			DeltaMovementPayload::deltaX,
			ByteBufCodecs.DOUBLE,
			DeltaMovementPayload::deltaY,
			ByteBufCodecs.DOUBLE, 
			DeltaMovementPayload::deltaZ, 
			DeltaMovementPayload::new);
	
	@Override
	public CustomPacketPayload.Type<DeltaMovementPayload> type() {
		return TYPE;
	}
	
}
