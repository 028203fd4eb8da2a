/*
 * Plain mutable record for one NPC action: a type byte plus public fields that callers fill as
 * that type needs.
 */
package de.milevik.cosmicnpcs.core.npcsystem;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Hand;

public class NPCAction {
    public byte type;
    public String message;
    public int armorId;
    public int armorSlot;
    public int armorDmg;
    public CompoundNBT itemData;
    public int arrowCharge;
    public int xCoord;
    public int yCoord;
    public int zCoord;
    public int stateId;
    public int metaData;
    public Hand handType;

    public NPCAction(byte chat) {
        type = chat;
        // Starts itemData empty so it is non-null until a caller replaces it.
        itemData = new CompoundNBT();
    }

}
