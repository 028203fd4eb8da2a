/*
 * Registers operator-only /modify-npc subcommands that change an existing NPC's settings, replay
 * data, saved NBT, name, texture or model. Each handler resolves the target entity, acts only when
 * it is a CosmicNPCEntity, and then calls sendFeedback. sendFeedback reports success for NPCs and
 * for players with an entry in CosmicNPCs.instance.recordThreads, and failure for anything else.
 * The settings and NBT paths merge the given compound into the current data and then re-derive the
 * name tag, invulnerability and health through updateNPCSettings.
 */
package de.milevik.cosmicnpcs.common.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import de.milevik.cosmicnpcs.CosmicNPCs;
import de.milevik.cosmicnpcs.common.command.argument.CComponentArgument;
import de.milevik.cosmicnpcs.common.command.argument.CEntityArgument;
import de.milevik.cosmicnpcs.common.command.argument.CEntitySummonArgument;
import de.milevik.cosmicnpcs.common.command.argument.SuggestionProviders;
import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.CompoundTagArgument;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class NPCModifyCommand {
	   
	public NPCModifyCommand(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext commandBuildContext) {
		dispatcher.register(Commands.literal("modify-npc").requires(sender -> {
	    	   return sender.hasPermission(2);
	        })
	    	  .then(Commands.argument("entity", CEntityArgument.entity())
	    		   .then(Commands.literal("settings").then(
	    				   Commands.argument("settings", CompoundTagArgument.compoundTag()).executes(command -> 
	    				   modifySetting(command)))
	    		   ).then(Commands.literal("data").then(
					   Commands.argument("replay-data", CompoundTagArgument.compoundTag()).executes(command -> 
					   modifyReplayData(command)))
				   ).then(Commands.literal("nbt").then(
					   Commands.argument("nbt", CompoundTagArgument.compoundTag()).executes(command -> 
					   modifyNBT(command)))
				   ).then(Commands.literal("name").then(
						   Commands.argument("name", CComponentArgument.textComponent(commandBuildContext)).executes(command ->
						   modifyName(command)))
				   ).then(Commands.literal("texture").then(
						   Commands.argument("texture", StringArgumentType.word()).suggests(SuggestionProviders.TEXTURE_FILES)
						   .executes(command -> modifyTexture(command)))
				   ).then(Commands.literal("model").then(
						   Commands.argument("model", CEntitySummonArgument.entitySummon()).suggests(SuggestionProviders.NPC_MODELS)
						   .executes(command -> modifyModel(command)))                
	    		   )));      
	}
	  
	public int modifyName(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		Entity entity = EntityArgument.getEntity(context, "entity");
		Component name = CComponentArgument.getComponent(context, "name");
		if(entity != null) {
			if (entity instanceof CosmicNPCEntity npc) {
				npc.setNPCName(name);
				// The shown name is refreshed only when a custom name is already set, so an NPC
				// whose name tag is turned off (custom name null) stays without one.
				if(npc.hasCustomName()) {
					npc.setCustomName(npc.getNPCName());
				}
			}
		}
		sendFeedback(context);
	    return 0;
	}
	
	public int modifyTexture(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		Entity entity = EntityArgument.getEntity(context, "entity");
		String texture = StringArgumentType.getString(context, "texture");
		if(entity != null) {
			if (entity instanceof CosmicNPCEntity npc) {
				npc.setTextureName(texture);
			}
		}
		sendFeedback(context);
	    return 0;
	}
	
	public int modifyModel(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		Entity entity = EntityArgument.getEntity(context, "entity");
		ResourceLocation model = CEntitySummonArgument.getEntityId(context, "model");
		if(entity != null) {
			if (entity instanceof CosmicNPCEntity npc) {
				npc.setModel(model);
			}
		}
		sendFeedback(context);
	    return 0;
	} 
	
	public int modifySetting(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		Entity entity = EntityArgument.getEntity(context, "entity");
		CompoundTag newSettings = CompoundTagArgument.getCompoundTag(context, "settings");
		if(entity != null) {
			if (entity instanceof CosmicNPCEntity npc) {
				CompoundTag oldSettings = npc.getSettings();
				// merge writes the given keys into the current tag, so keys not named in the
				// command keep their values; e.g. {Loop:1b,Health:20.0d} merged with
				// {Health:40.0d} gives {Loop:1b,Health:40.0d}.
				oldSettings = oldSettings.merge(newSettings);
				
				// The empty tag goes in first, so the merged tag is set over a value that differs
				// from it rather than over the tag it was merged into.
				npc.setSettings(new CompoundTag());
				npc.setSettings(oldSettings);
				// The name tag, invulnerability and max health are applied from the merged
				// settings here; storing the tag alone does not change them.
				updateNPCSettings(npc);
			}
		}
		sendFeedback(context);
	    return 0;
	}
	
	public int modifyReplayData(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		Entity entity = EntityArgument.getEntity(context, "entity");
		CompoundTag newData = CompoundTagArgument.getCompoundTag(context, "replay-data");
		if(entity != null) {
			if (entity instanceof CosmicNPCEntity npc) {
				CompoundTag oldData = npc.getReplayData();
				oldData = oldData.merge(newData);
				npc.setReplayData(new CompoundTag());
				// Replay data gets the same empty-tag reset as settings, but nothing is re-derived
				// afterwards.
				npc.setReplayData(oldData.merge(newData));
			}
		}
		sendFeedback(context);
	    return 0;
	}
	
	public int modifyNBT(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		Entity entity = EntityArgument.getEntity(context, "entity");
		CompoundTag newNbt = CompoundTagArgument.getCompoundTag(context, "nbt");
		if(entity != null) {
			if (entity instanceof CosmicNPCEntity npc) {
				CompoundTag oldNbt = new CompoundTag();
				// A fresh tag is filled with the NPC's current saved fields, so a partial NBT
				// argument only overrides the keys it names.
				npc.addAdditionalSaveData(oldNbt);
				oldNbt = oldNbt.merge(newNbt);
				
				// The empty read comes before the merged one, in the same order as the settings
				// and replay-data resets.
				npc.readAdditionalSaveData(new CompoundTag());
				npc.readAdditionalSaveData(oldNbt);
				// The merged NBT can carry new settings, so the values derived from them are
				// applied again.
				updateNPCSettings(npc);
			}
		}
		sendFeedback(context);
	    return 0;
	}
	
	private void sendFeedback(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		Entity entity = EntityArgument.getEntity(context, "entity");
		// Handlers have already run by the time this is called; it only picks the message. A
		// non-NPC target counts as success only for a player with an entry in recordThreads; any
		// other entity gets the failure text.
		if(!(entity instanceof CosmicNPCEntity)) {
			if(entity instanceof Player player){
				if(CosmicNPCs.instance.recordThreads.get(player) != null) {
					context.getSource().sendSuccess(() -> Component.literal("NPC-Data was modified"), false);
					return;
				}
			}
			context.getSource().sendFailure(Component.literal("Command can only be used on NPCs"));
			return;
		}
		context.getSource().sendSuccess(() -> Component.literal("NPC-Data was modified"), false);
		
	}
	
	/**
	 * ShowNameTag 0 (or any value below 1) removes the custom name, 1 sets it and keeps it always
	 * visible, and 2 or more sets it without forcing it visible; e.g. 2 gives a name that is not
	 * always shown.
	 */
	private void updateNPCSettings(CosmicNPCEntity npc) {
		if(npc.getSettings().getInt("ShowNameTag") >= 1) {
			npc.setCustomName(npc.getNPCName());
		}else {
			npc.setCustomName(null);
		}
		
		if(npc.getSettings().getInt("ShowNameTag") == 1) {
			npc.setCustomNameVisible(true);
		}else {
			npc.setCustomNameVisible(false);
		}
		npc.setInvulnerable(npc.getSettings().getBoolean("Invulnerable"));
		// The Health setting becomes the base value of the max-health attribute.
		npc.getAttribute(Attributes.MAX_HEALTH).setBaseValue(npc.getSettings().getDouble("Health"));
		// Health is only raised to the new maximum: raising max from 20 to 40 with health 20 gives
		// health 40, while lowering max from 40 to 20 skips this branch.
		if(npc.getMaxHealth() > npc.getHealth()) {
			npc.setHealth(npc.getMaxHealth());
		}
	}
}
