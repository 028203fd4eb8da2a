// Stand-in for Minecraft 1.20.6 ArgumentTypeInfos.
package net.minecraft.commands.synchronization;

import java.util.*;
import com.mojang.brigadier.arguments.ArgumentType;

public class ArgumentTypeInfos {
	private static final Map<Class<?>, ArgumentTypeInfo<?, ?>> BY_CLASS = new HashMap<>();

	public static <A extends ArgumentType<?>, T extends ArgumentTypeInfo.Template<A>> ArgumentTypeInfo<A, T> registerByClass(Class<A> type, ArgumentTypeInfo<A, T> info) {
		BY_CLASS.put(type, info);
		return info;
	}
}
