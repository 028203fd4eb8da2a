// Stand-in for Minecraft 1.20.6 Bootstrap.
package net.minecraft.server;

import java.util.List;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
	/**
	 * Only forces these classes to load by reading one constant from each; Minecraft's bootstrap
	 * also guards against repeat calls and freezes its registries.
	 */
	public static void bootStrap() {
		List.of(Blocks.AIR, Items.AIR, EntityType.PLAYER, Attributes.MAX_HEALTH, VillagerType.PLAINS, VillagerProfession.NONE);
	}
}
