// Stand-in for Minecraft 1.20.6 ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final SimpleParticleType DAMAGE_INDICATOR = new SimpleParticleType();
}
