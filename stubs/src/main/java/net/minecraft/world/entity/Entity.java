// Stand-in for Minecraft 1.20.6 Entity: position, motion, flags, name, tags, ticking.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.scores.Team;

public abstract class Entity implements CommandSource {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	protected static final EntityDataAccessor<Byte> DATA_SHARED_FLAGS_ID = SynchedEntityData.defineId(Entity.class, EntityDataSerializers.BYTE);
	protected static final EntityDataAccessor<Pose> DATA_POSE = SynchedEntityData.defineId(Entity.class, EntityDataSerializers.POSE);
	private final EntityType<?> type;
	private int id = ENTITY_COUNTER.incrementAndGet();
	protected UUID uuid = UUID.randomUUID();
	private final Level level;
	protected final SynchedEntityData entityData;
	protected final RandomSource random = RandomSource.create();
	public double xo, zo;
	private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
	private float yRot, xRot;
	public float yRotO, xRotO, walkDist, walkDistO, fallDistance;
	private AABB bb;
	private boolean onGround, customNameVisible, invulnerable;
	public boolean hasImpulse, hurtMarked;
	public int tickCount;
	private int remainingFireTicks;
	private EntityDimensions dimensions;
	@Nullable
	private Component customName;
	private final Set<String> tags = new HashSet<>();
	private CompoundTag persistentData = new CompoundTag();
	@Nullable
	private Entity vehicle;
	@Nullable
	private RemovalReason removalReason;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		dimensions = type.getDimensions();
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
		builder.define(DATA_SHARED_FLAGS_ID, (byte) 0).define(DATA_POSE, Pose.STANDING);
		defineSynchedData(builder);
		entityData = builder.build();
		setPos(0, 0, 0);
	}

	protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

	protected abstract void readAdditionalSaveData(CompoundTag tag);

	protected abstract void addAdditionalSaveData(CompoundTag tag);

	public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
		if (DATA_POSE.equals(key)) {
			refreshDimensions();
		}
	}

	public int getId() { return id; }

	public void setId(int id) { this.id = id; }

	public UUID getUUID() { return uuid; }

	public void setUUID(UUID uuid) { this.uuid = uuid; }

	public EntityType<?> getType() { return type; }

	public Level level() { return level; }

	public MinecraftServer getServer() { return level.getServer(); }

	public DamageSources damageSources() { return level.damageSources(); }

	public RegistryAccess registryAccess() { return level.registryAccess(); }

	public void tick() { baseTick(); }

	public void baseTick() {
		walkDistO = walkDist;
		if (remainingFireTicks > 0) {
			if (!fireImmune() && remainingFireTicks % 20 == 0) {
				hurt(damageSources().onFire(), 1.0F);
			}
			// A fire-immune entity loses 4 ticks here with no floor, so the count can drop below
			// zero; Minecraft clamps it at zero. Minecraft also skips this fire damage while the
			// entity is in lava, which this stub does not check.
			remainingFireTicks -= fireImmune() ? 4 : 1;
		}
	}

	public void setOldPosAndRot() {
		xo = getX();
		zo = getZ();
		yRotO = yRot;
		xRotO = xRot;
	}

	public double getX() { return position.x; }

	public double getY() { return position.y; }

	public double getZ() { return position.z; }

	public double getY(double scale) { return getY() + getBbHeight() * scale; }

	public double getEyeY() { return getY() + getEyeHeight(); }

	public Vec3 position() { return position; }

	public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }

	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
		bb = dimensions.makeBoundingBox(x, y, z);
	}

	public void moveTo(double x, double y, double z, float yRot, float xRot) { absMoveTo(x, y, z, yRot, xRot); }

	public void absMoveTo(double x, double y, double z, float yRot, float xRot) {
		setPos(xo = x, y, zo = z);
		yRotO = this.yRot = yRot % 360.0F;
		xRotO = this.xRot = Mth.clamp(xRot, -90.0F, 90.0F) % 360.0F;
	}

	public float getYRot() { return yRot; }

	public void setYRot(float yRot) { this.yRot = yRot; }

	public float getXRot() { return xRot; }

	public void setXRot(float xRot) { this.xRot = xRot; }

	public Direction getDirection() { return Direction.fromYRot(yRot); }

	public Vec3 getLookAngle() { return getViewVector(1.0F); }

	public Vec3 getViewVector(float partialTick) {
		float pitch = Mth.lerp(partialTick, xRotO, xRot) * Mth.DEG_TO_RAD, yaw = -Mth.lerp(partialTick, yRotO, yRot) * Mth.DEG_TO_RAD;
		return new Vec3(Mth.sin(yaw) * Mth.cos(pitch), -Mth.sin(pitch), Mth.cos(yaw) * Mth.cos(pitch));
	}

	public Vec3 getDeltaMovement() { return deltaMovement; }

	public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }

	public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

	public void push(double x, double y, double z) {
		setDeltaMovement(deltaMovement.add(x, y, z));
		hasImpulse = true;
	}

	public boolean onGround() { return onGround; }

	public void setOnGround(boolean onGround) { this.onGround = onGround; }

	protected boolean getSharedFlag(int flag) { return (entityData.get(DATA_SHARED_FLAGS_ID) & 1 << flag) != 0; }

	protected void setSharedFlag(int flag, boolean set) {
		byte flags = entityData.get(DATA_SHARED_FLAGS_ID);
		entityData.set(DATA_SHARED_FLAGS_ID, (byte) (set ? flags | 1 << flag : flags & ~(1 << flag)));
	}

	public boolean isShiftKeyDown() { return getSharedFlag(1); }

	public void setShiftKeyDown(boolean value) { setSharedFlag(1, value); }

	public boolean isSprinting() { return getSharedFlag(3); }

	public void setSprinting(boolean value) { setSharedFlag(3, value); }

	public boolean isSwimming() { return getSharedFlag(4); }

	public boolean isInvisible() { return getSharedFlag(5); }

	public void setInvisible(boolean value) { setSharedFlag(5, value); }

	public boolean isDiscrete() { return isShiftKeyDown(); }

	/**
	 * This stub only reads the invisible flag, while Minecraft also lets a spectator player see
	 * the entity and applies team visibility rules.
	 */
	public boolean isInvisibleTo(Player player) { return isInvisible(); }

	public boolean isCurrentlyGlowing() { return getSharedFlag(6); }

	public Pose getPose() { return entityData.get(DATA_POSE); }

	public void setPose(Pose pose) { entityData.set(DATA_POSE, pose); }

	public boolean hasPose(Pose pose) { return getPose() == pose; }

	public boolean isCrouching() { return hasPose(Pose.CROUCHING); }

	public boolean isVisuallySwimming() { return hasPose(Pose.SWIMMING); }

	public boolean canEnterPose(Pose pose) { return level.noCollision(getDimensions(pose).makeBoundingBox(getX(), getY(), getZ())); }

	public EntityDimensions getDimensions(Pose pose) { return type.getDimensions(); }

	public void refreshDimensions() {
		dimensions = getDimensions(getPose());
		setPos(getX(), getY(), getZ());
	}

	public float getBbHeight() { return dimensions.height(); }

	public float getEyeHeight() { return dimensions.eyeHeight(); }

	public float getEyeHeight(Pose pose) { return getDimensions(pose).eyeHeight(); }

	public AABB getBoundingBox() { return bb; }

	public Component getName() { return customName != null ? customName : type.getDescription(); }

	public Component getDisplayName() { return getName(); }

	@Nullable
	public Component getCustomName() { return customName; }

	public void setCustomName(@Nullable Component name) { customName = name; }

	public boolean hasCustomName() { return customName != null; }

	public boolean isCustomNameVisible() { return customNameVisible; }

	public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }

	public boolean shouldShowName() { return customNameVisible && customName != null; }

	/**
	 * This stub always gives null, while Minecraft looks the entity up on the level's scoreboard.
	 */
	@Nullable
	public Team getTeam() { return null; }

	public Set<String> getTags() { return tags; }

	public boolean addTag(String tag) { return tags.size() < 1024 && tags.add(tag); }

	public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }

	/**
	 * The source is ignored here, so the invulnerable flag blocks every kind of damage. Minecraft
	 * lets some sources bypass invulnerability, such as a creative player, and also counts fire
	 * immunity against fire damage.
	 */
	public boolean isInvulnerableTo(DamageSource source) { return isRemoved() || invulnerable; }

	public boolean hurt(DamageSource source, float amount) { return false; }

	public boolean fireImmune() { return false; }

	public boolean isOnFire() { return remainingFireTicks > 0; }

	public void igniteForSeconds(float seconds) { remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20)); }

	public void clearFire() { remainingFireTicks = 0; }

	protected boolean isInBlock(Block block) { return level.getBlockState(blockPosition()).is(block); }

	public boolean isInWater() { return isInBlock(Blocks.WATER); }

	public boolean isInLava() { return isInBlock(Blocks.LAVA); }

	public boolean isAttackable() { return true; }

	public boolean skipAttackInteraction(Entity attacker) { return false; }

	public boolean isAlliedTo(Entity other) { return false; }

	public boolean isSpectator() { return false; }

	@Nullable
	public Entity getVehicle() { return vehicle; }

	public boolean isPassenger() { return vehicle != null; }

	/**
	 * This stub only clears the field, while Minecraft also removes the entity from the vehicle's
	 * passenger list.
	 */
	public void stopRiding() { vehicle = null; }

	/**
	 * This stub always gives false, while Minecraft reports whether any passengers are riding.
	 */
	public boolean isVehicle() { return false; }

	public boolean shouldRiderSit() { return true; }

	public float distanceTo(Entity entity) { return (float) Math.sqrt(distanceToSqr(entity)); }

	public double distanceToSqr(Entity entity) { return distanceToSqr(entity.position); }

	public double distanceToSqr(Vec3 pos) { return position.distanceToSqr(pos); }

	public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

	public CompoundTag getPersistentData() { return persistentData; }

	public void remove(RemovalReason reason) { removalReason = reason; }

	public void discard() { remove(RemovalReason.DISCARDED); }

	public boolean isRemoved() { return removalReason != null; }

	public boolean isAlive() { return !isRemoved(); }

	protected int getPermissionLevel() { return 0; }

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this, position, new Vec2(xRot, yRot), level instanceof ServerLevel serverLevel ? serverLevel : null,
				getPermissionLevel(), getName().getString(), getDisplayName(), getServer(), this);
	}

	@Override
	public void sendSystemMessage(Component message) {}

	public enum RemovalReason {
		KILLED, DISCARDED
	}
}
