// Stand-in for Minecraft 1.20.6 MobEffect.
package net.minecraft.world.effect;

public class MobEffect {
}
