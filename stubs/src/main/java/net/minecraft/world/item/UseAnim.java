// Stand-in for Minecraft 1.20.6 UseAnim.
package net.minecraft.world.item;

public enum UseAnim {
	NONE, EAT, BLOCK, BOW, SPEAR, CROSSBOW
}
