// Stand-in for Minecraft 1.20.6 VillagerDataHolder.
package net.minecraft.world.entity.npc;

public interface VillagerDataHolder {
	VillagerData getVillagerData();

	void setVillagerData(VillagerData data);
}
