package de.milevik.cosmicnpcs.common.entity;

import com.google.common.collect.ImmutableMap;
import com.mojang.authlib.GameProfile;

import de.milevik.cosmicnpcs.core.CCAPJson;
import de.milevik.cosmicnpcs.core.init.ConfigInit;
import de.milevik.cosmicnpcs.core.npcsystem.NPCAction;
import de.milevik.cosmicnpcs.core.npcsystem.PlayTickThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;

public class CosmicNPCEntity extends LivingEntity {
	// Eye heights per pose: 0.4 for swimming, fall flying and spin attack, 1.27 for crouching,
	// 1.62 otherwise.
	public static final EntityDimensions STANDING_SIZE = EntityDimensions.scalable(0.6F, 1.8F).withEyeHeight(1.62F);
    private static final Map<Pose, EntityDimensions> SIZE_BY_POSE = ImmutableMap.<Pose, EntityDimensions>builder().put(Pose.STANDING, STANDING_SIZE).put(Pose.SLEEPING, SLEEPING_DIMENSIONS).put(Pose.FALL_FLYING, EntityDimensions.scalable(0.6F, 0.6F).withEyeHeight(0.4F)).put(Pose.SWIMMING, EntityDimensions.scalable(0.6F, 0.6F).withEyeHeight(0.4F)).put(Pose.SPIN_ATTACK, EntityDimensions.scalable(0.6F, 0.6F).withEyeHeight(0.4F)).put(Pose.CROUCHING, EntityDimensions.scalable(0.6F, 1.5F).withEyeHeight(1.27F)).put(Pose.DYING, EntityDimensions.fixed(0.2F, 0.2F).withEyeHeight(1.62F)).build();

	private static final EntityDataAccessor<String> NPC_NAME = SynchedEntityData.defineId(CosmicNPCEntity.class, EntityDataSerializers.STRING); 
	private static final EntityDataAccessor<String> TEXTURE_NAME = SynchedEntityData.defineId(CosmicNPCEntity.class, EntityDataSerializers.STRING);
	private static final EntityDataAccessor<String> MODEL_NAME = SynchedEntityData.defineId(CosmicNPCEntity.class, EntityDataSerializers.STRING);
	private static final EntityDataAccessor<CompoundTag> SETTINGS = SynchedEntityData.defineId(CosmicNPCEntity.class, EntityDataSerializers.COMPOUND_TAG);
	private static final EntityDataAccessor<CompoundTag> REPLAY_DATA = SynchedEntityData.defineId(CosmicNPCEntity.class, EntityDataSerializers.COMPOUND_TAG);
	private static final EntityDataAccessor<Boolean> IS_SITTING = SynchedEntityData.defineId(CosmicNPCEntity.class, EntityDataSerializers.BOOLEAN);
	private static final EntityDataAccessor<Boolean> IS_CRAWLING = SynchedEntityData.defineId(CosmicNPCEntity.class, EntityDataSerializers.BOOLEAN);
	private static final EntityDataAccessor<Boolean> NO_ANIMATION = SynchedEntityData.defineId(CosmicNPCEntity.class, EntityDataSerializers.BOOLEAN);
	protected ItemStack lastActiveItemStack = ItemStack.EMPTY;
	
	// Set while a PlayTickThread replays for this NPC. The thread clears it when its replay ends.
	public boolean isReplayActive;
	public CCAPJson ccapJson = new CCAPJson();
	public List<NPCAction> eventsList = Collections.synchronizedList(new ArrayList<NPCAction>());

	
	public CosmicNPCEntity(EntityType<? extends LivingEntity> type, Level levelIn) {
		super(type, levelIn);
	}

