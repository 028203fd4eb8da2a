// Stand-in for Minecraft 1.20.6 Util.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class Util {
	public static <T> T make(Supplier<T> supplier) { return supplier.get(); }

	public static <T> T make(T object, Consumer<? super T> initializer) {
		initializer.accept(object);
		return object;
	}
}
