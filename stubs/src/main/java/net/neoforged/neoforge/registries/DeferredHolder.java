// Stand-in for NeoForge 20.6 DeferredHolder: a registry entry, bound once its registry is filled.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	private final ResourceKey<R> key;
	private T value;
	protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
	public R value() { return get(); }
	public ResourceLocation getId() { return key.location(); }

	/**
	 * NeoForge's holder looks its key up in the registry instead.
	 */
	@SuppressWarnings("unchecked")
	void bind(Object value) { this.value = (T) value; }

	public T get() {
		if (value == null) throw new NullPointerException("Trying to access unbound value: " + key);
		return value;
	}
}
