// Stand-in for Minecraft 1.20.6 LevelResource.
package net.minecraft.world.level.storage;

public class LevelResource {
	private final String id;

	public LevelResource(String id) {
		this.id = id;
	}

	public String getId() { return id; }
}
