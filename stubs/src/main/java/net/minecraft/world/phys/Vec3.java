// Stand-in for Minecraft 1.20.6 Vec3.
package net.minecraft.world.phys;

public class Vec3 {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);
	public final double x, y, z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vec3 add(double x, double y, double z) { return new Vec3(this.x + x, this.y + y, this.z + z); }

	public Vec3 subtract(Vec3 v) { return add(-v.x, -v.y, -v.z); }

	public Vec3 multiply(double x, double y, double z) { return new Vec3(this.x * x, this.y * y, this.z * z); }

	public Vec3 scale(double factor) { return multiply(factor, factor, factor); }

	public double lengthSqr() { return x * x + y * y + z * z; }

	public double length() { return Math.sqrt(lengthSqr()); }

	public double horizontalDistance() { return Math.sqrt(horizontalDistanceSqr()); }

	public double horizontalDistanceSqr() { return x * x + z * z; }

	public double distanceToSqr(Vec3 v) { return subtract(v).lengthSqr(); }

	public Vec3 normalize() {
		double length = length();
		// Multiplies by the reciprocal where Minecraft divides each component, so results can
		// differ in the last bit.
		return length < 1.0E-4 ? ZERO : scale(1 / length);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
