// Stand-in for Minecraft 1.20.6 SingletonArgumentInfo.
package net.minecraft.commands.synchronization;

import java.util.function.*;
import com.mojang.brigadier.arguments.ArgumentType;
import net.minecraft.commands.CommandBuildContext;

public class SingletonArgumentInfo<A extends ArgumentType<?>> implements ArgumentTypeInfo<A, SingletonArgumentInfo<A>.Template> {
	/**
	 * Discards the function, which Minecraft keeps so that its Template can build the argument.
	 */
	private SingletonArgumentInfo(Function<CommandBuildContext, A> constructor) {}

	public static <T extends ArgumentType<?>> SingletonArgumentInfo<T> contextFree(Supplier<T> supplier) {
		return new SingletonArgumentInfo<>(context -> supplier.get());
	}

	public static <T extends ArgumentType<?>> SingletonArgumentInfo<T> contextAware(Function<CommandBuildContext, T> constructor) {
		return new SingletonArgumentInfo<>(constructor);
	}

	public final class Template implements ArgumentTypeInfo.Template<A> {
	}
}
