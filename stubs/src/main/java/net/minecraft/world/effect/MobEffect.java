// Stand-in for Minecraft 1.20.6 net.minecraft.world.effect.MobEffect.
package net.minecraft.world.effect;

public class MobEffect {
}
