// Stand-in for Minecraft 1.20.6 EntityDataSerializers.
package net.minecraft.network.syncher;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Pose;

/**
 * These serializers only copy values; Minecraft's also encode them for the network.
 */
public class EntityDataSerializers {
	public static final EntityDataSerializer<Byte> BYTE = value -> value;
	public static final EntityDataSerializer<String> STRING = value -> value;
	public static final EntityDataSerializer<Boolean> BOOLEAN = value -> value;
	public static final EntityDataSerializer<CompoundTag> COMPOUND_TAG = CompoundTag::copy;
	public static final EntityDataSerializer<Pose> POSE = value -> value;
}
