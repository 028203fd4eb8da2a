// Stand-in for Minecraft 1.20.6 SheepModel.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public class SheepModel<T extends Entity> extends EntityModel<T> {
}
