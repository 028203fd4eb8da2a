// Stand-in for Minecraft 1.20.6 ItemTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
	public static final TagKey<Item> DYEABLE = TagKey.create(Registries.ITEM, new ResourceLocation("dyeable"));
}
