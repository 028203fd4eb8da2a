// Stand-in for Minecraft 1.20.6 HumanoidArm.
package net.minecraft.world.entity;

public enum HumanoidArm {
	RIGHT
}
