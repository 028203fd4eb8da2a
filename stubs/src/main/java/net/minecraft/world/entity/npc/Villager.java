// Stand-in for Minecraft 1.20.6 Villager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Villager extends Mob implements VillagerDataHolder {
	private VillagerData villagerData = new VillagerData(VillagerType.PLAINS, VillagerProfession.NONE, 1);

	public Villager(EntityType<? extends Villager> type, Level level) {
		super(type, level);
	}

	@Override
	public VillagerData getVillagerData() { return villagerData; }

	/**
	 * Minecraft also drops trade offers on a profession change.
	 */
	@Override
	public void setVillagerData(VillagerData data) { villagerData = data; }
}
