// Stand-in for Minecraft 1.20.6 RandomSource.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	long nextLong();

	static RandomSource create() {
		return new Random()::nextLong;
	}

	default float nextFloat() { return (nextLong() >>> 40) * 0x1.0p-24F; }

	default double nextDouble() { return (nextLong() >>> 11) * 0x1.0p-53; }

	/**
	 * Seeds a fresh Random on each call; Minecraft's sources keep Gaussian state between calls.
	 */
	default double nextGaussian() { return new Random(nextLong()).nextGaussian(); }
}
