/*
 * Mutable holder for one replayed event; the type byte decides which public fields the reader
 * fills.
 */
package de.milevik.cosmicnpcs.core.npcsystem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;

public class NPCAction {

	public byte type;
	public int timeStamp;
	public String message;
	public int armorId;
	public int armorSlot;
	public int armorDmg;
	public CompoundTag itemData;
	public int arrowCharge;
	public int xCoord;
	public int yCoord;
	public int zCoord;
	public int stateId;
	public String[] text;
	public int metaData;
	public InteractionHand handType;
	
	
	/**
	 * Every action starts with an empty NBT tag and a four-slot text array, so those fields are
	 * never null.
	 */
	public NPCAction(byte type) {
		this.type = type;
		itemData = new CompoundTag();
		text = new String[4];	
	}

}
