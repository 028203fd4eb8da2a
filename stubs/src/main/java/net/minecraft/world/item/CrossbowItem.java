// Stand-in for Minecraft 1.20.6 CrossbowItem.
package net.minecraft.world.item;

public class CrossbowItem extends Item {
	public CrossbowItem(Properties properties) {
		super(properties);
	}

	/**
	 * This is always false; Minecraft reports whether projectiles are loaded.
	 */
	public static boolean isCharged(ItemStack stack) { return false; }

	@Override
	public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.CROSSBOW; }
}
