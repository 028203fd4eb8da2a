/*
 * Mutable holder for one NPC playback state: a list of actions, an end flag, rotations, position,
 * motion, fall distance, movement flags, the active hand and the most recent action.
 */
package de.milevik.cosmicnpcs.core;

import de.milevik.cosmicnpcs.core.npcsystem.NPCAction;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;

public class CCAPData {
	public List<NPCAction> actionList = new ArrayList<NPCAction>();

	public boolean hasEnded = false;

	public float yHeadRot;
	public float yRot;
	public float xRot;

	public double x, y, z;
	public double deltaX, deltaY, deltaZ;
	public float fallDistance;

	/**
	 * These boxed Boolean fields start as null, not false, until assigned.
	 */
	public Boolean hasImpulse;
	public Boolean isSneaking;
	public Boolean isSprinting;
	public Boolean isOnGround;
	public Boolean isElytraFlying;
	public Boolean isSwimming;

	public Boolean isHandActive;
	public InteractionHand handType;

	public boolean hasAction;
	public NPCAction recentAction;
}
