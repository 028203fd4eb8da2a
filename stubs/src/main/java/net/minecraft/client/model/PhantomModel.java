// Stand-in for Minecraft 1.20.6 PhantomModel.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public class PhantomModel<T extends Entity> extends EntityModel<T> {
}
