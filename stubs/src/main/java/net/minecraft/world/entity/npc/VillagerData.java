// Stand-in for Minecraft 1.20.6 VillagerData.
package net.minecraft.world.entity.npc;

public class VillagerData {
	private final VillagerType type;
	private final VillagerProfession profession;
	private final int level;

	public VillagerData(VillagerType type, VillagerProfession profession, int level) {
		this.type = type;
		this.profession = profession;
		this.level = Math.max(1, level);
	}

	public VillagerType getType() { return type; }

	public VillagerProfession getProfession() { return profession; }

	public int getLevel() { return level; }
}
