// Stand-in for Minecraft 1.20.6 BowItem.
package net.minecraft.world.item;

import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ArrowLooseEvent;

public class BowItem extends Item {
	public BowItem(Properties properties) {
		super(properties);
	}

	@Override
	public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		if (!(entity instanceof Player player)) {
			return;
		}
		ArrowLooseEvent event = NeoForge.EVENT_BUS.post(new ArrowLooseEvent(player, stack, level, getUseDuration(stack) - timeLeft, true));
		float power = getPowerForTime(event.getCharge());
		if (!event.isCanceled() && power >= 0.1F) {
			// No ammo is looked up or used and the bow takes no damage; Minecraft needs arrows
			// unless the player has infinite materials.
			AbstractArrow arrow = ((ArrowItem) Items.ARROW).createArrow(level, new ItemStack(Items.ARROW), entity);
			arrow.shootFromRotation(entity, entity.getXRot(), entity.getYRot(), 0.0F, power * 3.0F, 1.0F);
			arrow.setCritArrow(power == 1.0F);
			level.addFreshEntity(arrow);
			level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), SoundEvents.ARROW_SHOOT, SoundSource.PLAYERS, 1.0F,
					1.0F / (level.getRandom().nextFloat() * 0.4F + 1.2F) + power * 0.5F);
		}
	}

	public static float getPowerForTime(int charge) {
		float power = charge / 20.0F;
		return Math.min((power * power + power * 2.0F) / 3.0F, 1.0F);
	}

	@Override
	public int getUseDuration(ItemStack stack) { return 72000; }

	@Override
	public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.BOW; }

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		// Drawing always starts; Minecraft fails when the player has no ammo and no infinite
		// materials.
		player.startUsingItem(hand);
		return InteractionResultHolder.consume(player.getItemInHand(hand));
	}
}
