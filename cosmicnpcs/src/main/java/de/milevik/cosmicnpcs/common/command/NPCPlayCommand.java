/*
 * Registers an operator-only /npc-play command that spawns a CosmicNPCEntity at the start position
 * stored in a recording file and starts replaying that file. Optional model and settings arguments
 * are routed through a type code to overloads that fill in a player model and an empty compound,
 * so every path ends in the six-argument play. That method checks the header's magic number with
 * PlayTickThread.getCompatibility and reads the start rotation and position. It then builds the
 * settings from the given compound and config defaults, applies them to the new entity, adds it to
 * the level and registers a PlayTickThread started from the beginning.
 */
package de.milevik.cosmicnpcs.common.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import de.milevik.cosmicnpcs.common.command.argument.CComponentArgument;
import de.milevik.cosmicnpcs.common.command.argument.CEntitySummonArgument;
import de.milevik.cosmicnpcs.common.command.argument.SuggestionProviders;
import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;
import de.milevik.cosmicnpcs.core.init.ConfigInit;
import de.milevik.cosmicnpcs.core.init.EntityTypesInit;
import de.milevik.cosmicnpcs.core.npcsystem.PlayTickThread;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.CompoundTagArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class NPCPlayCommand {
	   
	public NPCPlayCommand(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext commandBuildContext) {
		dispatcher.register(Commands.literal("npc-play").requires(sender -> {
	    	   return sender.hasPermission(2);
	        })
	    	  .then(Commands.argument("file", StringArgumentType.string()).suggests(SuggestionProviders.REC_FILES)
	    			  .then(Commands.argument("name", CComponentArgument.textComponent(commandBuildContext))
	    					  .then(Commands.argument("texture", StringArgumentType.word()).suggests(SuggestionProviders.TEXTURE_FILES)
	    							  .executes(command -> play(command, 0))
	    							  .then(Commands.argument("model", CEntitySummonArgument.entitySummon()).suggests(SuggestionProviders.NPC_MODELS)
	    									  .executes(command -> play(command, 1))
	    									  .then(Commands.argument("settings", CompoundTagArgument.compoundTag()).executes(command -> 
	    							    				play(command, 2)))
	    							  )))));        
	}
	  
	// type: 0 = texture only, 1 = with model, 2 = with model and settings
	private int play(CommandContext<CommandSourceStack> context, int type) throws CommandSyntaxException{
		// File, name and texture are required on every path, so they are read before branching.
		String fileName = StringArgumentType.getString(context, "file");
		Component npcName = CComponentArgument.getComponent(context, "name");
		String textureName = StringArgumentType.getString(context, "texture");
		if(type == 0) {
			return play(context, fileName, npcName, textureName);
		}else if(type == 1) {
			ResourceLocation model = CEntitySummonArgument.getEntityId(context, "model");
			return play(context, fileName, npcName, textureName, model);
		}else if(type == 2) {
			ResourceLocation model = CEntitySummonArgument.getEntityId(context, "model");
			CompoundTag compound = CompoundTagArgument.getCompoundTag(context, "settings");
			return play(context, fileName, npcName, textureName, model, compound);
		}
		// Reached only for a type code other than 0, 1 or 2, which the registered commands never
		// pass.
		return 0;
	}
	
	private int play(CommandContext<CommandSourceStack> context, String fileName, Component npcName, String textureName) {
		// minecraft:player is the default model, and the main play treats it as a player model
		// when choosing the name-tag default.
		return play(context, fileName, npcName, textureName, new ResourceLocation("minecraft:player"), new CompoundTag());
	}
	
	private int play(CommandContext<CommandSourceStack> context, String fileName, Component npcName, String textureName, ResourceLocation model) {
		return play(context, fileName, npcName, textureName, model, new CompoundTag());
	}
	
	private int play(CommandContext<CommandSourceStack> context, String fileNameIn, Component npcName, String textureName, ResourceLocation model, CompoundTag compound) {
		CommandSourceStack source = context.getSource();
	    File file = PlayTickThread.getRecFile(source.getLevel(), fileNameIn);
	    if (!file.exists()) {
	      source.sendFailure(Component.literal("Can't find " + fileNameIn + ".ccap file!"));
	      return 0;
	    } 
	    // The zero defaults are replaced by the header values, and every failed read returns
	    // before they are used.
	    double x = 0, y = 0, z = 0;
	    float yawHead = 0.0F, yaw = 0.0F, pitch = 0.0F;
	    // file header: magic number followed by the starting rotation and position
	    try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
	      	// The first short is a magic number; getCompatibility's 0 is reported as an
	      	// incompatible version and -1 as not being a ccap file, and any other value lets
	      	// reading continue.
	      	short magic = in.readShort();
	      	int compatibility = PlayTickThread.getCompatibility(magic);
	      	if(compatibility == 0) {
	      		in.close();
	      		source.sendFailure(Component.literal(fileNameIn + ".ccap isn't compatible with this mod version. (" + magic + ")"));
	      		return 0;
	      	}else if(compatibility == -1) {
	      		in.close();
	      		source.sendFailure(Component.literal(fileNameIn + " isn't a .ccap file."));
	      		return 0;
	      	}
	      	// After the two-byte magic come three floats (head yaw, body yaw, pitch) and three
	      	// doubles (x, y, z), so the header read here spans 2 + 12 + 24 = 38 bytes.
	      	yawHead = in.readFloat();
		    yaw = in.readFloat();
		    pitch = in.readFloat();
		    x = in.readDouble();
		    y = in.readDouble();
		    z = in.readDouble();
	      	in.close();
	    } catch (FileNotFoundException e) {
      		// A missing file at this point is reported with the same message as any other read
      		// error.
      		e.printStackTrace();
      		source.sendFailure(Component.literal("Can't read " + fileNameIn + ".ccap file!"));
      		return 0;
	    } catch (IOException e) {
      		e.printStackTrace();
      		source.sendFailure(Component.literal("Can't read " + fileNameIn + ".ccap file!"));
      		return 0;
	    } 
	    ServerLevel world = source.getLevel();
	    // The NPC is only created after the header is valid, so a bad file spawns nothing.
	    CosmicNPCEntity npc = EntityTypesInit.COSMIC_NPC.get().create(world);
	    boolean isPlayerModel = false;
	    // Both player and player_slim count as player models, which picks the player name-tag
	    // config default instead of the mob one.
	    if(model.equals(new ResourceLocation("minecraft:player")) || model.equals(new ResourceLocation("minecraft:player_slim"))){
	    	isPlayerModel = true;
	    }
	    
	    // Each key below takes the command's value when the compound contains it, otherwise a
	    // config default or a fixed value such as false or "default"; e.g. {Loop:0b} overrides
	    // only Loop and leaves every other key at its default.
	    CompoundTag settings = npc.getSettings();
	    settings.putInt("ShowNameTag", 
	    		compound.contains("ShowNameTag") ? compound.getInt("ShowNameTag") : 
	    		(isPlayerModel ? ConfigInit.showPlayerNameTags.get() : ConfigInit.showMobNameTags.get()));
	    
	    settings.putBoolean("Invulnerable", 
	    		compound.contains("Invulnerable") ? compound.getBoolean("Invulnerable") : 
	    		ConfigInit.invulnerable.get());
	    
	    settings.putBoolean("UseCommands", 
	    		compound.contains("UseCommands") ? compound.getBoolean("UseCommands") : 
	    		ConfigInit.canUseCommands.get());
	    
	    settings.putBoolean("IsChild", compound.contains("IsChild") ? compound.getBoolean("IsChild") : false);
	    
	    // Layer is lowercased with Locale.ROOT so the result does not depend on the server's
	    // locale; e.g. "Front" becomes "front".
	    settings.putString("Layer", compound.contains("Layer") ? compound.getString("Layer").toLowerCase(Locale.ROOT) : "default");
	    
	    settings.putBoolean("PickupItems", 
	    		compound.contains("PickupItems") ? compound.getBoolean("PickupItems") : 
	    		ConfigInit.canPickupItems.get());
	    
	    settings.putString("Tag", compound.contains("Tag") ? compound.getString("Tag") : "");
	    
	    // Health becomes the max-health base value further down, so this default sets the spawned
	    // NPC's starting health.
	    settings.putDouble("Health", compound.contains("Health") ? compound.getDouble("Health") : 
	    	ConfigInit.maxHealth.get());
	    
	    settings.putBoolean("CanDrown", compound.contains("CanDrown") ? compound.getBoolean("CanDrown") : 
	    		ConfigInit.canDrown.get());
	    
	    settings.putBoolean("FireDamage", compound.contains("FireDamage") ? compound.getBoolean("FireDamage") : 
	    		ConfigInit.takesFireDamage.get());
	    
	    settings.putBoolean("WaterSensitive", compound.contains("WaterSensitive") ? compound.getBoolean("WaterSensitive") : 
	    		ConfigInit.takesWaterDamage.get());
	    
	    settings.putBoolean("FallDamage", compound.contains("FallDamage") ? compound.getBoolean("FallDamage") : 
	    		ConfigInit.takesFallDamage.get());
	    
	    settings.putBoolean("Loop", compound.contains("Loop") ? compound.getBoolean("Loop") : 
	    		ConfigInit.loop.get());
	    
	    settings.putBoolean("ShouldPersist", compound.contains("ShouldPersist") ? compound.getBoolean("ShouldPersist") : 
	    		ConfigInit.shouldPersist.get());
	    
	    settings.putString("ChatPrefix", compound.contains("ChatPrefix") ? compound.getString("ChatPrefix") : 
	    		ConfigInit.chatPrefix.get());
	    
	    // EntityData is stored as a whole compound; an absent key gives an empty one.
	    settings.put("EntityData", compound.contains("EntityData") ? compound.getCompound("EntityData") : 
	    		new CompoundTag());
	    
	    settings.putString("Color", compound.contains("Color") ? compound.getString("Color") : "default");
	    
	    settings.putString("MushroomBlock", compound.contains("MushroomBlock") ? compound.getString("MushroomBlock") : 
	    		"default");
	    
	    settings.putBoolean("Charged", compound.contains("Charged") ? compound.getBoolean("Charged") : false);
	    settings.putString("Armor", compound.contains("Armor") ? compound.getString("Armor") : 
	    		"default");
	    
	    settings.putString("Head", compound.contains("Head") ? compound.getString("Head") : 
    		"default");
	    
	    settings.putString("VillagerType", compound.contains("VillagerType") ? compound.getString("VillagerType") : "default");
	    settings.putString("Profession", compound.contains("Profession") ? compound.getString("Profession") : "default");
	    // ProfessionLevel keeps whatever tag type the command gave, while the default is the
	    // string "default", so the stored type varies.
	    settings.put("ProfessionLevel", compound.contains("ProfessionLevel") ? compound.get("ProfessionLevel") : StringTag.valueOf("default"));
	    settings.putBoolean("Sheared", compound.contains("Sheared") ? compound.getBoolean("Sheared") : false);
	    
	    // Position and rotations come from the header so the NPC appears where and how the
	    // recording starts.
	    npc.setPos(x, y, z);
	    npc.yHeadRot = yawHead;
	    npc.setYRot(yaw);
	    npc.setXRot(pitch);
	    npc.setNPCName(npcName);
	    npc.setTextureName(textureName);
	    npc.setModel(model);
	    // The same empty-tag reset as in the modify command, so the filled tag is set over a
	    // different value.
	    npc.setSettings(new CompoundTag());
	    npc.setSettings(settings);
	    // These are the same name-tag rules as updateNPCSettings: below 1 means no name, 1 means a
	    // name that is always shown, 2 or more means a name that is not forced visible.
	    if(settings.getInt("ShowNameTag") >= 1) {
			npc.setCustomName(npc.getNPCName());
		}else {
			npc.setCustomName(null);
		}
		
		if(settings.getInt("ShowNameTag") == 1) {
			npc.setCustomNameVisible(true);
		}else {
			npc.setCustomNameVisible(false);
		}
		npc.setInvulnerable(settings.getBoolean("Invulnerable"));
		npc.addTag(settings.getString("Tag"));
		// The max health is set before the health, so setHealth is not capped by the entity's
		// earlier maximum.
		npc.getAttribute(Attributes.MAX_HEALTH).setBaseValue(settings.getDouble("Health"));
		// Unlike updateNPCSettings, which only raises health, a new NPC always starts at full
		// health.
		npc.setHealth(npc.getMaxHealth());
	    // The NPC is in the level before its replay data is marked and the replay thread is
	    // registered, so the replay drives an entity that already exists in the world.
	    world.addFreshEntity(npc);
		npc.getReplayData().putString("CurrentReplay", fileNameIn);
		npc.isReplayActive = true;
		// The instance returned by fromBeginning is the one that gets registered.
		PlayTickThread.register(new PlayTickThread(npc, fileNameIn).fromBeginning());
	    // Every path of this method returns 0, failures included, unlike CCAPCommand, which
	    // returns 1 on failure.
	    return 0;
	}
}
