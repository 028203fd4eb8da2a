// Stand-in for Minecraft 1.20.6 PoseStack: the stack of poses (transforms not computed).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
	private final Deque<Pose> poseStack = new ArrayDeque<>(java.util.List.of(new Pose()));

	/**
	 * Empty here; the game multiplies the top pose's matrix instead.
	 */
	public void translate(double x, double y, double z) {}

	public void scale(float x, float y, float z) {}

	public void mulPose(Quaternionf quaternion) {}

	public void pushPose() { poseStack.addLast(new Pose()); }

	public void popPose() { poseStack.removeLast(); }

	public Pose last() { return poseStack.getLast(); }

	public static final class Pose {
		private final Matrix4f pose = new Matrix4f();

		public Matrix4f pose() { return pose; }
	}
}
