// Stand-in for Minecraft 1.20.6 EndermanModel.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public class EndermanModel<T extends Entity> extends EntityModel<T> {
}
