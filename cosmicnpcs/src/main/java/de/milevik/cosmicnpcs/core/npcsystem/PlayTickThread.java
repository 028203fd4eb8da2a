/*
 * Replays a recorded .ccap file onto an NPC entity, one record per tick. Construction opens the
 * file under the world's recordings folder and checks its two-byte header; the entity constructor
 * also loads an optional JSON sidecar of messages and commands. Each tick rewinds when the
 * entity's TimelinePos was changed elsewhere, then reads one record into the shared CCAPData,
 * copies it onto the entity and stores the position back. The end of the file decides whether the
 * entity loops, persists or is discarded.
 */
package de.milevik.cosmicnpcs.core.npcsystem;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;
import de.milevik.cosmicnpcs.common.events.TickEvents;
import de.milevik.cosmicnpcs.core.CCAPData;
import de.milevik.cosmicnpcs.core.CCAPJson;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.annotation.Nullable;

import net.minecraft.nbt.NbtIo;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.storage.LevelResource;

public class PlayTickThread {
	public CCAPData ccapData;
	CosmicNPCEntity replayEntity;
	public RandomAccessFile in;
	String recFile;
	boolean loop;
	/**
	 * Advances by 0.5 per record read, so TimelinePos, stored as (int)ticks, grows by one every
	 * two records.
	 */
	public double ticks;
	
	/**
	 * Delegates first because readJson builds its path from recFile, which the other constructor
	 * sets.
	 */
	public PlayTickThread(@Nullable CosmicNPCEntity entity, String recfile){			
		this(entity.level(), recfile);
		replayEntity = entity;
		replayEntity.ccapJson = readJson(entity.level());

	}
	
