/*
 * Defines a player-shaped living entity that keeps its name, texture, model, settings and pose
 * flags in synced data parameters and replays recorded NPCAction objects. Actions wait in
 * eventsList, and each func_70636_d call removes at most the front one and passes it to
 * processActions, which switches on the action type to shoot, chat, attack, drop, equip, edit
 * blocks, use items or run commands. Interactions that need a PlayerEntity go through npcplayer,
 * an inner fake player whose hand items, position and rotation are copied from the NPC before item
 * use. The equipment overrides read and write a PlayerInventory built around that fake player.
 * startActions prunes finished PlayThread objects from a list and adds one for a recording file.
 */
package de.milevik.cosmicnpcs.common.entity;

import com.google.common.collect.ImmutableMap;
import com.mojang.authlib.GameProfile;

import de.milevik.cosmicnpcs.core.npcsystem.NPCAction;
import de.milevik.cosmicnpcs.core.npcsystem.PlayThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.DoorBlock;
import net.minecraft.block.SoundType;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.Pose;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.boss.dragon.EnderDragonPartEntity;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.ArrowItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.SwordItem;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.network.play.server.SEntityVelocityPacket;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.Effects;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.Util;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

/**
 * Player-shaped NPC whose hitbox and eye height per pose mirror the player values set below, and
 * whose synced parameters are registered once per class and given defaults in the constructor.
 */
public class CosmicNPCEntity extends LivingEntity {
	public static final EntitySize STANDING_SIZE = EntitySize.func_220314_b(0.6F, 1.8F);
    /**
     * Poses missing from this map fall back to STANDING_SIZE through getOrDefault in
     * func_213305_a; DYING uses func_220311_c while every other entry uses func_220314_b.
     */
    private static final Map<Pose, EntitySize> SIZE_BY_POSE = ImmutableMap.<Pose, EntitySize>builder().put(Pose.STANDING, STANDING_SIZE).put(Pose.SLEEPING, field_213377_as).put(Pose.FALL_FLYING, EntitySize.func_220314_b(0.6F, 0.6F)).put(Pose.SWIMMING, EntitySize.func_220314_b(0.6F, 0.6F)).put(Pose.SPIN_ATTACK, EntitySize.func_220314_b(0.6F, 0.6F)).put(Pose.CROUCHING, EntitySize.func_220314_b(0.6F, 1.5F)).put(Pose.DYING, EntitySize.func_220311_c(0.2F, 0.2F)).build();

	/**
	 * Four String, one CompoundNBT and three Boolean parameters; each must get a default through
	 * func_187214_a in the constructor before the getters below can read it.
	 */
	private static final DataParameter<String> NPC_NAME = EntityDataManager.func_187226_a(CosmicNPCEntity.class, DataSerializers.field_187194_d); 
	private static final DataParameter<String> TEXTURE_NAME = EntityDataManager.func_187226_a(CosmicNPCEntity.class, DataSerializers.field_187194_d);
	private static final DataParameter<String> MODEL_NAME = EntityDataManager.func_187226_a(CosmicNPCEntity.class, DataSerializers.field_187194_d);
	private static final DataParameter<String> LAYER_TEXTURE = EntityDataManager.func_187226_a(CosmicNPCEntity.class, DataSerializers.field_187194_d);
	private static final DataParameter<CompoundNBT> SETTINGS = EntityDataManager.func_187226_a(CosmicNPCEntity.class, DataSerializers.field_192734_n);
	private static final DataParameter<Boolean> IS_SITTING = EntityDataManager.func_187226_a(CosmicNPCEntity.class, DataSerializers.field_187198_h);
	private static final DataParameter<Boolean> IS_CRAWLING = EntityDataManager.func_187226_a(CosmicNPCEntity.class, DataSerializers.field_187198_h);
	private static final DataParameter<Boolean> NO_ANIMATION = EntityDataManager.func_187226_a(CosmicNPCEntity.class, DataSerializers.field_187198_h);
	/**
	 * Holds the stack used by the last case 11 action so that cases 12 and 13 can act on it; both
	 * reset it to ItemStack.field_190927_a afterwards.
	 */
	protected ItemStack lastActiveItemStack = ItemStack.field_190927_a;
	
	/**
	 * playThreads is not assigned in this class, so it stays null unless other code sets it.
	 */
	public ArrayList<PlayThread> playThreads; 
	public String recFile = "";
	/**
	 * Queue of pending replay actions, wrapped by Collections.synchronizedList so each single add
	 * or remove call is serialized; func_70636_d consumes it from index 0, first in, first out.
	 */
	public List<NPCAction> eventsList = Collections.synchronizedList(new ArrayList<NPCAction>());

	
	/**
	 * Runs after the field initializers, so npcplayer and inventory already exist when the
	 * defaults are registered; the defaults are "CosmicNPC", "default", "player", "default", an
	 * empty CompoundNBT and three false flags.
	 */
	public CosmicNPCEntity(EntityType<? extends LivingEntity> type, World levelIn) {
		super(type, levelIn);
		this.field_70180_af.func_187214_a(NPC_NAME, "CosmicNPC");
		this.field_70180_af.func_187214_a(TEXTURE_NAME, "default");
		this.field_70180_af.func_187214_a(MODEL_NAME, "player");
		this.field_70180_af.func_187214_a(LAYER_TEXTURE, "default");
		this.field_70180_af.func_187214_a(SETTINGS, new CompoundNBT());
		this.field_70180_af.func_187214_a(IS_SITTING, false);
		this.field_70180_af.func_187214_a(IS_CRAWLING, false);
		this.field_70180_af.func_187214_a(NO_ANIMATION, false);
	}

