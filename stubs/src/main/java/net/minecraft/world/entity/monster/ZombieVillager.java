// Stand-in for Minecraft 1.20.6 ZombieVillager.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.level.Level;

/**
 * Minecraft's extends Zombie and syncs villager data to clients.
 */
public class ZombieVillager extends Mob implements VillagerDataHolder {
	private VillagerData villagerData = new VillagerData(VillagerType.PLAINS, VillagerProfession.NONE, 1);

	public ZombieVillager(EntityType<? extends ZombieVillager> type, Level level) {
		super(type, level);
	}

	@Override
	public VillagerData getVillagerData() { return villagerData; }

	@Override
	public void setVillagerData(VillagerData data) { villagerData = data; }
}
