// Stand-in for Minecraft 1.20.6 ArgumentTypeInfo.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.arguments.ArgumentType;

/**
 * Declares none of the methods of Minecraft's interface, such as serializeToNetwork.
 */
public interface ArgumentTypeInfo<A extends ArgumentType<?>, T extends ArgumentTypeInfo.Template<A>> {
	interface Template<A extends ArgumentType<?>> {
	}
}
