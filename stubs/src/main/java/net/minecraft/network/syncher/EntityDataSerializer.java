// Stand-in for Minecraft 1.20.6 EntityDataSerializer.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
	T copy(T value);
}
