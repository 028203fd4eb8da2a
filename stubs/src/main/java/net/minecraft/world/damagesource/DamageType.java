// Stand-in for Minecraft 1.20.6 DamageType.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
