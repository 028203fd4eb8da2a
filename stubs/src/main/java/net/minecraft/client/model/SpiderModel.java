// Stand-in for Minecraft 1.20.6 SpiderModel.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public class SpiderModel<T extends Entity> extends EntityModel<T> {
}
