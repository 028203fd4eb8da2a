/*
 * Starts and stops recording of the calling player through one chat command. start builds an
 * NPCRecorder, gives it a RecordThread for that player and stores it in
 * CosmicNPCs.instance.recordThreads under the player. stop takes that entry out and closes its
 * thread. The map is the shared state: an entry means the player is recording, so a second start
 * is refused until stop removes it.
 */
package de.milevik.cosmicnpcs.common.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import de.milevik.cosmicnpcs.CosmicNPCs;
import de.milevik.cosmicnpcs.core.npcsystem.NPCRecorder;
import de.milevik.cosmicnpcs.core.npcsystem.RecordThread;

import java.io.IOException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class NPCRecordCommand {
	
	/**
	 * Builds /npc-record <file> and /npc-record stop for CommandInit to register. Only players
	 * with permission level 2 or higher can run it, and each records only themselves.
	 */
	public static LiteralArgumentBuilder<CommandSourceStack> register() {
		return Commands.literal("npc-record").requires(sender -> {
	    	   return sender.hasPermission(2);
	        })
	    	  .then(Commands.literal("stop").executes(command -> stop(command)))
	    	  .then(Commands.argument("file", StringArgumentType.string()).executes(command -> start(command)));
	}
	
	/**
	 * Returns 1 on success and 0 on any refusal. getPlayerOrException throws for a source that is
	 * not a player, so only players can start a recording.
	 */
	private static int start(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		ServerPlayer player = context.getSource().getPlayerOrException();
		String fileName = StringArgumentType.getString(context, "file");
		// Checked before any RecordThread is built, so a refused start never creates a second
		// thread for the same player.
		if (CosmicNPCs.instance.recordThreads.get(player) != null) {
			context.getSource().sendFailure(Component.literal("You are already recording!"));
			return 0;
		}
		NPCRecorder recorder = new NPCRecorder();
		recorder.fileName = fileName;
		try {
			// If the constructor throws, the recorder is never put in the map, so the player is
			// not counted as recording and can try again.
			recorder.recordThread = new RecordThread(player, recorder);
		} catch (IOException e) {
			e.printStackTrace();
			context.getSource().sendFailure(Component.literal("Can't create " + fileName + ".ccap file!"));
			return 0;
		}
		// From now on TickEvents writes one record of the player each tick.
		CosmicNPCs.instance.recordThreads.put(player, recorder);
		context.getSource().sendSuccess(() -> Component.literal("Started recording " + fileName + ".ccap"), false);
		return 1;
	}
	
	private static int stop(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		// remove reads and clears the entry in one step, so a repeated stop finds null and fails.
		NPCRecorder recorder = CosmicNPCs.instance.recordThreads.remove(context.getSource().getPlayerOrException());
		if (recorder == null) {
			context.getSource().sendFailure(Component.literal("You are not recording!"));
			return 0;
		}
		// The entry is already out of the map when its thread is closed.
		recorder.recordThread.close();
		context.getSource().sendSuccess(() -> Component.literal("Stopped recording " + recorder.fileName + ".ccap"), false);
		return 1;
	}
}