	public PlayTickThread(Level level, String recfile){			
		try {
			in = new RandomAccessFile(getRecFile(level, recfile), "r");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		this.ccapData = new CCAPData();
		this.replayEntity = null;
		this.recFile = recfile;
		
		checkCompatibility();
	}
	
	public PlayTickThread fromBeginning() {
		if (this.replayEntity==null) return this;
		replayEntity.getReplayData().putInt("TimelinePos", 0);
		return this;
	}
	
	/**
	 * Reading the header leaves the stream at the first record, which is why rewinds seek to
	 * offset 2. Any failure, including an unopened stream, marks the replay ended instead of
	 * throwing.
	 */
	public void checkCompatibility() {
		try
		{
			short compat;
			compat = in.readShort();
			switch (getCompatibility(compat)){
				case 0: ccapData.hasEnded = true;
						throw new Exception("The ccap file is not compatible with this mod version. ("+compat+")"); 
				case 1: break;
				default: ccapData.hasEnded = true; throw new Exception("Not an ccap file.");
			}
		}
		catch (Exception e)
		{
			System.out.println("Replay thread interrupted");
			ccapData.hasEnded = true;
			e.printStackTrace();
		}
	}
	
	public static int getCompatibility(short compat) {
		switch (compat){
			case -5119: return 1;
			case -5120: return 0;
		}
		return -1;
	}
	
	public void tick() {
		if (replayEntity==null)return;		
		int newTickPos = replayEntity.getReplayData().getInt("TimelinePos");
		// Records vary in length because of action data, so a jump rereads from just after the
		// header, two records per tick; e.g. TimelinePos 10 reads 20 records, leaving ticks at
		// 10.0.
		if ((newTickPos != (int)ticks) && newTickPos >= 0) {
			try {
				ticks=0;
				// skip the header and replay up to the requested position
				in.seek(2);
				readRecFile(newTickPos*2);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// One more record moves ticks, e.g. from 10.0 to 10.5; TimelinePos stays 10 until the next
		// call reaches 11.0, so no rewind is triggered.
		readRecFile(1);
		applyCurrentData();
		
		replayEntity.getReplayData().putInt("TimelinePos", (int) ticks);
		
		
		this.loop = replayEntity.getSettings().getBoolean("Loop");
		// A removed entity counts as ended with looping forced off, so below it is discarded
		// unless it persists or has a NextReplay.
		if (replayEntity.isRemoved()) {
			ccapData.hasEnded = true;
			//force false so that it removes the entity
			this.loop = false;
		}
		
		if (ccapData.hasEnded) {
			if (!loop) {
				// Persisting entities, or ones with a queued NextReplay, survive: CurrentReplay is
				// cleared and control falls through to the rewind.
				if (replayEntity.getSettings().getBoolean("ShouldPersist") || !replayEntity.getReplayData().getString("NextReplay").equals("")){
					replayEntity.getReplayData().putString("CurrentReplay", "");
				} else {
					replayEntity.discard();
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					return;
				}
			}
			// Looping and persisting both rewind the timeline, deactivate the replay and close the
			// stream.
			fromBeginning();
			replayEntity.isReplayActive = false;
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return;
		}
		
		// A switch to another recording stops this instance only when that recording's file
		// exists.
		String nextReplay = replayEntity.getReplayData().getString("CurrentReplay");
		if (!this.recFile.equals(nextReplay)) {
			if (doesRecFileExist(replayEntity.level(), nextReplay)) {
				replayEntity.isReplayActive = false;
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				ccapData.hasEnded = true;
			}
		}
	}
	
	/**
	 * All records are read into the one shared CCAPData, so only the last record's state remains,
	 * while every action also goes to actionList. Each record holds three floats, six doubles, a
	 * float, seven booleans, an int hand index, a hasAction flag, then optional action fields.
	 */
	public void readRecFile(int count) {
		CCAPData data = this.ccapData;
		for (int p = 0; p < count; p++) {
			try {
				data.yHeadRot = in.readFloat();
				data.yRot = in.readFloat();
				data.xRot = in.readFloat();
				data.x = in.readDouble();
				data.y = in.readDouble();
				data.z = in.readDouble();
				data.deltaX = in.readDouble();
				data.deltaY = in.readDouble();
				data.deltaZ = in.readDouble();
				data.fallDistance = in.readFloat();
				data.hasImpulse = in.readBoolean();
				data.isSneaking = in.readBoolean();
				data.isSprinting = in.readBoolean();
				data.isOnGround = in.readBoolean();
				data.isElytraFlying = in.readBoolean();
				data.isSwimming = in.readBoolean();
				data.isHandActive = in.readBoolean();
				data.handType = InteractionHand.values()[in.readInt()];
				data.hasAction = in.readBoolean();
				// Each case must consume exactly the bytes written for its type, since the next
				// record follows directly; types without a case read nothing more.
				if (data.hasAction) {
					byte type = in.readByte();
					NPCAction action = new NPCAction(type);
					switch (type) {
					case 1: action.message = in.readUTF(); break;
					case 4:
						int aSlot = in.readInt();
						int aId = in.readInt();
						int aDmg = in.readInt();
						if (aId!=-1) {
							action.itemData = NbtIo.read(in);
						}
						action.armorSlot = aSlot;
						action.armorId = aId;
						action.armorDmg = aDmg;
						break;
					case 3: action.itemData = NbtIo.read(in); break;
					case 5: action.arrowCharge = in.readInt();break;
					case 8:
						action.xCoord = in.readInt();
						action.yCoord = in.readInt();
						action.zCoord = in.readInt();
						break;
					case 9: 
						action.xCoord = in.readInt();
						action.yCoord = in.readInt();
						action.zCoord = in.readInt();
						action.metaData = in.readInt();
						 break;
					case 7: 
						action.stateId = in.readInt();
						action.xCoord = in.readInt();
						action.yCoord = in.readInt();
						action.zCoord = in.readInt();
						// Only sign block states are followed by NBT, so the state id must be read
						// first.
						if (Block.stateById(action.stateId).getBlock() instanceof SignBlock) {
							action.itemData = NbtIo.read(in);
						}
						 break;
					case 11: action.handType = InteractionHand.values()[in.readByte()]; break;
					case 14: action.message = in.readUTF(); break;
					}
					action.timeStamp=(int) ticks;
					ccapData.recentAction = action;
					ccapData.actionList.add(action);
				}
				
			} catch (EOFException e) {
				//this should properly end the replaying
				//because data.hasEnded = true makes the entity to return to the beginning of the replay
				data.hasEnded = true;
				// Clearing hasAction keeps the previous record's action from being added again;
				// ticks is not advanced for the missing record.
				data.hasAction = false;
				break;
			} catch (Exception e) {
				data.hasEnded = true;
				System.out.println("Replay thread interrupted");
				e.printStackTrace();
			}
			ticks+=0.5;
		}
	}
	
	/**
	 * Copies the latest record onto the entity, including position and rotations via absMoveTo,
	 * and dismounts any vehicle on every call.
	 */
	public void applyCurrentData() {
		if (replayEntity==null)return;
		CCAPData data = this.ccapData;
		replayEntity.hasImpulse = data.hasImpulse;
		replayEntity.setDeltaMovement(data.deltaX, data.deltaY, data.deltaZ);
		replayEntity.fallDistance = data.fallDistance;
		replayEntity.setShiftKeyDown(data.isSneaking);
		replayEntity.setSprinting(data.isSprinting);
		replayEntity.setOnGround(data.isOnGround);
		replayEntity.setElytraFlying(data.isElytraFlying);
		 	
        replayEntity.absMoveTo(data.x,data.y,data.z,data.yRot, data.xRot);
		
		replayEntity.setYHeadRot(data.yHeadRot);
		
		if (replayEntity.getVehicle()!=null) {
			replayEntity.stopRiding();
		}
		
		if (data.isHandActive) {
			replayEntity.startUsingItem(data.handType);
		} else {
			replayEntity.stopUsingItem();
		}	
		
		if (data.hasAction) {
			boolean addAction = true;
			// chat messages and commands come from the json when it overwrites them
			if (replayEntity.ccapJson.overwrite && (data.recentAction.type==1 || data.recentAction.type == 14)) {
				addAction = false;
			}
			if (addAction) replayEntity.eventsList.add(data.recentAction);
		}
		
		// JSON entries fire only when ticks equals their timestamp exactly; e.g. timestamp 12
		// fires when ticks reaches 12.0, and entries passed over by a rewind never fire.
		if (replayEntity.ccapJson.overwrite) {
			for (CCAPJson.Message msg : replayEntity.ccapJson.chatMessages) {
				if (this.ticks == msg.timestamp) {
					NPCAction act = new NPCAction((byte) 1);
					act.message = msg.message;
					replayEntity.eventsList.add(act);
				}
			}
			for (CCAPJson.Message msg : replayEntity.ccapJson.commands) {
				if (this.ticks == msg.timestamp) {
					NPCAction act = new NPCAction((byte) 14);
					act.message = msg.message;
					replayEntity.eventsList.add(act);
				}
			}
		}
		
		if (data.hasEnded) {
			replayEntity.getReplayData().putInt("ReplaysCompleted", replayEntity.getReplayData().getInt("ReplaysCompleted")+1);
		}
	}
	
	public static boolean doesRecFileExist(Level world, String recFile) {
		 return getRecFile(world, recFile).exists();
	}
	
	/**
	 * Resolves to <world>/cosmicnpcs/recordings/<name>.ccap.
	 */
	public static File getRecFile(Level world, String recFile) {
		Path path = world.getServer().getWorldPath(new LevelResource("cosmicnpcs/recordings"));
		return path.resolve(recFile+".ccap").toFile();
	}
	
	/**
	 * Reads <name>.ccap.json next to the recording; a missing file, a read or parse error, or a
	 * null result gives a default CCAPJson.
	 */
	public CCAPJson readJson(Level world) {
        CCAPJson json = null;
        String filePath = getRecFile(world, this.recFile).getPath().concat(".json");
        File file = new File(filePath);
        
        if (!file.exists()) return new CCAPJson();
        
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
			Gson gson = new Gson();
	        
	        json = gson.fromJson(reader, CCAPJson.class);
	        reader.close();
	        
		} catch (IOException | JsonParseException e) {
			e.printStackTrace();
		}
        if (json != null) return json;
        return new CCAPJson();
	}
	
	public static void register(PlayTickThread thread)
    {
       TickEvents.playTickThreads.add(thread);
    }
	
}
