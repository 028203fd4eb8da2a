// Stand-in for Minecraft 1.20.6 Axis: rotations about X, Y and Z.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
	Axis XP = radians -> new Quaternionf();
	Axis YP = radians -> new Quaternionf();
	Axis ZP = radians -> new Quaternionf();

	Quaternionf rotation(float radians);

	default Quaternionf rotationDegrees(float degrees) { return rotation(degrees * (float) (Math.PI / 180.0)); }
}