	/**
	 * Builds on LivingEntity.func_233639_cI_, with field_233823_f_ at 1.0, the base damage that
	 * attackTargetEntityWithCurrentItem reads, field_233821_d_ at 0.1 and field_233819_b_ at 16;
	 * the other two attributes keep their defaults.
	 */
	public static AttributeModifierMap.MutableAttribute registerAttributes() {
		return LivingEntity.func_233639_cI_().func_233815_a_(Attributes.field_233823_f_, 1.0D).func_233815_a_(Attributes.field_233821_d_, 0.1F).func_233814_a_(Attributes.field_233825_h_).func_233815_a_(Attributes.field_233819_b_, 16.0D).func_233814_a_(Attributes.field_233824_g_);
	}
	
	public void setNPCName(String npcName) {
		this.field_70180_af.func_187227_b(NPC_NAME, npcName); 
	}
	
	public String getNPCName() {
		return this.field_70180_af.func_187225_a(NPC_NAME);
	}
	
	public void setTextureName(String textureName) {
		this.field_70180_af.func_187227_b(TEXTURE_NAME, textureName); 
	}
	
	public String getTextureName() {
		return this.field_70180_af.func_187225_a(TEXTURE_NAME);
	}
	
	/**
	 * Stored as the ResourceLocation string, so getModel rebuilds a new ResourceLocation from that
	 * text on every call.
	 */
	public void setModel(ResourceLocation model) {
		this.field_70180_af.func_187227_b(MODEL_NAME, model.toString());
	}
	
	public ResourceLocation getModel() {
		return new ResourceLocation(this.field_70180_af.func_187225_a(MODEL_NAME));
	}
	
	public void setSettings(CompoundNBT settings) {
		this.field_70180_af.func_187227_b(SETTINGS, settings);
	}
	
	public CompoundNBT getSettings() {
		return this.field_70180_af.func_187225_a(SETTINGS);
	}

	/**
	 * Sets entity flag index 7 through func_70052_a instead of a parameter of this class.
	 */
	public void setElytraFlying(boolean isElytraFlying) {
		func_70052_a(7, isElytraFlying);
	}
	
	/**
	 * Besides storing the flag, this always switches the pose to CROUCHING, whether sitting is
	 * true or false.
	 */
	public void setSitting(boolean sitting) {
		this.field_70180_af.func_187227_b(IS_SITTING, sitting);
		this.func_213301_b(Pose.CROUCHING);
	}
	
	public boolean isSitting() {
		return this.field_70180_af.func_187225_a(IS_SITTING);
	}
	
	public void setCrawling(boolean crawling) {
		this.field_70180_af.func_187227_b(IS_CRAWLING, crawling);
	}
	
	public boolean isCrawling() {
		return this.field_70180_af.func_187225_a(IS_CRAWLING);
	}
	
	public void setNoAnimation(boolean stopAnim) {
		this.field_70180_af.func_187227_b(NO_ANIMATION, stopAnim);
	}
	
	public boolean hasNoAnimation() {
		return this.field_70180_af.func_187225_a(NO_ANIMATION);
	}
	
	/**
	 * Works on the list passed in, not on this.playThreads: entries whose thread t is no longer
	 * alive are removed through the iterator (avoiding a ConcurrentModificationException), then a
	 * new PlayThread for recFile is appended.
	 */
	public void startActions(ArrayList<PlayThread> playthreads, String recFile) {
		Iterator<PlayThread> iterator = playthreads.iterator();
		while(iterator.hasNext()) {
			PlayThread item = iterator.next();
			if(!item.t.isAlive()) {
				iterator.remove();
			}
		}
		playthreads.add(new PlayThread(this, recFile));
	}

