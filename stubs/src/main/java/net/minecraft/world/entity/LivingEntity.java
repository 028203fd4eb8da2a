// Stand-in for Minecraft 1.20.6 LivingEntity: health, damage, equipment, swing, item use, drowning/fire/fall damage.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
	protected static final EntityDimensions SLEEPING_DIMENSIONS = EntityDimensions.fixed(0.2F, 0.2F).withEyeHeight(0.2F);
	private final AttributeMap attributes;
	private float health, lastHurt, speed;
	private int airSupply = 300;
	public int hurtTime, deathTime, invulnerableTime, swingTime, fallFlyTicks;
	public boolean swinging;
	public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
	public float attackAnim, oAttackAnim, yBodyRot, yBodyRotO, yHeadRot, yHeadRotO;
	public final WalkAnimationState walkAnimation = new WalkAnimationState();
	protected ItemStack useItem = ItemStack.EMPTY;
	protected int useItemRemaining;
	private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
	@Nullable

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
		setHealth(getMaxHealth());
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) { tag.putFloat("Health", health); }

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		if (tag.contains("Health")) {
			setHealth(tag.getFloat("Health"));
		}
	}

	public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }

	public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }

	public float getHealth() { return health; }

	public void setHealth(float health) { this.health = Mth.clamp(health, 0.0F, getMaxHealth()); }

	public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

	public boolean isDeadOrDying() { return health <= 0.0F; }

	@Override
	public boolean isAlive() { return !isRemoved() && health > 0.0F; }

	@Override
	public void tick() {
		super.tick();
		if (isUsingItem() && useItemRemaining > 0) {
			useItemRemaining--;
		}
		aiStep();
		double dx = getX() - xo, dz = getZ() - zo;
		float moveYRot = dx * dx + dz * dz > 0.0025 ? (float) Math.atan2(dz, dx) * Mth.RAD_TO_DEG - 90.0F : yBodyRot;
		tickHeadTurn(attackAnim > 0.0F ? getYRot() : moveYRot, 0.0F);
		fallFlyTicks = isFallFlying() ? fallFlyTicks + 1 : 0;
		walkAnimation.update(Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F), 0.4F);
	}

	@Override
	public void baseTick() {
		super.baseTick();
		oAttackAnim = attackAnim;
		yBodyRotO = yBodyRot;
		yHeadRotO = yHeadRot;
		if (isAlive()) {
			if (isInWater()) {
				clearFire();
				if (isSensitiveToWater()) {
					hurt(damageSources().drown(), 1.0F);
				}
			}
			if (!isInWater() || canBreatheUnderwater()) {
				airSupply = Math.min(airSupply + 4, 300);
			} else if (--airSupply == -20) {
				airSupply = 0;
				hurt(damageSources().drown(), 2.0F);
			}
			if (!fireImmune() && isInBlock(Blocks.FIRE)) {
				igniteForSeconds(8.0F);
				hurt(damageSources().inFire(), 1.0F);
			}
			if (!fireImmune() && isInLava()) {
				igniteForSeconds(15.0F);
				hurt(damageSources().lava(), 4.0F);
			}
			if (onGround()) {
				causeFallDamage(fallDistance, 1.0F, damageSources().fall());
				fallDistance = 0.0F;
			}
		}
		hurtTime = Math.max(hurtTime - 1, 0);
		invulnerableTime = Math.max(invulnerableTime - 1, 0);
		if (isDeadOrDying() && ++deathTime >= 20) {
			remove(RemovalReason.KILLED);
		}
	}

	public void aiStep() {}

	protected float tickHeadTurn(float yRot, float distance) {
		yBodyRot += Mth.wrapDegrees(yRot - yBodyRot) * 0.3F;
		return distance;
	}

	/**
	 * This stub subtracts the raw amount with no armor, absorption, effects or knockback, which
	 * Minecraft applies before health changes.
	 */
	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (isInvulnerableTo(source) || isDeadOrDying()) {
			return false;
		}
		if (invulnerableTime > 10) {
			if (amount <= lastHurt) {
				return false;
			}
			float extra = amount - lastHurt;
			lastHurt = amount;
			amount = extra;
		} else {
			lastHurt = amount;
			hurtMarked = true;
			invulnerableTime = 20;
			hurtTime = 10;
		}
		setHealth(health - amount);
		if (isDeadOrDying()) {
			die(source);
		}
		return true;
	}

	public void die(DamageSource source) {}

	/**
	 * The safe distance of 3 is fixed here, while Minecraft reads it from the safe fall distance
	 * attribute and also scales the damage by the fall damage multiplier attribute.
	 */
	public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
		int damage = Mth.ceil((fallDistance - 3.0F) * multiplier);
		return damage > 0 && hurt(source, damage);
	}

	public boolean canBreatheUnderwater() { return false; }

	public boolean isSensitiveToWater() { return false; }

	public void knockback(double strength, double x, double z) {
		strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
		if (strength > 0.0) {
			hasImpulse = true;
			Vec3 motion = getDeltaMovement(), push = new Vec3(x, 0.0, z).normalize().scale(strength);
			setDeltaMovement(motion.x / 2 - push.x, onGround() ? Math.min(0.4, motion.y / 2 + strength) : motion.y, motion.z / 2 - push.z);
		}
	}

	/**
	 * This stub always gives false, while Minecraft checks the entity's active effects.
	 */
	public boolean hasEffect(Holder<MobEffect> effect) { return false; }

	public boolean doHurtTarget(Entity target) {
		setLastHurtMob(target);
		return false;
	}

	public void setLastHurtMob(Entity entity) {}

	/**
	 * The speed field is never assigned in this stub, so this always gives 0, while Minecraft
	 * updates it as the entity moves.
	 */
	public float getSpeed() { return speed; }

	public abstract Iterable<ItemStack> getArmorSlots();

	public abstract ItemStack getItemBySlot(EquipmentSlot slot);

	public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);

	public abstract HumanoidArm getMainArm();

	public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }

	public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

	public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem(); }

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public boolean hasInfiniteMaterials() { return false; }

	/**
	 * This stub only consumes one item, while Minecraft also plays eating sounds, applies the
	 * food's effects and fires a game event.
	 */
	public ItemStack eat(Level level, ItemStack stack) {
		stack.consume(1, this);
		return stack;
	}

	public void swing(InteractionHand hand) {
		if (!swinging || swingTime >= 3 || swingTime < 0) {
			swingTime = -1;
			swinging = true;
			swingingArm = hand;
		}
	}

	protected void updateSwingTime() {
		swinging &= ++swingTime < 6;
		swingTime = swinging ? swingTime : 0;
		attackAnim = swingTime / 6.0F;
	}

	public float getAttackAnim(float partialTick) {
		float delta = attackAnim - oAttackAnim;
		return oAttackAnim + (delta < 0.0F ? delta + 1.0F : delta) * partialTick;
	}

	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (!stack.isEmpty() && !isUsingItem()) {
			useItem = stack;
			useItemRemaining = stack.getUseDuration();
			usedItemHand = hand;
		}
	}

	public boolean isUsingItem() { return !useItem.isEmpty(); }

	public ItemStack getUseItem() { return useItem; }

	public InteractionHand getUsedItemHand() { return usedItemHand; }

	public int getUseItemRemainingTicks() { return useItemRemaining; }

	public void releaseUsingItem() {
		useItem.releaseUsing(level(), this, useItemRemaining);
		stopUsingItem();
	}

	public void stopUsingItem() {
		useItem = ItemStack.EMPTY;
		useItemRemaining = 0;
	}

	public boolean isBaby() { return false; }

	public boolean isFallFlying() { return getSharedFlag(7); }

	public int getFallFlyingTicks() { return fallFlyTicks; }

	public float getSwimAmount(float partialTick) { return isVisuallySwimming() ? 1.0F : 0.0F; }

	public boolean isAutoSpinAttack() { return false; }

	/**
	 * This stub always gives false, while Minecraft reports true when a sleeping position is set.
	 */
	public boolean isSleeping() { return false; }

	@Nullable
	public Direction getBedOrientation() { return null; }

	/**
	 * This stub always gives false, while Minecraft checks the block at the entity's feet for
	 * climbable blocks such as ladders.
	 */
	public boolean onClimbable() { return false; }

	public float getScale() { return (float) getAttributeValue(Attributes.SCALE); }

	public float getYHeadRot() { return yHeadRot; }

	public void setYHeadRot(float yHeadRot) { this.yHeadRot = yHeadRot; }

	@Override
	public EntityDimensions getDimensions(Pose pose) {
		return pose == Pose.SLEEPING ? SLEEPING_DIMENSIONS : getDefaultDimensions(pose);
	}

	public EntityDimensions getDefaultDimensions(Pose pose) { return getType().getDimensions(); }
}
