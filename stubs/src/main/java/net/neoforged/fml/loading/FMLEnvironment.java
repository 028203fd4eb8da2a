// Stand-in for FML (NeoForge 20.6) FMLEnvironment: the physical side (one client JVM).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
	public static final Dist dist = Dist.CLIENT;
}
