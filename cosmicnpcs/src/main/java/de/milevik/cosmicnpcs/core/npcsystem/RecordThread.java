package de.milevik.cosmicnpcs.core.npcsystem;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.phys.Vec3;

/**
 * Writes one record of the player each tick, in the order PlayTickThread.readRecFile reads it.
 */
public class RecordThread {
	// The slots in the order of their ids in CosmicNPCEntity.getEquipmentSlotById
	static final EquipmentSlot[] SLOTS = {EquipmentSlot.MAINHAND, EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND};
	Player player;
	NPCRecorder recorder;
	DataOutputStream out;
	ItemStack[] lastEquipment = new ItemStack[SLOTS.length];
	boolean lastSwinging;
	int lastSwingTime;
	
	public RecordThread(Player player, NPCRecorder recorder) throws IOException {
		this.player = player;
		this.recorder = recorder;
		File file = PlayTickThread.getRecFile(player.level(), recorder.fileName);
		file.getParentFile().mkdirs();
		out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
		// the magic number PlayTickThread.getCompatibility accepts
		out.writeShort(-5119);
		// The NPC starts with nothing equipped, so what the player wears is recorded as a change.
		Arrays.fill(lastEquipment, ItemStack.EMPTY);
	}
	
	public void tick() {
		compareWithLastTick();
		try {
			writeRecord();
			// flushed each tick, so the file can be read while recording
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Swings and equipment changes come with no event, so they are found by comparing the player
	 * with the previous tick.
	 */
	private void compareWithLastTick() {
		// A swing that started since the last tick restarts swingTime.
		if (player.swinging && (!lastSwinging || player.swingTime < lastSwingTime)) {
			recorder.eventsList.add(new NPCAction((byte) 2));
		}
		lastSwinging = player.swinging;
		lastSwingTime = player.swingTime;
		for (int id = 0; id < SLOTS.length; id++) {
			ItemStack stack = player.getItemBySlot(SLOTS[id]);
			if (ItemStack.matches(stack, lastEquipment[id])) continue;
			NPCAction action = new NPCAction((byte) 4);
			action.armorSlot = id;
			// -1 clears the slot on replay
			action.armorId = stack.isEmpty() ? -1 : BuiltInRegistries.ITEM.getId(stack.getItem());
			action.armorDmg = stack.getDamageValue();
			if (!stack.isEmpty()) action.itemData = (CompoundTag) stack.save(player.registryAccess());
			recorder.eventsList.add(action);
			lastEquipment[id] = stack.copy();
		}
	}
	
	private void writeRecord() throws IOException {
		out.writeFloat(player.getYHeadRot());
		out.writeFloat(player.getYRot());
		out.writeFloat(player.getXRot());
		out.writeDouble(player.getX());
		out.writeDouble(player.getY());
		out.writeDouble(player.getZ());
		// the motion DeltaMovementPayload brought from the client
		Vec3 motion = player.getDeltaMovement();
		out.writeDouble(motion.x);
		out.writeDouble(motion.y);
		out.writeDouble(motion.z);
		out.writeFloat(player.fallDistance);
		out.writeBoolean(player.hasImpulse);
		out.writeBoolean(player.isShiftKeyDown());
		out.writeBoolean(player.isSprinting());
		out.writeBoolean(player.onGround());
		out.writeBoolean(player.isFallFlying());
		out.writeBoolean(player.isSwimming());
		out.writeBoolean(player.isUsingItem());
		out.writeInt(player.getUsedItemHand().ordinal());
		// At most one action a record, the oldest first; the rest wait for the next ticks.
		boolean hasAction = !recorder.eventsList.isEmpty();
		out.writeBoolean(hasAction);
		if (!hasAction) return;
		NPCAction action = recorder.eventsList.remove(0);
		out.writeByte(action.type);
		switch (action.type) {
		case 1: out.writeUTF(action.message); break;
		case 4:
			out.writeInt(action.armorSlot);
			out.writeInt(action.armorId);
			out.writeInt(action.armorDmg);
			if (action.armorId != -1) {
				NbtIo.write(action.itemData, out);
			}
			break;
		case 3: NbtIo.write(action.itemData, out); break;
		case 5: out.writeInt(action.arrowCharge); break;
		case 8:
			out.writeInt(action.xCoord);
			out.writeInt(action.yCoord);
			out.writeInt(action.zCoord);
			break;
		case 9:
			out.writeInt(action.xCoord);
			out.writeInt(action.yCoord);
			out.writeInt(action.zCoord);
			out.writeInt(action.metaData);
			break;
		case 7:
			out.writeInt(action.stateId);
			out.writeInt(action.xCoord);
			out.writeInt(action.yCoord);
			out.writeInt(action.zCoord);
			if (Block.stateById(action.stateId).getBlock() instanceof SignBlock) {
				NbtIo.write(action.itemData, out);
			}
			break;
		case 11: out.writeByte(action.handType.ordinal()); break;
		case 14: out.writeUTF(action.message); break;
		}
	}
	
	public void close() {
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
