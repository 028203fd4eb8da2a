// Stand-in for NeoForge 20.6 ClientHooks: the name tag distance rule.
package net.neoforged.neoforge.client;

import net.minecraft.world.entity.Entity;

public class ClientHooks {
	public static boolean isNameplateInRenderDistance(Entity entity, double squareDistance) { return squareDistance <= 4096.0; }
}
