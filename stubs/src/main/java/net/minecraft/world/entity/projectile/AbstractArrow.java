// Stand-in for Minecraft 1.20.6 AbstractArrow: does not fly.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Entity {
	private boolean critArrow;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	/**
	 * Only the position comes from owner; Minecraft also records the owner and keeps the pickup
	 * stack.
	 */
	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickupItemStack) {
		this(type, level);
		setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {}

	public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
		Vec3 motion = new Vec3(-Mth.sin(yRot * Mth.DEG_TO_RAD) * Mth.cos(xRot * Mth.DEG_TO_RAD), -Mth.sin((xRot + roll) * Mth.DEG_TO_RAD),
				Mth.cos(yRot * Mth.DEG_TO_RAD) * Mth.cos(xRot * Mth.DEG_TO_RAD)).normalize();
		double spread = 0.0075 * inaccuracy;
		motion = motion.add(random.nextGaussian() * spread, random.nextGaussian() * spread, random.nextGaussian() * spread).scale(velocity);
		setYRot((float) (Math.atan2(motion.x, motion.z) * Mth.RAD_TO_DEG));
		setXRot((float) (Math.atan2(motion.y, motion.horizontalDistance()) * Mth.RAD_TO_DEG));
		Vec3 shooterMotion = shooter.getDeltaMovement();
		setDeltaMovement(motion.add(shooterMotion.x, shooter.onGround() ? 0.0 : shooterMotion.y, shooterMotion.z));
	}

	public void setCritArrow(boolean critArrow) { this.critArrow = critArrow; }

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) { tag.putBoolean("crit", critArrow); }

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) { critArrow = tag.getBoolean("crit"); }
}