	/**
	 * Defaults for every synced value. The getters return these until a setter or
	 * readAdditionalSaveData replaces them.
	 */
	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(NPC_NAME, "CosmicNPC");
		builder.define(TEXTURE_NAME, "default");
		builder.define(MODEL_NAME, "player");
		builder.define(SETTINGS, new CompoundTag());
		// Keys: TimelinePos, CurrentReplay, NextReplay and ReplaysCompleted, read and written by
		// PlayTickThread.
		builder.define(REPLAY_DATA, new CompoundTag());
		builder.define(IS_SITTING, false);
		builder.define(IS_CRAWLING, false);
		builder.define(NO_ANIMATION, false);
	}

	public static AttributeSupplier.Builder registerAttributes() {
		return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0D).add(Attributes.MOVEMENT_SPEED, 0.1F).add(Attributes.ATTACK_SPEED).add(Attributes.FOLLOW_RANGE, 16.0D).add(Attributes.ATTACK_KNOCKBACK);
	}
	
	public void setNPCName(Component npcName) {
		// Stored as text, with the config's formatterChar turned into the formatting char.
		this.entityData.set(NPC_NAME, npcName.getString().replace(ConfigInit.formatterChar.get(), "\u00A7")); 
	}
	
	public Component getNPCName() {
		return Component.literal(this.entityData.get(NPC_NAME));
	}
	
	public void setTextureName(String textureName) {
		this.entityData.set(TEXTURE_NAME, textureName); 
	}
	
	public String getTextureName() {
		return this.entityData.get(TEXTURE_NAME);
	}
	
	public void setModel(ResourceLocation model) {
		// Stored as text and parsed anew on every getModel call.
		this.entityData.set(MODEL_NAME, model.toString());
	}
	
	public ResourceLocation getModel() {
		return new ResourceLocation(this.entityData.get(MODEL_NAME));
	}
	
	public void setSettings(CompoundTag settings) {
		this.entityData.set(SETTINGS, settings);
	}
	
	public CompoundTag getSettings() {
		return this.entityData.get(SETTINGS);
	}

	public void setReplayData(CompoundTag replayData) {
		this.entityData.set(REPLAY_DATA, replayData);
	}
	
	public CompoundTag getReplayData() {
		return this.entityData.get(REPLAY_DATA);
	}

	public void setElytraFlying(boolean isElytraFlying) {
		setSharedFlag(7, isElytraFlying);
	}
	
	/**
	 * Passes CROUCHING to setPose for both true and false. The flag itself is read by
	 * updatePose.
	 */
	public void setSitting(boolean sitting) {
		this.entityData.set(IS_SITTING, sitting);
		this.setPose(Pose.CROUCHING);
	}
	
	public boolean isSitting() {
		return this.entityData.get(IS_SITTING);
	}
	
	public void setCrawling(boolean crawling) {
		this.entityData.set(IS_CRAWLING, crawling);
	}
	
	public boolean isCrawling() {
		return this.entityData.get(IS_CRAWLING);
	}
	
	public void setNoAnimation(boolean stopAnim) {
		this.entityData.set(NO_ANIMATION, stopAnim);
	}
	
	public boolean hasNoAnimation() {
		return this.entityData.get(NO_ANIMATION);
	}

	// The damage settings follow the config: CanDrown, FireDamage (fire or lava), WaterSensitive
	// (water or rain) and FallDamage.
	@Override
	public boolean canBreatheUnderwater() {
		return !this.getSettings().getBoolean("CanDrown");
	}
	
	@Override
	public boolean fireImmune() {
		return !this.getSettings().getBoolean("FireDamage");
	}
	
	@Override
	public boolean isSensitiveToWater() {
		return this.getSettings().getBoolean("WaterSensitive");
	}
	
	@Override
	public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
		return this.getSettings().getBoolean("FallDamage") && super.causeFallDamage(fallDistance, multiplier, source);
	}

	//fake player used for block and item interactions
    public Player npcplayer = new Player(this.level(), this.blockPosition(), 0, new GameProfile(this.uuid, "NPCPlayer")) {
       @Override
       public boolean isSpectator(){return false;}
       @Override
       public boolean isCreative(){return true;}
       
       @Override
       public OptionalInt openMenu(@Nullable MenuProvider providerIn) {
          if (providerIn == null) {
             return OptionalInt.empty();
          } else {
             // A container other than inventoryMenu counts as open, so it is closed first. Case
             // 10 restores this same inventoryMenu state.
             if (this.containerMenu != this.inventoryMenu) {
                this.closeContainer();
             }

             AbstractContainerMenu container = providerIn.createMenu(0, this.getInventory(), this);
             if (container == null) {
                return OptionalInt.empty();
             } else {
                this.containerMenu = container;
                // Posted only after containerMenu is set, so listeners see the new container.
                NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, this.containerMenu));
                return OptionalInt.of(0);
             }
          }
       }
    };
	/**
	 * Must stay declared after npcplayer, since field initializers run in order and this one reads
	 * npcplayer.
	 */
	public final Inventory inventory = new Inventory(npcplayer);


	private void replayShootArrow(NPCAction action) {
	      // The charge is divided by 20, so a charge of 20 gives a raw draw of 1.0 before the
	      // curve below.
	      float power = action.arrowCharge / 20.0F;
	      // Eases the draw: a charge of 10 gives 0.5, then (0.25 + 1.0) / 3 ≈ 0.42. A charge of 20
	      // gives exactly 1.0.
	      power = (power * power + power * 2.0F) / 3.0F;
	      // Charges below 3 never fire. A charge of 2 gives 0.1, then (0.01 + 0.2) / 3 = 0.07,
	      // which is under the cutoff.
	      if (power < 0.1D) {
	    	  return;
	      }

	      // Charges above 20 overshoot the curve (40 gives 2.0, then 8 / 3 ≈ 2.67), so the value
	      // is capped at 1.0.
	      if (power > 1.0F) {
	    	  power = 1.0F;
	      }

	      ArrowItem arrow = (ArrowItem)new ItemStack(Items.ARROW).getItem();
	      AbstractArrow arrowEntity = arrow.createArrow(this.level(), this.getUseItem(), this);
	      // Launch speed scales with the draw, up to 3.0 at full power.
	      arrowEntity.shootFromRotation(this, this.getXRot(), this.getYRot(), 0.0F, power * 3.0F, 1.0F);
	      // Only charges of 20 and up reach exactly 1.0, so only they take this branch.
	      if (power == 1.0F) {
	    	  arrowEntity.setCritArrow(true);
	      }

	      this.level().addFreshEntity(arrowEntity);
	      this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.ARROW_SHOOT, SoundSource.NEUTRAL, 1.0F, 1.0F / (this.random.nextFloat() * 0.4F + 1.2F) + power * 0.5F);
	}
	
	private void processActions(NPCAction action) {
		
		// Type codes: 1 chat, 2 attack, 3 drop, 4 equipment, 5 arrow, 7 place block, 8 break
		// block, 9 use block, 10 close container, 11 use item. 12 and 13 finish the stack kept by
		// 11. 14 runs a command. 6 and any other code do nothing.
		switch(action.type) {
			case 5:{ // shoot arrow
				replayShootArrow(action);
				break;}
			case 1:{ // chat message
		        List<ServerPlayer> players = this.getServer().getPlayerList().getPlayers();
		        for(ServerPlayer player : players) {
					// Every player on the server gets the line as the ChatPrefix, with the NPC's
					// current name in its %s, followed by the message.
					Component cmp = Component.literal(String.format(this.getSettings().getString("ChatPrefix"), this.getNPCName().getString()) + action.message);
					player.sendSystemMessage(cmp);
		        }
				break;}
			case 2:{ // swing and attack
				this.swing(InteractionHand.MAIN_HAND);
				
				// Scans 5 blocks around. The swing above happens even when no target is found.
				LivingEntity target = this.GetTargetEntityLiving(5);
				if(target != null) {
					this.doHurtTarget(target);
					this.attackTargetEntityWithCurrentItem(target);
				}
				break;}
			case 3:{ // drop item
				ItemStack droppedItem = ItemStack.parseOptional(this.registryAccess(), action.itemData);
				
				double dropY = this.getEyeY() - 0.3F;
				ItemEntity itemEntity = new ItemEntity(this.level(), this.getX(), dropY, this.getZ(), droppedItem);
				itemEntity.setPickUpDelay(40);
				
				float throwForce = 0.3F;
				float pitchSin = Mth.sin(this.getXRot() * ((float)Math.PI / 180F));
				float pitchCos = Mth.cos(this.getXRot() * ((float)Math.PI / 180F));
				float yawSin = Mth.sin(this.getYRot() * ((float)Math.PI / 180F));
				float yawCos = Mth.cos(this.getYRot() * ((float)Math.PI / 180F));
				
				float angle = this.random.nextFloat() * ((float)Math.PI * 2F);
	            float strength = 0.02F * this.random.nextFloat();
	            // With pitch 0 and yaw 0 the throw is about (jitter, 0.1 ± 0.1, 0.3 + jitter),
	            // where the horizontal jitter is at most 0.02 in a random direction.
	            itemEntity.setDeltaMovement(-yawSin * pitchCos * throwForce + Math.cos(angle) * strength, -pitchSin * throwForce + 0.1F + (this.random.nextFloat() - this.random.nextFloat()) * 0.1F, yawCos * pitchCos * throwForce + Math.sin(angle) * strength);
	            
	            this.level().addFreshEntity(itemEntity);
				break;}
			case 4:{ // change equipment
				// An armorId of -1 clears the slot, and any other value restores the stack from
				// itemData. Slot ids go through getEquipmentSlotById.
				if(action.armorId == -1) { //is empty
					this.setItemSlot(getEquipmentSlotById(action.armorSlot), ItemStack.EMPTY);
				}else {
					ItemStack loadedEquip = ItemStack.parseOptional(this.registryAccess(), action.itemData);
					this.setItemSlot(getEquipmentSlotById(action.armorSlot), loadedEquip);
				}
				break;}
			case 7:{ // set block state
				BlockState block = Block.stateById(action.stateId);
				this.level().setBlockAndUpdate(new BlockPos(action.xCoord, action.yCoord, action.zCoord), block);
				
				// A door's upper half is placed one block above with the same state apart from the
				// half, replacing whatever is there.
				if(block.getBlock() instanceof DoorBlock) {
					BlockState upperDoor = block.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER);
					this.level().setBlockAndUpdate(new BlockPos(action.xCoord, action.yCoord+1, action.zCoord), upperDoor);
				}
				
				// The sound uses the position one block above the placed block for every block
				// type, not only doors.
				SoundType soundtype = block.getBlock().getSoundType(block, this.level(), new BlockPos(action.xCoord, action.yCoord+1, action.zCoord), this);
				this.level().playSound(null, new BlockPos(action.xCoord, action.yCoord+1, action.zCoord), soundtype.getPlaceSound(), SoundSource.BLOCKS, (soundtype.getVolume() + 1.0F) / 2.0F, soundtype.getPitch() * 0.8F);
				break;}
			case 8:{ // break block
				BlockState block = this.level().getBlockState(new BlockPos(action.xCoord, action.yCoord, action.zCoord));
				// Nothing happens when the position already holds the default state of
				// Blocks.AIR.
				if(block != Blocks.AIR.defaultBlockState()) {
					// Emitted before the block is replaced, since it takes its id from the old
					// state. playerWillDestroy then receives the old state and npcplayer.
					this.level().levelEvent(2001, new BlockPos(action.xCoord, action.yCoord, action.zCoord), Block.getId(block));
					this.level().setBlockAndUpdate(new BlockPos(action.xCoord, action.yCoord, action.zCoord), Blocks.AIR.defaultBlockState());
					block.getBlock().playerWillDestroy(this.level(), new BlockPos(action.xCoord, action.yCoord, action.zCoord), block, this.npcplayer);
				}
				break;}
			case 9:{ // right click block
				Block aBlock = this.level().getBlockState(new BlockPos(action.xCoord, action.yCoord, action.zCoord)).getBlock();
				// Same check against Blocks.AIR, here by block rather than by state. The call runs
				// as npcplayer with the NPC's look vector and facing.
				if(aBlock != Blocks.AIR) {
					this.level().getBlockState(new BlockPos(action.xCoord, action.yCoord, action.zCoord)).useWithoutItem(this.level(), this.npcplayer, new BlockHitResult(this.getLookAngle(), this.getDirection(), new BlockPos(action.xCoord, action.yCoord, action.zCoord), false));
				}
				break;}
			case 10:{ // close container
				// Closes whatever npcplayer holds and falls back to inventoryMenu, the state
				// openMenu treats as nothing open.
				this.npcplayer.containerMenu.removed(this.npcplayer);
				this.npcplayer.containerMenu = this.npcplayer.inventoryMenu;
				break;}
			case 11:{ // right click item
				// The item is used through npcplayer, not the NPC, so npcplayer must first match
				// the NPC's position and rotation.
				this.npcplayer.setPos(this.getX(), this.getY(), this.getZ());
				this.npcplayer.setYRot(this.getYRot());
				this.npcplayer.setXRot(this.getXRot());
				this.npcplayer.setYHeadRot(this.yHeadRot);
				
				// The hands are copied, so npcplayer holds separate stacks from the NPC's own
				// inventory.
				this.npcplayer.setItemSlot(EquipmentSlot.MAINHAND, this.getMainHandItem().copy());
				this.npcplayer.setItemSlot(EquipmentSlot.OFFHAND, this.getOffhandItem().copy());
				
				// The item comes from the NPC's hand but is used with npcplayer. The NPC's stack
				// is kept for cases 12 and 13.
				this.getItemInHand(action.handType).getItem().use(this.level(), this.npcplayer, action.handType);
				this.lastActiveItemStack = this.getItemInHand(action.handType);
				break;}
			case 12:{
				// Both this case and 13 act on the stack kept by case 11 and then reset it to
				// empty. A repeated 12 or 13 acts on an empty stack.
				this.lastActiveItemStack.finishUsingItem(this.level(), this);
				this.lastActiveItemStack = ItemStack.EMPTY;
				break;}
			case 13:{
				// Repeats the syncing from case 11 so npcplayer matches the NPC when the kept
				// stack is released.
				this.npcplayer.setPos(this.getX(), this.getY(), this.getZ());
				this.npcplayer.setYRot(this.getYRot());
				this.npcplayer.setXRot(this.getXRot());
				this.npcplayer.setYHeadRot(this.yHeadRot);
				
				this.npcplayer.setItemSlot(EquipmentSlot.MAINHAND, this.getMainHandItem().copy());
				this.npcplayer.setItemSlot(EquipmentSlot.OFFHAND, this.getOffhandItem().copy());
				
				this.lastActiveItemStack.getItem().releaseUsing(this.lastActiveItemStack, this.level(), this.npcplayer, 0);
				this.lastActiveItemStack = ItemStack.EMPTY;
				break;}
			case 14:{ // run command, only if enabled in the settings
				// Commands run only when the settings compound has UseCommands set to true. The
				// NPC is their source, and with disableSystemMessages they send no feedback.
				if(this.getSettings().getBoolean("UseCommands")) {
					CommandSourceStack source = this.createCommandSourceStack().withMaximumPermission(5);
					this.getServer().getCommands().performPrefixedCommand(ConfigInit.disableSystemMessages.get() ? source.withSuppressedOutput() : source, action.message);
				}
				break;}
			
			
		}
		
	}

	@Override
	public void aiStep() {
		super.aiStep();
		
		// With no replay running, the replay of CurrentReplay starts from the beginning. An empty
		// CurrentReplay first takes NextReplay. PlayTickThread clears isReplayActive when a replay
		// ends or CurrentReplay is switched to another recording.
		if(!this.level().isClientSide && !this.isReplayActive) {
			CompoundTag replayData = this.getReplayData();
			if(replayData.getString("CurrentReplay").isEmpty()) {
				replayData.putString("CurrentReplay", replayData.getString("NextReplay"));
				replayData.putString("NextReplay", "");
			}
			if(!replayData.getString("CurrentReplay").isEmpty() && PlayTickThread.doesRecFileExist(this.level(), replayData.getString("CurrentReplay"))) {
				this.isReplayActive = true;
				PlayTickThread.register(new PlayTickThread(this, replayData.getString("CurrentReplay")).fromBeginning());
			}
		}
		
		// With PickupItems, the items the NPC touches go into its inventory.
		if(!this.level().isClientSide && this.getSettings().getBoolean("PickupItems")) {
			for(ItemEntity itemEntity : this.level().getEntitiesOfClass(ItemEntity.class, this.getBoundingBox().inflate(1.0D, 0.5D, 1.0D))) {
				if(!itemEntity.hasPickUpDelay() && this.inventory.add(itemEntity.getItem()) && itemEntity.getItem().isEmpty()) {
					itemEntity.discard();
				}
			}
		}
		
		// Only one queued action runs per call, always the oldest, so a backlog drains one entry
		// per call.
		if(eventsList.size() > 0) {
			NPCAction action = eventsList.remove(0);
			processActions(action);
		}
		
		
		this.updatePose();
		this.updateSwingTime();
		
		// Runs on whatever container npcplayer currently holds, including inventoryMenu after
		// case 10.
		this.npcplayer.containerMenu.broadcastChanges(); //sync container contents
		
	}

	@Override
	public Iterable<ItemStack> getArmorSlots() {
		return this.inventory.armor;
	}

	/**
	 * All equipment lives in inventory, so this getter and setItemSlot must map each slot to the
	 * same list and index. Slots that are neither hand nor armor read as empty and are ignored on
	 * set.
	 */
	@Override
	public ItemStack getItemBySlot(EquipmentSlot slotIn) {
		if(slotIn == EquipmentSlot.MAINHAND) {
			return this.inventory.getSelected();
		}else if(slotIn == EquipmentSlot.OFFHAND) {
			return this.inventory.offhand.get(0);
		}
		return slotIn.getType() == EquipmentSlot.Type.HUMANOID_ARMOR ? this.inventory.armor.get(slotIn.getIndex()) : ItemStack.EMPTY;
		
	}
	

	@Override 
	public void setItemSlot(EquipmentSlot slotIn, ItemStack stack) {
		if(slotIn == EquipmentSlot.MAINHAND) {
			this.inventory.items.set(inventory.selected, stack);
			
		}else if(slotIn == EquipmentSlot.OFFHAND) {
			this.inventory.offhand.set(0, stack);
			
		}else if(slotIn.getType() == EquipmentSlot.Type.HUMANOID_ARMOR) {
			this.inventory.armor.set(slotIn.getIndex(), stack);
		}
	}
	@Override
	public HumanoidArm getMainArm() {
		return HumanoidArm.RIGHT;
	}

	@Override
	public EntityDimensions getDefaultDimensions(Pose poseIn) {
	      // Poses missing from SIZE_BY_POSE use the standing size.
	      return SIZE_BY_POSE.getOrDefault(poseIn, STANDING_SIZE);
	}
	
	protected void updatePose() { //Adjusted to crawl-state
		// The whole choice is skipped when canEnterPose(SWIMMING) is false, leaving the current
		// pose.
		if(this.canEnterPose(Pose.SWIMMING)) {
	         Pose pose;
	         if (this.isFallFlying()) {
	            pose = Pose.FALL_FLYING;
	         } else if (this.isSleeping()) {
	            pose = Pose.SLEEPING;
	         } else if (!this.isSwimming() && !this.isCrawling()) {
	            if (this.isAutoSpinAttack()) {
	               pose = Pose.SPIN_ATTACK;
	            } else if (this.isShiftKeyDown() && !this.isSitting()) {
	               pose = Pose.CROUCHING;
	            } else {
	               pose = Pose.STANDING;
	            }
	         } else {
	            pose = Pose.SWIMMING;
	         }

	         Pose fittingPose;
	         // When the chosen pose fails canEnterPose, CROUCHING is tried, then SWIMMING.
	         if (!this.isSpectator() && !this.isPassenger() && !this.canEnterPose(pose)) {
	            if (this.canEnterPose(Pose.CROUCHING)) {
	               fittingPose = Pose.CROUCHING;
	            } else {
	               fittingPose = Pose.SWIMMING;
	            }
	         } else {
	            fittingPose = pose;
	         }

	         this.setPose(fittingPose);
		}
	}
	
	/**
	 * Body yaw first moves 30% toward targetYaw and is then held within 75 degrees of the yaw.
	 * Example: body 0, target 100, yaw 100. The body becomes 30 and the offset of 70 is kept.
	 * Since 70² > 2500, the body moves another 14, to 44.
	 */
	@Override
	protected float tickHeadTurn(float targetYaw, float distance)
	{
		float targetOffset = Mth.wrapDegrees(targetYaw - this.yBodyRot);
	    this.yBodyRot += targetOffset * 0.3F;
	    float yawOffset = Mth.wrapDegrees(this.getYRot() - this.yBodyRot);
	    // Taken before the clamp, so an offset of 90 or more in either direction flips the sign of
	    // the returned distance.
	    boolean backwards = yawOffset < -90.0F || yawOffset >= 90.0F;
	    if (yawOffset < -75.0F)
	    {
	    	yawOffset = -75.0F;
	    }
	
	    if (yawOffset >= 75.0F)
	    {
	    	yawOffset = 75.0F;
	    }
	
	    this.yBodyRot = this.getYRot() - yawOffset;
		if (yawOffset * yawOffset > 2500.0F)
	    {
			this.yBodyRot += yawOffset * 0.2F;
	    }
	
	    if (backwards)
	    {
	    	distance *= -1.0F;
	    }
	
	    return distance;
	}

    /**
     * Only name, texture, model, settings and replay data are stored. The sitting, crawling and
     * no-animation flags return to their defaults after a reload.
     */
	@Override
    public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);

		compound.putString("npc_name", this.getNPCName().getString());
		compound.putString("texture_name", this.getTextureName());
		compound.putString("model", this.getModel().toString());
		compound.put("settings", this.getSettings());
		compound.put("replay_data", this.getReplayData());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);

		this.setNPCName(Component.literal(compound.getString("npc_name")));
		this.setTextureName(compound.getString("texture_name"));
		this.setModel(new ResourceLocation(compound.getString("model")));
		this.setSettings(compound.getCompound("settings"));
		this.setReplayData(compound.getCompound("replay_data"));
	}
	
    public LivingEntity GetTargetEntityLiving(int scanRadius) {
		double targetDistance = scanRadius;
		LivingEntity target = null;
		AABB area = new AABB(this.getX() - scanRadius, this.getY() - scanRadius, this.getZ() - scanRadius, this.getX() + scanRadius, this.getY() + scanRadius, this.getZ() + scanRadius);
		List<Entity> entities = this.level().getEntities(this, area);
		for (int i = 0; i < entities.size(); i++) {
			Entity entity = entities.get(i);
			if ((entity instanceof LivingEntity) && (entity != null) && (entity.getBoundingBox() != null)) {
				// Probes a point 0.1 past the entity's distance along the look vector, starting at
				// half of getEyeHeight above getY. An entity 3 blocks away is tested at 3.1. The
				// nearest entity whose box holds that point wins, and the result is null when none
				// does.
				float probeDistance = this.distanceTo(entity) + 0.1F;
				Vec3 look = this.getLookAngle();
				Vec3 probePoint = new Vec3(this.getX() + look.x * probeDistance, this.getEyeHeight() / 2 + this.getY() + look.y * probeDistance, this.getZ() + look.z * probeDistance);

				if (entity.getBoundingBox().contains(probePoint)) {
					if ((probeDistance < targetDistance) && (probeDistance > 0.0D)) {
						targetDistance = probeDistance;
						target = (LivingEntity) entity;
					}
				}
			}
		}
		return target;
	}
	
	public EquipmentSlot getEquipmentSlotById(int id) {
		switch(id) {
		case 0: return EquipmentSlot.MAINHAND;
		case 1: return EquipmentSlot.FEET;
		case 2: return EquipmentSlot.LEGS;
		case 3: return EquipmentSlot.CHEST;
		case 4: return EquipmentSlot.HEAD;
		case 5: return EquipmentSlot.OFFHAND;
		}
		// Ids outside 0..5 fall back to LEGS.
		return EquipmentSlot.LEGS;
	}
	
	/** Melee attack logic adapted from Player. **/
	public void attackTargetEntityWithCurrentItem(Entity targetEntity) { 
		if (targetEntity.isAttackable() && !targetEntity.skipAttackInteraction(this)) {
           float damage = (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE);
           float damageBonus;
           if (targetEntity instanceof LivingEntity) {
              damageBonus = EnchantmentHelper.getDamageBonus(this.getMainHandItem(), targetEntity.getType());
           } else { 
              damageBonus = EnchantmentHelper.getDamageBonus(this.getMainHandItem(), null);
           }

           // The charge factor is fixed at 1.0, so the scaling below leaves damage unchanged (0.2
           // + 0.8 = 1.0) and fullStrength is always true.
           float attackStrength = 1.0F;
           damage *= 0.2F + attackStrength * attackStrength * 0.8F;
           damageBonus *= attackStrength;
           if (damage > 0.0F || damageBonus > 0.0F) {
        	  boolean fullStrength = attackStrength > 0.9F;
              boolean sprintKnockback = false;
              int knockback = 0;
              // Knockback is the enchantment level plus 1 when isSprinting is true. Each point
              // adds 0.5 strength below.
              knockback = knockback + EnchantmentHelper.getKnockbackBonus(this);
              if (this.isSprinting() && fullStrength) {
                 this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.PLAYER_ATTACK_KNOCKBACK, this.getSoundSource(), 1.0F, 1.0F);
                 ++knockback;
                 sprintKnockback = true;
              }

              boolean critical = fullStrength && this.fallDistance > 0.0F && !this.onGround() && !this.onClimbable() && !this.isInWater() && !this.hasEffect(MobEffects.BLINDNESS) && !this.isPassenger() && targetEntity instanceof LivingEntity;
              // critical holds only while isSprinting is false, so it never coincides with the
              // extra knockback point.
              critical = critical && !this.isSprinting();

              damage = damage + damageBonus;
              boolean sweep = false;
              double walkedDistance = this.walkDist - this.walkDistO;
              // The sword branch needs critical and sprintKnockback false, onGround true and the walked
              // distance below getSpeed.
              if (fullStrength && !critical && !sprintKnockback && this.onGround() && walkedDistance < this.getSpeed()) {
                 ItemStack heldItem = this.getItemInHand(InteractionHand.MAIN_HAND);
                 if (heldItem.getItem() instanceof SwordItem) {
                	 sweep = true;
                 }
              }

              float healthBefore = 0.0F;
              boolean ignitedTarget = false;
              int fireAspect = EnchantmentHelper.getFireAspect(this);
              if (targetEntity instanceof LivingEntity) {
                 healthBefore = ((LivingEntity)targetEntity).getHealth();
                 // igniteForSeconds gets 1 before the damage call and fireAspect * 4 after a hit. A failed
                 // hit with ignitedTarget set calls clearFire instead.
                 if (fireAspect > 0 && !targetEntity.isOnFire()) {
                	 ignitedTarget = true;
                	 targetEntity.igniteForSeconds(1);
                 }
              }

              // Motion is saved before damage so a player target can be sent the new velocity and
              // then set back to it.
              Vec3 targetMotion = targetEntity.getDeltaMovement();
              boolean damaged = targetEntity.hurt(this.damageSources().mobAttack(this), damage);
              if (damaged) {
                 if (knockback > 0) {
                    if (targetEntity instanceof LivingEntity) {
                       ((LivingEntity)targetEntity).knockback(knockback * 0.5F, Mth.sin(this.getYRot() * ((float)Math.PI / 180F)), -Mth.cos(this.getYRot() * ((float)Math.PI / 180F)));
                    } else {
                       targetEntity.push(-Mth.sin(this.getYRot() * ((float)Math.PI / 180F)) * knockback * 0.5F, 0.1D, Mth.cos(this.getYRot() * ((float)Math.PI / 180F)) * knockback * 0.5F);
                    }

                    this.setDeltaMovement(this.getDeltaMovement().multiply(0.6D, 1.0D, 0.6D));
                    this.setSprinting(false);
                 }
                 if (sweep) {
                    // Sweep damage is 1 plus the getSweepingDamageRatio ratio times the main hit.
                    // With a ratio of 0.5 and damage = 6, each nearby entity takes 4. It reaches
                    // entities in the target box grown by 1, 0.25 and 1, and within 3 blocks
                    // (squared distance 9).
                    float sweepDamage = 1.0F + EnchantmentHelper.getSweepingDamageRatio(this) * damage;
                    
                    for(LivingEntity nearbyEntity : this.level().getEntitiesOfClass(LivingEntity.class, targetEntity.getBoundingBox().inflate(1.0D, 0.25D, 1.0D))) {
                       if (nearbyEntity != this && nearbyEntity != targetEntity && !this.isAlliedTo(nearbyEntity) && (!(nearbyEntity instanceof ArmorStand) || !((ArmorStand)nearbyEntity).isMarker())) {
                          if (this.distanceToSqr(nearbyEntity) < 9.0D) {
                             nearbyEntity.knockback(0.4F, Mth.sin(this.getYRot() * ((float)Math.PI / 180F)), -Mth.cos(this.getYRot() * ((float)Math.PI / 180F)));
                             
                             nearbyEntity.hurt(this.damageSources().mobAttack(this), sweepDamage);
                          }
                       }
                    }

                    this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.PLAYER_ATTACK_SWEEP, this.getSoundSource(), 1.0F, 1.0F);
                 }

                 if (targetEntity instanceof ServerPlayer && targetEntity.hurtMarked) {
                   ((ServerPlayer)targetEntity).connection.send(new ClientboundSetEntityMotionPacket(targetEntity));
                   targetEntity.hurtMarked = false;
                   targetEntity.setDeltaMovement(targetMotion);
                 }

                 if (critical) {
                    this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.PLAYER_ATTACK_CRIT, this.getSoundSource(), 1.0F, 1.0F);
                 }

                 if (!critical && !sweep) {
                    if (fullStrength) {
                       this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.PLAYER_ATTACK_STRONG, this.getSoundSource(), 1.0F, 1.0F);
                    } else {
                       this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.PLAYER_ATTACK_WEAK, this.getSoundSource(), 1.0F, 1.0F);
                    }
                 }

                 
                 this.setLastHurtMob(targetEntity);
                 if (targetEntity instanceof LivingEntity) {
                    EnchantmentHelper.doPostHurtEffects((LivingEntity)targetEntity, this);
                 }
                 EnchantmentHelper.doPostDamageEffects(this, targetEntity);
                 ItemStack mainHandItem = this.getMainHandItem();
                 Entity resolvedTarget = targetEntity;
                 // Dragon parts resolve to their parent so the item's hit call gets a
                 // LivingEntity.
                 if (targetEntity instanceof EnderDragonPart) {
                    resolvedTarget = ((EnderDragonPart)targetEntity).parentMob;
                 }

                 if (!this.level().isClientSide && !mainHandItem.isEmpty() && resolvedTarget instanceof LivingEntity) {
                    // npcplayer stands in as the player for the item's hit call. An item used up
                    // by it is removed from the main hand.
                    mainHandItem.hurtEnemy((LivingEntity)resolvedTarget, this.npcplayer);
                    if (mainHandItem.isEmpty()) {
                       this.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
                    }
                 }

                 if (targetEntity instanceof LivingEntity) {
                    float healthLost = healthBefore - ((LivingEntity)targetEntity).getHealth();
                    if (fireAspect > 0) {
                       targetEntity.igniteForSeconds(fireAspect * 4);
                    }

                    // Particle count is half the health lost, and only when more than 2 is lost:
                    // losing 6 gives 3.
                    if (this.level() instanceof ServerLevel && healthLost > 2.0F) {
                       int particleCount = (int)(healthLost * 0.5D);
                       ((ServerLevel)this.level()).sendParticles(ParticleTypes.DAMAGE_INDICATOR, targetEntity.getX(), targetEntity.getY(0.5D), targetEntity.getZ(), particleCount, 0.1D, 0.0D, 0.1D, 0.2D);
                    }
                 }
              } else {
                 this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.PLAYER_ATTACK_NODAMAGE, this.getSoundSource(), 1.0F, 1.0F);
                 if (ignitedTarget) {
                    targetEntity.clearFire();
                 }
              }
           }
		}
	}
}
