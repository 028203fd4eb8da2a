// Stand-in for Minecraft 1.20.6 VillagerHeadModel: a model whose hat can be hidden.
package net.minecraft.client.model;

public interface VillagerHeadModel {
	void hatVisible(boolean visible);
}
