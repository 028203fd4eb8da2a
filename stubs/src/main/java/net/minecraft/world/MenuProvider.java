// Stand-in for Minecraft 1.20.6 MenuProvider.
package net.minecraft.world;

import javax.annotation.Nullable;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuProvider {
	@Nullable
	AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player);
}
