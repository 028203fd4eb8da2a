// Stand-in for Minecraft 1.20.6 ClientboundSetEntityMotionPacket: an entity's motion for its client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClientboundSetEntityMotionPacket implements Packet<Object> {
	private final int id;
	private final Vec3 motion;

	public ClientboundSetEntityMotionPacket(Entity entity) {
		id = entity.getId();
		motion = entity.getDeltaMovement();
	}
}
