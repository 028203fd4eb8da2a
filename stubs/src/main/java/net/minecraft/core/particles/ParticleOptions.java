// Stand-in for Minecraft 1.20.6 net.minecraft.core.particles.ParticleOptions.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
