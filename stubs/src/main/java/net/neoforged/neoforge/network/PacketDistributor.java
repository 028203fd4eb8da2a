// Stand-in for NeoForge 20.6 PacketDistributor: sends a payload from the client to the integrated server.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
	/**
	 * Ignores extra payloads and round-trips the first through its codec in memory, not over a
	 * connection like NeoForge.
	 */
	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		Minecraft minecraft = Minecraft.getInstance();
		ServerPlayer player = minecraft.getSingleplayerServer().getPlayerList().getPlayerByName(minecraft.player.getGameProfile().getName());
		send(PayloadRegistrar.SERVERBOUND.get(payload.type()), payload, player);
	}

	private static <T extends CustomPacketPayload> void send(PayloadRegistrar.Registration<T> registration, CustomPacketPayload payload, ServerPlayer player) {
		ByteBuf buffer = Unpooled.buffer();
		registration.codec().encode(buffer, (T) payload);
		T received = registration.codec().decode(buffer);
		registration.handler().handle(received, new IPayloadContext() {
			@Override
			public Player player() {
				return player;
			}

			@Override
			public CompletableFuture<Void> enqueueWork(Runnable task) {
				// Runs now, not queued like NeoForge does.
				try {
					task.run();
					return CompletableFuture.completedFuture(null);
				} catch (RuntimeException e) {
					return CompletableFuture.failedFuture(e);
				}
			}
		});
	}
}
