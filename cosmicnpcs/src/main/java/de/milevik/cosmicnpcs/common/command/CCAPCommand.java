/*
 * Registers an operator-only /ccap generate-json command that turns a recording file into a
 * pretty-printed JSON summary stored next to it. The handler checks that the file exists and has
 * PlayTickThread read it with Integer.MAX_VALUE as the read limit. Type 1 actions become chat
 * messages and type 14 actions become commands, the tick count becomes the duration, and Gson
 * writes the result. Failures are reported to the command source and return 1, success returns 0.
 */
package de.milevik.cosmicnpcs.common.command;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import de.milevik.cosmicnpcs.common.command.argument.SuggestionProviders;
import de.milevik.cosmicnpcs.core.CCAPJson;
import de.milevik.cosmicnpcs.core.npcsystem.NPCAction;
import de.milevik.cosmicnpcs.core.npcsystem.PlayTickThread;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class CCAPCommand {
	   
	public CCAPCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
		// Permission level 2 limits the command to operators and command blocks.
		dispatcher.register(Commands.literal("ccap").requires(sender -> {
	    	   return sender.hasPermission(2);
	        }).then(Commands.literal("generate-json")
	        		.then(Commands.argument("rec-file", StringArgumentType.string()).suggests(SuggestionProviders.REC_FILES)
	        				.executes(command -> this.generateJson(command)))));
	}
	  
	public int generateJson(CommandContext<CommandSourceStack> context) {
	    Gson gson = new GsonBuilder().setPrettyPrinting().create();
	    String fileName = StringArgumentType.getString(context, "rec-file");
	    File file = PlayTickThread.getRecFile(context.getSource().getLevel(), fileName);
	    if (!file.exists()) {
	      context.getSource().sendFailure(Component.literal("Can't find " + fileName + ".ccap file!"));
	      return 1;
	    } 
	    // The output path is the recording's path with .json appended, and newBufferedWriter
	    // truncates an existing file there, so running the command again overwrites the earlier
	    // JSON.
	    String filePath = file.getPath().concat(".json");
	    try (Writer writer = Files.newBufferedWriter(Paths.get(filePath))) {
	    	CCAPJson ccapJson = new CCAPJson();
	      	PlayTickThread player = new PlayTickThread(context.getSource().getLevel(), StringArgumentType.getString(context, "rec-file"));
		      
	      	// Integer.MAX_VALUE as the limit lets the whole recording be read in one call; the
	      	// input is closed right after because only the collected actions and the tick count
	      	// are used below.
	      	player.readRecFile(Integer.MAX_VALUE);
	      	player.in.close();
	      	for(NPCAction action : player.ccapData.actionList) {
	      		// Actions of any type other than 1 or 14 are left out of the JSON.
	      		if(action.type == 1) {
	      			ccapJson.chatMessages.add(ccapJson.new Message(action.timeStamp, action.message));
	      		}
	      		if(action.type == 14) {
	      			ccapJson.commands.add(ccapJson.new Message(action.timeStamp, action.message));
	      		}
	      	}
	      	// ticks is narrowed to int for the JSON duration field.
	      	ccapJson.duration = (int) player.ticks;
	      	gson.toJson(ccapJson , writer);
	      	writer.close();
	    } catch (IOException | JsonIOException e) {
	      e.printStackTrace();
	      context.getSource().sendFailure(Component.literal("Can't write " + fileName + ".ccap.json file!"));
	      return 1;
	    } 
	    return 0;
	}
}
