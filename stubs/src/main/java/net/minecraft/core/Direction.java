// Stand-in for Minecraft 1.20.6 Direction.
package net.minecraft.core;

public enum Direction {
	/**
	 * Has no DOWN, which Minecraft's Direction defines.
	 */
	UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
	private final int x, z;

	Direction(int x, int y, int z) {
		this.x = x;
		this.z = z;
	}

	public int getStepX() { return x; }

	public int getStepZ() { return z; }

	public static Direction fromYRot(double yRot) {
		return BY_2D[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
	}
}