	//fake player used for block and item interactions
    public PlayerEntity npcplayer = new PlayerEntity(this.field_70170_p, this.func_233580_cy_(), 0, new GameProfile(field_96093_i, "NPCPlayer")) {
       // Anonymous fake player placed at the NPC's world and func_233580_cy_ position with the
       // NPC's field_96093_i as profile id; func_175149_v is forced false and func_184812_l_ true.
       @Override
       public boolean func_175149_v(){return false;}
       @Override
       public boolean func_184812_l_(){return true;}
       
       // Opens a menu for the fake player: a null provider or a null menu gives
       // OptionalInt.empty(); otherwise any non-default container is closed first, the menu is
       // created with window id 0 and the fake player's own field_71071_by, made current,
       // announced by PlayerContainerEvent.Open, and 0 is returned.
       @Override
       public OptionalInt func_213829_a(@Nullable INamedContainerProvider providerIn) {
          if (providerIn == null) {
             return OptionalInt.empty();
          } else {
             if (this.field_71070_bA != this.field_71069_bz) {
                this.func_71053_j();
             }

             Container container = providerIn.createMenu(0, this.field_71071_by, this);
             if (container == null) {
                return OptionalInt.empty();
             } else {
                this.field_71070_bA = container;
                MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, this.field_71070_bA));
                return OptionalInt.of(0);
             }
          }
       }
    };
	/**
	 * Equipment store read and written by the overridden slot methods; it must be declared after
	 * npcplayer because field initializers run in order and it is built around that player.
	 */
	public final PlayerInventory inventory = new PlayerInventory(npcplayer);


	/**
	 * Turns the recorded charge into an arrow: charge 20 gives power 1, so (1 + 2) / 3 = 1 and
	 * velocity 3.0 with func_70243_d(true); charge 10 gives 0.5, then (0.25 + 1) / 3 ≈ 0.42 and
	 * velocity ≈ 1.25; charge 2 gives 0.1, then 0.07, below 0.1, so nothing is fired.
	 */
	private void replayShootArrow(NPCAction action) {
	      float power = action.arrowCharge / 20.0F;
	      power = (power * power + power * 2.0F) / 3.0F;
	      if (power < 0.1D) {
	    	  return;
	      }

	      // Only reachable for charges above 20, since (p² + 2p) / 3 exceeds 1 only when p exceeds
	      // 1.
	      if (power > 1.0F) {
	    	  power = 1.0F;
	      }

	      ArrowItem arrow = (ArrowItem)new ItemStack(Items.field_151032_g).func_77973_b();
	      AbstractArrowEntity arrowEntity = arrow.func_200887_a(this.field_70170_p, this.func_184607_cu(), this);
	      arrowEntity.func_234612_a_(this, this.field_70125_A, this.field_70177_z, 0.0F, power * 3.0F, 1.0F);
	      if (power == 1.0F) {
	    	  arrowEntity.func_70243_d(true);
	      }

	      field_70170_p.func_217376_c(arrowEntity);
	      // Pitch is 1 / (random 1.2..1.6) plus half the power, so a full-power shot plays between
	      // about 1.125 and 1.333.
	      this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), SoundEvents.field_187737_v, SoundCategory.NEUTRAL, 1.0F, 1.0F / (this.field_70146_Z.nextFloat() * 0.4F + 1.2F) + power * 0.5F);
	}
	
	/**
	 * Dispatches on action.type; codes 6 and any other value not listed match no case and do
	 * nothing.
	 */
	private void processActions(NPCAction action) {
		
		switch(action.type) {
			case 5:{ // shoot arrow
				replayShootArrow(action);
				break;}
			case 1:{ // chat message
		        // Sends "<name> message" to every ServerPlayerEntity in the list from
		        // func_181057_v on the current server.
		        List<ServerPlayerEntity> players = ServerLifecycleHooks.getCurrentServer().func_184103_al().func_181057_v();
		        for(ServerPlayerEntity player : players) {
					ITextComponent cmp = new StringTextComponent("<"+getNPCName()+"> "+action.message);
					player.func_145747_a(cmp, Util.field_240973_b_);
		        }
				break;}
			case 2:{ // swing and attack
				this.func_184609_a(Hand.MAIN_HAND);
				
				// Both func_70652_k and the player-style attack below run on the target, in that
				// order, and only if GetTargetEntityLiving finds one within 5 blocks.
				LivingEntity target = this.GetTargetEntityLiving(5);
				if(target != null) {
					this.func_70652_k(target);
					this.attackTargetEntityWithCurrentItem(target);
				}
				break;}
			case 3:{ // drop item
				ItemStack droppedItem = ItemStack.func_199557_a(action.itemData);
				
				// Spawns at func_226280_cw_() minus 0.3 and gives the entity func_174867_a(40).
				double dropY = this.func_226280_cw_() - 0.3F;
				ItemEntity itemEntity = new ItemEntity(this.field_70170_p, this.func_226277_ct_(), dropY, this.func_226281_cx_(), droppedItem);
				itemEntity.func_174867_a(40);
				
				float throwForce = 0.3F;
				float pitchSin = MathHelper.func_76126_a(this.field_70125_A * ((float)Math.PI / 180F));
				float pitchCos = MathHelper.func_76134_b(this.field_70125_A * ((float)Math.PI / 180F));
				float yawSin = MathHelper.func_76126_a(this.field_70177_z * ((float)Math.PI / 180F));
				float yawCos = MathHelper.func_76134_b(this.field_70177_z * ((float)Math.PI / 180F));
				
				float angle = this.field_70146_Z.nextFloat() * ((float)Math.PI * 2F);
	            float strength = 0.02F * this.field_70146_Z.nextFloat();
	            // Base throw is 0.3 along the look direction plus a random horizontal jitter of up
	            // to 0.02 and a vertical nudge of 0.1 ± 0.1; at pitch 0 and yaw 0 this is about (0
	            // ± 0.02, 0.0..0.2, 0.3 ± 0.02).
	            itemEntity.func_213293_j(-yawSin * pitchCos * throwForce + Math.cos(angle) * strength, -pitchSin * throwForce + 0.1F + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.1F, yawCos * pitchCos * throwForce + Math.sin(angle) * strength);
	            
	            this.field_70170_p.func_217376_c(itemEntity);
				break;}
			case 4:{ // change equipment
				// armorId -1 clears the slot; slot ids map through getEquipmentSlotById, where ids
				// outside 0..5 land on LEGS.
				if(action.armorId == -1) { //is empty
					this.func_184201_a(getEquipmentSlotById(action.armorSlot), ItemStack.field_190927_a);
				}else {
					ItemStack loadedEquip = ItemStack.func_199557_a(action.itemData);
					this.func_184201_a(getEquipmentSlotById(action.armorSlot), loadedEquip);
				}
				break;}
			case 7:{ // set block state
				// Places the state from action.stateId; for a DoorBlock it also places the same
				// state with field_176523_O set to UPPER one block higher.
				BlockState block = Block.func_196257_b(action.stateId);
				this.field_70170_p.func_175656_a(new BlockPos(action.xCoord, action.yCoord, action.zCoord), block);
				
				if(block.func_177230_c() instanceof DoorBlock) {
					BlockState upperDoor = block.func_206870_a(DoorBlock.field_176523_O, DoubleBlockHalf.UPPER);
					this.field_70170_p.func_175656_a(new BlockPos(action.xCoord, action.yCoord+1, action.zCoord), upperDoor);
				}
				
				SoundType soundtype = block.func_177230_c().getSoundType(block, this.field_70170_p, new BlockPos(action.xCoord, action.yCoord+1, action.zCoord), this);
				// The sound comes from the placed state's SoundType, played at the block above,
				// with volume (func_185843_a + 1) / 2 and pitch func_185847_b × 0.8.
				this.field_70170_p.func_184133_a(null, new BlockPos(action.xCoord, action.yCoord+1, action.zCoord), soundtype.func_185841_e(), SoundCategory.BLOCKS, (soundtype.func_185843_a() + 1.0F) / 2.0F, soundtype.func_185847_b() * 0.8F);
				break;}
			case 8:{ // break block
				// The old state is read before it is replaced, so the event, the replacement with
				// the default state of Blocks.field_150350_a and func_176208_a all receive the
				// block that was there; when the stored state already equals that default, nothing
				// happens.
				BlockState block = this.field_70170_p.func_180495_p(new BlockPos(action.xCoord, action.yCoord, action.zCoord));
				if(block != Blocks.field_150350_a.func_176223_P()) {
					this.field_70170_p.func_217379_c(2001, new BlockPos(action.xCoord, action.yCoord, action.zCoord), Block.func_196246_j(block));
					this.field_70170_p.func_175656_a(new BlockPos(action.xCoord, action.yCoord, action.zCoord), Blocks.field_150350_a.func_176223_P());
					block.func_177230_c().func_176208_a(this.field_70170_p, new BlockPos(action.xCoord, action.yCoord, action.zCoord), block, this.npcplayer);
				}
				break;}
			case 9:{ // right click block
				// Acts only when the block is not Blocks.field_150350_a, passing the fake player,
				// the main hand and a BlockRayTraceResult built from func_70040_Z() and
				// func_174811_aO().
				Block aBlock = this.field_70170_p.func_180495_p(new BlockPos(action.xCoord, action.yCoord, action.zCoord)).func_177230_c();
				if(aBlock != Blocks.field_150350_a) {
					aBlock.func_225533_a_(this.field_70170_p.func_180495_p(new BlockPos(action.xCoord, action.yCoord, action.zCoord)), this.field_70170_p, new BlockPos(action.xCoord, action.yCoord, action.zCoord), this.npcplayer, Hand.MAIN_HAND, new BlockRayTraceResult(this.func_70040_Z(), this.func_174811_aO(), new BlockPos(action.xCoord, action.yCoord, action.zCoord), false));
				}
				break;}
			case 10:{ // close container
				// Calls func_75134_a on the fake player's current container, then makes
				// field_71069_bz current again, matching the check in the fake player's
				// func_213829_a.
				this.npcplayer.field_71070_bA.func_75134_a(this.npcplayer);
				this.npcplayer.field_71070_bA = this.npcplayer.field_71069_bz;
				break;}
			case 11:{ // right click item
				// Copies position, both rotations and func_70034_d, then puts stacks rebuilt from
				// the NPC's hand items' serialized NBT into the fake player's hands before the
				// item's func_77659_a runs with the fake player.
				this.npcplayer.func_70107_b(this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_());
				this.npcplayer.field_70177_z = this.field_70177_z;
				this.npcplayer.field_70125_A = this.field_70125_A;
				this.npcplayer.func_70034_d(this.field_70759_as);
				
				this.npcplayer.func_184201_a(EquipmentSlotType.MAINHAND, ItemStack.func_199557_a(this.func_184614_ca().serializeNBT()));
				this.npcplayer.func_184201_a(EquipmentSlotType.OFFHAND, ItemStack.func_199557_a(this.func_184592_cb().serializeNBT()));
				
				this.func_184586_b(action.handType).func_77973_b().func_77659_a(this.field_70170_p, this.npcplayer, action.handType);
				// Keeps the NPC's own stack for that hand, not the fake player's rebuilt one, for
				// cases 12 and 13.
				this.lastActiveItemStack = this.func_184586_b(action.handType);
				break;}
			case 12:{
				this.lastActiveItemStack.func_77950_b(this.field_70170_p, this);
				this.lastActiveItemStack = ItemStack.field_190927_a;
				break;}
			case 13:{
				// Same fake-player sync as case 11, then the stored stack's item gets func_77615_a
				// with the fake player and a final argument of 0.
				this.npcplayer.func_70107_b(this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_());
				this.npcplayer.field_70177_z = this.field_70177_z;
				this.npcplayer.field_70125_A = this.field_70125_A;
				this.npcplayer.func_70034_d(this.field_70759_as);
				
				this.npcplayer.func_184201_a(EquipmentSlotType.MAINHAND, ItemStack.func_199557_a(this.func_184614_ca().serializeNBT()));
				this.npcplayer.func_184201_a(EquipmentSlotType.OFFHAND, ItemStack.func_199557_a(this.func_184592_cb().serializeNBT()));
				
				this.lastActiveItemStack.func_77973_b().func_77615_a(this.lastActiveItemStack, this.field_70170_p, this.npcplayer, 0);
				this.lastActiveItemStack = ItemStack.field_190927_a;
				break;}
			case 14:{ // run command, only if enabled in the settings
				// Runs only when the settings compound has boolean "UseCommands" true; the source
				// is func_195051_bN().func_197031_a().func_197026_b(5) and the command text is
				// action.message.
				if(this.getSettings().func_74767_n("UseCommands")) {
					this.func_184102_h().func_195571_aL().func_197059_a(this.func_195051_bN().func_197031_a().func_197026_b(5), action.message);
				}
				break;}
			
			
		}
		
	}

	/**
	 * After the superclass logic, handles at most one queued action per call, so a backlog drains
	 * one per call; then updates pose, calls func_82168_bl and calls func_75142_b on the fake
	 * player's open container.
	 */
	@Override
	public void func_70636_d() {
		super.func_70636_d();
		
		if(eventsList.size() > 0) {
			NPCAction action = eventsList.remove(0);
			processActions(action);
		}
		
		
		this.updatePose();
		this.func_82168_bl();
		
		this.npcplayer.field_71070_bA.func_75142_b(); //sync container contents
		
	}

	/**
	 * Returns only the inventory's field_70460_b list, not the hand stacks.
	 */
	@Override
	public Iterable<ItemStack> func_184193_aE() {
		return this.inventory.field_70460_b;
	}

	/**
	 * MAINHAND comes from inventory.func_70448_g(), OFFHAND from index 0 of field_184439_c, armor
	 * slots from field_70460_b at func_188454_b(); any other slot yields ItemStack.field_190927_a.
	 */
	@Override
	public ItemStack func_184582_a(EquipmentSlotType slotIn) {
		if(slotIn == EquipmentSlotType.MAINHAND) {
			return this.inventory.func_70448_g();
		}else if(slotIn == EquipmentSlotType.OFFHAND) {
			return this.inventory.field_184439_c.get(0);
		}
		return slotIn.func_188453_a() == EquipmentSlotType.Group.ARMOR ? this.inventory.field_70460_b.get(slotIn.func_188454_b()) : ItemStack.field_190927_a;
		
	}
	

	/**
	 * MAINHAND writes field_70462_a at index field_70461_c, OFFHAND writes index 0 of
	 * field_184439_c, armor slots write field_70460_b; slots outside these groups are ignored.
	 */
	@Override 
	public void func_184201_a(EquipmentSlotType slotIn, ItemStack stack) {
		if(slotIn == EquipmentSlotType.MAINHAND) {
			this.inventory.field_70462_a.set(inventory.field_70461_c, stack);
			
		}else if(slotIn == EquipmentSlotType.OFFHAND) {
			this.inventory.field_184439_c.set(0, stack);
			
		}else if(slotIn.func_188453_a() == EquipmentSlotType.Group.ARMOR) {
			this.inventory.field_70460_b.set(slotIn.func_188454_b(), stack);
		}
	}
	/**
	 * The NPC always reports HandSide.RIGHT.
	 */
	@Override
	public HandSide func_184591_cq() {
		return HandSide.RIGHT;
	}

	/**
	 * Eye height per pose: 0.4 for SWIMMING, FALL_FLYING and SPIN_ATTACK, 1.27 for CROUCHING and
	 * 1.62 for every other pose.
	 */
	public float func_213348_b(Pose poseIn, EntitySize sizeIn) {
	      switch(poseIn) {
	      case SWIMMING:
	      case FALL_FLYING:
	      case SPIN_ATTACK:
	         return 0.4F;
	      case CROUCHING:
	         return 1.27F;
	      default:
	         return 1.62F;
	      }
	   }
	
	public EntitySize func_213305_a(Pose poseIn) {
	      return SIZE_BY_POSE.getOrDefault(poseIn, STANDING_SIZE);
	}
	
	/**
	 * Runs only when func_213298_c(Pose.SWIMMING) is true. The crawling flag makes the swimming
	 * branch win unless func_184613_cA or func_70608_bn applies first, and the sitting flag blocks
	 * the CROUCHING result from func_225608_bj_.
	 */
	protected void updatePose() { //Adjusted to crawl-state
		if(this.func_213298_c(Pose.SWIMMING)) {
	         Pose pose;
	         if (this.func_184613_cA()) {
	            pose = Pose.FALL_FLYING;
	         } else if (this.func_70608_bn()) {
	            pose = Pose.SLEEPING;
	         } else if (!this.func_203007_ba() && !this.isCrawling()) {
	            if (this.func_204805_cN()) {
	               pose = Pose.SPIN_ATTACK;
	            } else if (this.func_225608_bj_() && !this.isSitting()) {
	               pose = Pose.CROUCHING;
	            } else {
	               pose = Pose.STANDING;
	            }
	         } else {
	            pose = Pose.SWIMMING;
	         }

	         Pose fittingPose;
	         // If the chosen pose does not pass func_213298_c and neither func_175149_v nor
	         // func_184218_aH holds, CROUCHING is tried next and SWIMMING is the last fallback.
	         if (!this.func_175149_v() && !this.func_184218_aH() && !this.func_213298_c(pose)) {
	            if (this.func_213298_c(Pose.CROUCHING)) {
	               fittingPose = Pose.CROUCHING;
	            } else {
	               fittingPose = Pose.SWIMMING;
	            }
	         } else {
	            fittingPose = pose;
	         }

	         this.func_213301_b(fittingPose);
		}
	}
	
	/**
	 * Moves field_70761_aq 30% toward targetYaw, then keeps it within 75° of field_70177_z.
	 * Example: yaw 100, both offsets 0 → yawOffset 100, backwards, clamped to 75, field_70761_aq
	 * 25; 75² = 5625 > 2500 adds 15 → 40, and distance is returned negated.
	 */
	protected float func_110146_f(float targetYaw, float distance)
	{
		float targetOffset = MathHelper.func_76142_g(targetYaw - this.field_70761_aq);
	    this.field_70761_aq += targetOffset * 0.3F;
	    float yawOffset = MathHelper.func_76142_g(this.field_70177_z - this.field_70761_aq);
	    boolean backwards = yawOffset < -90.0F || yawOffset >= 90.0F;
	    if (yawOffset < -75.0F)
	    {
	    	yawOffset = -75.0F;
	    }
	
	    if (yawOffset >= 75.0F)
	    {
	    	yawOffset = 75.0F;
	    }
	
	    this.field_70761_aq = this.field_70177_z - yawOffset;
		if (yawOffset * yawOffset > 2500.0F)
	    {
			this.field_70761_aq += yawOffset * 0.2F;
	    }
	
	    if (backwards)
	    {
	    	distance *= -1.0F;
	    }
	
	    return distance;
	}

    /**
     * Writes only the name, texture, model string and settings compound; the pose flags and
     * LAYER_TEXTURE are not written here.
     */
    public void func_213281_b(CompoundNBT compound) {
		super.func_213281_b(compound);

		compound.func_74778_a("npc_name", this.getNPCName());
		compound.func_74778_a("texture_name", this.getTextureName());
		compound.func_74778_a("model", this.getModel().toString());
		compound.func_218657_a("settings", this.getSettings());
	}

	/**
	 * Reads the same four keys written by func_213281_b and pushes them through the setters, so
	 * the synced parameters are updated.
	 */
	public void func_70037_a(CompoundNBT compound) {
		super.func_70037_a(compound);

		this.setNPCName(compound.func_74779_i("npc_name"));
		this.setTextureName(compound.func_74779_i("texture_name"));
		this.setModel(new ResourceLocation(compound.func_74779_i("model")));
		this.setSettings(compound.func_74775_l("settings"));
	}
	
    /**
     * Scans a cube of ±scanRadius and casts a probe along the look vector from half the eye height
     * above the position, as far as each entity's distance plus 0.1. Example with radius 5: an
     * entity 3 blocks ahead gives probe 3.1 and is kept; one at 4.95 gives 5.05, not below 5, and
     * is skipped.
     */
    public LivingEntity GetTargetEntityLiving(int scanRadius) {
		double targetDistance = scanRadius;
		LivingEntity target = null;
		AxisAlignedBB area = new AxisAlignedBB(this.func_226277_ct_() - scanRadius, this.func_226278_cu_() - scanRadius, this.func_226281_cx_() - scanRadius, this.func_226277_ct_() + scanRadius, this.func_226278_cu_() + scanRadius, this.func_226281_cx_() + scanRadius);
		List entities = this.field_70170_p.func_72839_b(this, area);
		for (int i = 0; i < entities.size(); i++) {
			Entity entity = (Entity) entities.get(i);
			if ((entity instanceof LivingEntity) && (entity != null) && (entity.func_174813_aQ() != null)) {
				float probeDistance = this.func_70032_d(entity) + 0.1F;
				Vector3d look = this.func_70040_Z();
				Vector3d probePoint = new Vector3d(this.func_226277_ct_() + look.field_72450_a * probeDistance, this.func_70047_e() / 2 + this.func_226278_cu_() + look.field_72448_b * probeDistance, this.func_226281_cx_() + look.field_72449_c * probeDistance);

				// An entity counts only if its box contains the probe point; among those, the
				// shortest probe distance wins, starting from scanRadius as the limit.
				if (entity.func_174813_aQ().func_72318_a(probePoint)) {
					if ((probeDistance < targetDistance) && (probeDistance > 0.0D)) {
						targetDistance = probeDistance;
						target = (LivingEntity) entity;
					}
				}
			}
		}
		return target;
	}
	
	/**
	 * Maps recorded slot ids 0..5 to MAINHAND, FEET, LEGS, CHEST, HEAD and OFFHAND; any other id
	 * returns LEGS.
	 */
	public EquipmentSlotType getEquipmentSlotById(int id) {
		switch(id) {
		case 0: return EquipmentSlotType.MAINHAND;
		case 1: return EquipmentSlotType.FEET;
		case 2: return EquipmentSlotType.LEGS;
		case 3: return EquipmentSlotType.CHEST;
		case 4: return EquipmentSlotType.HEAD;
		case 5: return EquipmentSlotType.OFFHAND;
		}
		return EquipmentSlotType.LEGS;
	}
	
	/** Melee attack logic adapted from PlayerEntity. **/
	public void attackTargetEntityWithCurrentItem(Entity targetEntity) { 
		// Does nothing when the target fails func_70075_an or when its func_85031_j returns true
		// for this NPC.
		if (targetEntity.func_70075_an() && !targetEntity.func_85031_j(this)) {
           // Base damage is the NPC's field_233823_f_ value (1.0 from registerAttributes before
           // modifiers); the bonus uses the main-hand stack against the target's func_70668_bt, or
           // against CreatureAttribute.field_223222_a_ for non-living targets.
           float damage = (float) this.func_233637_b_(Attributes.field_233823_f_);
           float damageBonus;
           if (targetEntity instanceof LivingEntity) {
              damageBonus = EnchantmentHelper.func_152377_a(this.func_184614_ca(), ((LivingEntity)targetEntity).func_70668_bt());
           } else { 
              damageBonus = EnchantmentHelper.func_152377_a(this.func_184614_ca(), CreatureAttribute.field_223222_a_);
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
              // Knockback starts at the enchantment level from func_77501_a and gains one point
              // when func_70051_ag holds, which also plays field_187721_dT.
              knockback = knockback + EnchantmentHelper.func_77501_a(this);
              if (this.func_70051_ag() && fullStrength) {
                 this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), SoundEvents.field_187721_dT, this.func_184176_by(), 1.0F, 1.0F);
                 ++knockback;
                 sprintKnockback = true;
              }

              boolean critical = fullStrength && this.field_70143_R > 0.0F && !this.field_70122_E && !this.func_70617_f_() && !this.func_70090_H() && !this.func_70644_a(Effects.field_76440_q) && !this.func_184218_aH() && targetEntity instanceof LivingEntity;
              // critical holds only while func_70051_ag is false, so it never coincides with the
              // extra knockback point.
              critical = critical && !this.func_70051_ag();

              damage = damage + damageBonus;
              boolean sweep = false;
              double walkedDistance = this.field_70140_Q - this.field_70141_P;
              // The sword branch needs critical and sprintKnockback false, field_70122_E true and the walked
              // distance below func_70689_ay.
              if (fullStrength && !critical && !sprintKnockback && this.field_70122_E && walkedDistance < this.func_70689_ay()) {
                 ItemStack heldItem = this.func_184586_b(Hand.MAIN_HAND);
                 if (heldItem.func_77973_b() instanceof SwordItem) {
                	 sweep = true;
                 }
              }

              float healthBefore = 0.0F;
              boolean ignitedTarget = false;
              int fireAspect = EnchantmentHelper.func_90036_a(this);
              if (targetEntity instanceof LivingEntity) {
                 healthBefore = ((LivingEntity)targetEntity).func_110143_aJ();
                 // func_70015_d gets 1 before the damage call and fireAspect * 4 after a hit. A failed hit
                 // with ignitedTarget set calls func_70066_B instead.
                 if (fireAspect > 0 && !targetEntity.func_70027_ad()) {
                	 ignitedTarget = true;
                	 targetEntity.func_70015_d(1);
                 }
              }

              // The target's motion is saved before damage so a hit ServerPlayerEntity can get a
              // velocity packet and then have that motion restored.
              Vector3d targetMotion = targetEntity.func_213322_ci();
              boolean damaged = targetEntity.func_70097_a(DamageSource.func_76358_a(this), damage);
              if (damaged) {
                 // Each knockback point gives 0.5 strength, so 2 points give 1.0; afterwards the
                 // NPC's own horizontal motion is scaled by 0.6 and func_70031_b(false) is called.
                 if (knockback > 0) {
                    if (targetEntity instanceof LivingEntity) {
                       ((LivingEntity)targetEntity).func_233627_a_(knockback * 0.5F, MathHelper.func_76126_a(this.field_70177_z * ((float)Math.PI / 180F)), -MathHelper.func_76134_b(this.field_70177_z * ((float)Math.PI / 180F)));
                    } else {
                       targetEntity.func_70024_g(-MathHelper.func_76126_a(this.field_70177_z * ((float)Math.PI / 180F)) * knockback * 0.5F, 0.1D, MathHelper.func_76134_b(this.field_70177_z * ((float)Math.PI / 180F)) * knockback * 0.5F);
                    }

                    this.func_213317_d(this.func_213322_ci().func_216372_d(0.6D, 1.0D, 0.6D));
                    this.func_70031_b(false);
                 }
                 if (sweep) {
                    // Sweep damage is 1 plus the func_191527_a ratio times the main hit. With a
                    // ratio of 0.5 and damage = 6, each nearby entity takes 4. It reaches entities in
                    // the target box grown by 1, 0.25 and 1, and within 3 blocks (squared distance
                    // 9).
                    float sweepDamage = 1.0F + EnchantmentHelper.func_191527_a(this) * damage;
                    
                    for(LivingEntity nearbyEntity : this.field_70170_p.func_217357_a(LivingEntity.class, targetEntity.func_174813_aQ().func_72314_b(1.0D, 0.25D, 1.0D))) {
                       if (nearbyEntity != this && nearbyEntity != targetEntity && !this.func_184191_r(nearbyEntity) && (!(nearbyEntity instanceof ArmorStandEntity) || !((ArmorStandEntity)nearbyEntity).func_181026_s())) {
                          if (this.func_70068_e(nearbyEntity) < 9.0D) {
                             nearbyEntity.func_233627_a_(0.4F, MathHelper.func_76126_a(this.field_70177_z * ((float)Math.PI / 180F)), -MathHelper.func_76134_b(this.field_70177_z * ((float)Math.PI / 180F)));
                             
                             nearbyEntity.func_70097_a(DamageSource.func_76358_a(this), sweepDamage);
                          }
                       }
                    }

                    this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), SoundEvents.field_187730_dW, this.func_184176_by(), 1.0F, 1.0F);
                 }

                 // Sends SEntityVelocityPacket only when the player target has field_70133_I set,
                 // then clears the flag and restores the saved motion.
                 if (targetEntity instanceof ServerPlayerEntity && targetEntity.field_70133_I) {
                   ((ServerPlayerEntity)targetEntity).field_71135_a.func_147359_a(new SEntityVelocityPacket(targetEntity));
                   targetEntity.field_70133_I = false;
                   targetEntity.func_213317_d(targetMotion);
                 }

                 if (critical) {
                    this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), SoundEvents.field_187718_dS, this.func_184176_by(), 1.0F, 1.0F);
                 }

                 // When the hit is neither critical nor a sweep, the sound is field_187727_dV,
                 // since fullStrength is always true here.
                 if (!critical && !sweep) {
                    if (fullStrength) {
                       this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), SoundEvents.field_187727_dV, this.func_184176_by(), 1.0F, 1.0F);
                    } else {
                       this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), SoundEvents.field_187733_dX, this.func_184176_by(), 1.0F, 1.0F);
                    }
                 }

                 
                 // func_130011_c and the two EnchantmentHelper calls run for every successful hit,
                 // before durability handling.
                 this.func_130011_c(targetEntity);
                 if (targetEntity instanceof LivingEntity) {
                    EnchantmentHelper.func_151384_a((LivingEntity)targetEntity, this);
                 }
                 EnchantmentHelper.func_151385_b(this, targetEntity);
                 ItemStack mainHandItem = this.func_184614_ca();
                 Entity resolvedTarget = targetEntity;
                 // An EnderDragonPartEntity target is replaced by its field_213852_b for the
                 // item's hit handling.
                 if (targetEntity instanceof EnderDragonPartEntity) {
                    resolvedTarget = ((EnderDragonPartEntity)targetEntity).field_213852_b;
                 }

                 // Only on the server side and with a non-empty main hand: func_77961_a runs with
                 // the fake player as the user, and if the stack ends up empty the main hand is
                 // cleared.
                 if (!this.field_70170_p.field_72995_K && !mainHandItem.func_190926_b() && resolvedTarget instanceof LivingEntity) {
                    mainHandItem.func_77961_a((LivingEntity)resolvedTarget, this.npcplayer);
                    if (mainHandItem.func_190926_b()) {
                       this.func_184611_a(Hand.MAIN_HAND, ItemStack.field_190927_a);
                    }
                 }

                 if (targetEntity instanceof LivingEntity) {
                    float healthLost = healthBefore - ((LivingEntity)targetEntity).func_110143_aJ();
                    if (fireAspect > 0) {
                       targetEntity.func_70015_d(fireAspect * 4);
                    }

                    // Particles need more than 2 health lost; 7 lost gives (int)(7 × 0.5) = 3
                    // particles at half the target's height.
                    if (this.field_70170_p instanceof ServerWorld && healthLost > 2.0F) {
                       int particleCount = (int)(healthLost * 0.5D);
                       ((ServerWorld)this.field_70170_p).func_195598_a(ParticleTypes.field_197615_h, targetEntity.func_226277_ct_(), targetEntity.func_226283_e_(0.5D), targetEntity.func_226281_cx_(), particleCount, 0.1D, 0.0D, 0.1D, 0.2D);
                    }
                 }
              } else {
                 // A failed hit plays field_187724_dU and calls func_70066_B on the target if this
                 // attack had set it burning.
                 this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), SoundEvents.field_187724_dU, this.func_184176_by(), 1.0F, 1.0F);
                 if (ignitedTarget) {
                    targetEntity.func_70066_B();
                 }
              }
           }
		}
	}
}
