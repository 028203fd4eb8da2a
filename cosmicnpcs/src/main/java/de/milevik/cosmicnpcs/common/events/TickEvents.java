package de.milevik.cosmicnpcs.common.events;

import de.milevik.cosmicnpcs.CosmicNPCs;
import de.milevik.cosmicnpcs.core.npcsystem.NPCRecorder;
import de.milevik.cosmicnpcs.core.npcsystem.PlayTickThread;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Drives the replays and the recordings, one step per server tick.
 */
@EventBusSubscriber(modid = "cosmicnpcs", bus = EventBusSubscriber.Bus.GAME)
public class TickEvents {
	public static List<PlayTickThread> playTickThreads = new ArrayList<>();

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		// Copies are iterated, because a replayed command can start a replay or stop a recording
		// while they run.
		for (PlayTickThread playTickThread : new ArrayList<>(playTickThreads)) {
			playTickThread.tick();
		}
		// A thread is dropped only after the tick that handled its end.
		playTickThreads.removeIf(playTickThread -> playTickThread.ccapData.hasEnded);

		for (NPCRecorder recorder : new ArrayList<>(CosmicNPCs.instance.recordThreads.values())) {
			recorder.recordThread.tick();
		}
	}
}
