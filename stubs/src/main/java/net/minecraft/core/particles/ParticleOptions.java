// Stand-in for Minecraft 1.20.6 ParticleOptions.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
