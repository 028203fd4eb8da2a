// Stand-in for Minecraft 1.20.6 net.minecraft.core.particles.ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final SimpleParticleType DAMAGE_INDICATOR = new SimpleParticleType();
}
