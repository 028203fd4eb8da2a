/*
 * Draws CosmicNPCEntity either as a player, wide or slim, or by borrowing the renderer of whatever
 * living entity type the NPC's model id names. render picks the branch from npc.getModel(). The
 * player branches pick one of the two static models, set arm poses and visibility, and hand off to
 * super.render. Every other id gets a fresh entity of that type, filled by copyEntityData with the
 * NPC's pose, motion, equipment and villager data. That entity is drawn through a
 * CustomLivingRenderer cached in modelRenderers, whose layers come from getLayers. Shared mutable
 * state includes the inherited model, npc and shadowRadius fields.
 */
package de.milevik.cosmicnpcs.client.renderer.entity;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import de.milevik.cosmicnpcs.client.renderer.entity.layers.CAbstractEyesLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CEnergyLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CHumanoidArmorLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CLeatherHorseArmorLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CMooshroomMushroomLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CSheepWoolLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CSlimeGelLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CSnowmanHeadLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CVillagerLevelPendantLayer;
import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;
import de.milevik.cosmicnpcs.core.compat.GeckoCompat;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.CreeperRenderer;
import net.minecraft.client.renderer.entity.EndermanRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HorseRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MushroomCowRenderer;
import net.minecraft.client.renderer.entity.PhantomRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.SheepRenderer;
import net.minecraft.client.renderer.entity.SnowGolemRenderer;
import net.minecraft.client.renderer.entity.SpiderRenderer;
import net.minecraft.client.renderer.entity.WitherBossRenderer;
import net.minecraft.client.renderer.entity.layers.CreeperPowerLayer;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.entity.layers.ElytraLayer;
import net.minecraft.client.renderer.entity.layers.EnderEyesLayer;
import net.minecraft.client.renderer.entity.layers.HorseArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.layers.MushroomCowMushroomLayer;
import net.minecraft.client.renderer.entity.layers.PhantomEyesLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.SheepFurLayer;
import net.minecraft.client.renderer.entity.layers.SlimeOuterLayer;
import net.minecraft.client.renderer.entity.layers.SnowGolemHeadLayer;
import net.minecraft.client.renderer.entity.layers.SpiderEyesLayer;
import net.minecraft.client.renderer.entity.layers.VillagerProfessionLayer;
import net.minecraft.client.renderer.entity.layers.WitherArmorLayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.WalkAnimationState;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModList;
import net.neoforged.fml.util.ObfuscationReflectionHelper;

/**
 * The PlayerModel type parameter fixes the model type, but the model field itself is swapped
 * between the wide and slim models on each player render.
 */
public class CosmicNPCRenderer extends CustomLivingRenderer<CosmicNPCEntity, PlayerModel<CosmicNPCEntity>> {
	
	/**
	 * Cache of borrowed renderers, keyed by texture name, model id and the settings' string form
	 * joined without a separator. For example, "bob" + "minecraft:sheep" + settings string S gives
	 * "bobminecraft:sheep" followed by S. Each new key adds one entry.
	 */
	private Map<String, CustomLivingRenderer<LivingEntity, EntityModel<LivingEntity>>> modelRenderers = new HashMap();
	/**
	 * Static, so every construction of this renderer overwrites both models, and all instances
	 * share the latest pair.
	 */
	private static PlayerModel<CosmicNPCEntity> player_model;
	private static PlayerModel<CosmicNPCEntity> player_model_slim;
	/**
	 * Kept for the renderers and layers built later, which bake their models from it.
	 */
	private final EntityRendererProvider.Context context;
	
	/**
	 * Fallback skins used when the NPC has no usable texture file. Alex is used only for the slim
	 * model id.
	 */
	private static final ResourceLocation STEVE_TEXTURE = new ResourceLocation("textures/entity/player/wide/steve.png");
	private static final ResourceLocation ALEX_TEXTURE = new ResourceLocation("textures/entity/player/slim/alex.png");
	

	/**
	 * player_model is assigned inside the super call's argument, so the wide model is both the
	 * initial model and already stored when the superclass constructor runs.
	 */
	public CosmicNPCRenderer(EntityRendererProvider.Context context) {
		super(context, player_model = new PlayerModel<>(context.bakeLayer(ModelLayers.PLAYER), false), 0.5F, Lists.newArrayList());
		player_model_slim = new PlayerModel<>(context.bakeLayer(ModelLayers.PLAYER_SLIM), true);
		this.context = context;
		// Layers are added after the super call, which receives an empty list. Each armor layer
		// is baked for its own model shape.
		this.addLayer(new CHumanoidArmorLayer<>(false, this, new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER_INNER_ARMOR)), new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER_OUTER_ARMOR)), context.getModelManager()));
		this.addLayer(new CHumanoidArmorLayer<>(true, this, new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER_SLIM_INNER_ARMOR)), new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER_SLIM_OUTER_ARMOR)), context.getModelManager()));
		this.addLayer(new ItemInHandLayer<>(this, context.getItemInHandRenderer()));
		this.addLayer(new CustomHeadLayer<>(this, context.getModelSet(), context.getItemInHandRenderer()));
		this.addLayer(new ElytraLayer<>(this, context.getModelSet()));
	}

	/**
	 * Shrinks the whole model by the same factor on all three axes. It runs only inside this
	 * renderer's own super.render, so the player branches use it. Borrowed renderers are separate
	 * CustomLivingRenderer instances, so this override never reaches them.
	 */
	protected void scale(CosmicNPCEntity entitylivingbaseIn, PoseStack matrixStackIn, float partialTickTime) {
		matrixStackIn.scale(0.9375F, 0.9375F, 0.9375F);
	}
	
	/**
	 * The disk check uses a path relative to the working directory, while the returned location
	 * lives in the npctextures namespace with the same relative path. For example, name "bob" with
	 * config/cosmicnpcs/resources/textures/main/bob.png present gives
	 * npctextures:textures/main/bob.png. A missing file or the name "default" falls back to Alex
	 * for minecraft:player_slim and to Steve for every other model id.
	 */
	public ResourceLocation getTextureLocation(CosmicNPCEntity npc) {
		String path = "config/cosmicnpcs";
		File textureFile = new File(path + "/resources/textures/main/" + npc.getTextureName() + ".png");
		if("default".equals(npc.getTextureName()) || !textureFile.exists()) {
			if(npc.getModel().equals(new ResourceLocation("minecraft:player_slim"))) {
				return ALEX_TEXTURE;
			}
			return STEVE_TEXTURE;
		} else {
			return new ResourceLocation("npctextures", "textures/main/" + npc.getTextureName() + ".png");
		}
	}
	
	
	/**
	 * Exactly one branch draws per call. A model id that matches neither player id and that
	 * EntityType.byString cannot resolve produces an empty Optional, so nothing is drawn.
	 */
	public void render(CosmicNPCEntity npc, float entityYaw, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn) {

		// Set before any branch, so the inherited npc field names the NPC being drawn for the
		// whole call.
		this.npc = npc;

		if(npc.getModel().equals(new ResourceLocation("minecraft:player_slim"))) {
			model = player_model_slim;
			// shadowRadius is shared with the other branch, which overwrites it with a size
			// taken from the borrowed renderer. Both player branches therefore reset it to 0.5F
			// on every call.
			this.shadowRadius = 0.5F;
			setModelVisibilities(npc);
			super.render(npc, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
		} else
			if(npc.getModel().equals(new ResourceLocation("minecraft:player"))) {
				model = player_model;
				this.shadowRadius = 0.5F;
				setModelVisibilities(npc);
				super.render(npc, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
		} else
			EntityType.byString(npc.getModel().toString()).ifPresent(entityType -> {
				// create may return null or a non-living entity, and then nothing is drawn. The
				// first created entity serves only this type test; the entity actually drawn comes
				// from a second create call.
				if(entityType.create(npc.level()) instanceof LivingEntity) {
				LivingEntity modelEntity = (LivingEntity) entityType.create(npc.level());
				modelEntity = copyEntityData(modelEntity, npc);
				// The vanilla renderer is looked up for the copied entity, and its model becomes
				// the model of the cached renderer built below.
				if(entityRenderDispatcher.getRenderer(modelEntity) instanceof LivingEntityRenderer) {
					LivingEntityRenderer<LivingEntity, EntityModel<LivingEntity>> modelEntityRenderer = (LivingEntityRenderer<LivingEntity, EntityModel<LivingEntity>>) entityRenderDispatcher.getRenderer(modelEntity);
					EntityModel<LivingEntity> model = modelEntityRenderer.getModel();
					// The cache check runs before the shadow size is worked out. The shadow size
					// is therefore derived from the vanilla renderer only when a new entry is
					// built.
					if(!modelRenderers.containsKey(npc.getTextureName() +  npc.getModel().toString()  + npc.getSettings().toString()))
					{
						this.shadowRadius = getShadowSize(modelEntityRenderer);
						if(npc.getSettings().getBoolean("IsChild")) {
							// IsChild halves the shadow, for example a size s becomes s / 2.
							// Because IsChild is part of the settings and so of the key, child and
							// adult NPCs get separate cache entries.
							this.shadowRadius *= 0.5F;
						}
						// The layers receive the NPC that is present when the entry is built, and
						// the new renderer stores the current shadowRadius as its own.
						modelRenderers.put(npc.getTextureName() +  npc.getModel().toString() + npc.getSettings().toString(), new CustomLivingRenderer<LivingEntity, EntityModel<LivingEntity>>(this.context, model, this.shadowRadius, getLayers(modelEntityRenderer, npc))); 
					}
					// A newly built renderer draws in the same call, so the first frame is not
					// skipped.
					CustomLivingRenderer<LivingEntity, EntityModel<LivingEntity>> customRenderer = modelRenderers.get(npc.getTextureName() +  npc.getModel().toString() + npc.getSettings().toString());
					// One cached renderer serves every NPC with the same key, so its npc and shadow
					// size are reassigned on every call before drawing.
					customRenderer.npc = npc;
					// This renderer's shadowRadius is read back from the cached renderer, so it
					// follows whichever entry was drawn last.
					this.shadowRadius = getShadowSize(customRenderer);
					customRenderer.render(modelEntity, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
				} else if(ModList.get().isLoaded("geckolib")) {
					// A GeckoLib renderer is no LivingEntityRenderer; GeckoCompat reads the texture
					// name from the model entity's persistent data.
					modelEntity.getPersistentData().putString("TextureName", npc.getTextureName());
					// A new GeckoCompat is built on every frame. When GeckoLib is not loaded and
					// the renderer is not a LivingEntityRenderer, this path draws nothing.
					new GeckoCompat().renderGeoModels(entityRenderDispatcher, modelEntity, npc, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
				}
				}
			});
	}

	/**
	 * Every branch returns the same object it was given, cast or not. Callers may therefore use
	 * either the argument or the result.
	 */
	private LivingEntity copyEntityData(LivingEntity modelEntity, CosmicNPCEntity npc) {
		modelEntity.swingingArm = npc.swingingArm;
		modelEntity.attackAnim = npc.attackAnim;
		modelEntity.oAttackAnim = npc.oAttackAnim;
		modelEntity.tickCount = npc.tickCount;
		// The model entity takes the NPC's id instead of keeping its own.
		modelEntity.setId(npc.getId());

		// moveTo sets position and current rotation. The previous-tick rotations and head and body
		// yaw are copied after it, so the NPC's values are the ones left for partial-tick
		// interpolation.
		modelEntity.moveTo(npc.getX(), npc.getY(), npc.getZ(), npc.getYRot(), npc.getXRot());
		modelEntity.yRotO = npc.yRotO;
		modelEntity.xRotO = npc.xRotO;
		modelEntity.yHeadRot = npc.yHeadRot;
		modelEntity.yHeadRotO = npc.yHeadRotO;
		modelEntity.yBodyRot = npc.yBodyRot;
		modelEntity.yBodyRotO = npc.yBodyRotO;

		// The walk animation keeps its position, speed and previous speed private, so its fields
		// are copied one by one.
		for (Field field : WalkAnimationState.class.getDeclaredFields()) {
			try {
				field.setAccessible(true);
				field.set(modelEntity.walkAnimation, field.get(npc.walkAnimation));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		modelEntity.hurtTime = npc.hurtTime;
		// The four armor slots and both hands are copied, so vanilla armor and held-item layers
		// see the NPC's gear.
		modelEntity.setItemSlot(EquipmentSlot.MAINHAND, npc.getMainHandItem());
		modelEntity.setItemSlot(EquipmentSlot.OFFHAND, npc.getOffhandItem());
		modelEntity.setItemSlot(EquipmentSlot.HEAD, npc.getItemBySlot(EquipmentSlot.HEAD));
		modelEntity.setItemSlot(EquipmentSlot.CHEST, npc.getItemBySlot(EquipmentSlot.CHEST));
		modelEntity.setItemSlot(EquipmentSlot.LEGS, npc.getItemBySlot(EquipmentSlot.LEGS));
		modelEntity.setItemSlot(EquipmentSlot.FEET, npc.getItemBySlot(EquipmentSlot.FEET));

		// Pose, sneaking, name and invisibility are copied so the borrowed renderer's pose
		// handling, name tag and visibility checks match the NPC.
		modelEntity.setPose(npc.getPose());
		modelEntity.setShiftKeyDown(npc.isShiftKeyDown());
		modelEntity.setCustomName(npc.getCustomName());
		modelEntity.setCustomNameVisible(npc.isCustomNameVisible());
		modelEntity.setInvisible(npc.isInvisible());

		//custom stuff if it's a villager entity
		VillagerType type = BuiltInRegistries.VILLAGER_TYPE.get(new ResourceLocation(npc.getSettings().getString("VillagerType")));
		// An unregistered profession id falls back to ARMORER. When both Profession and
		// ProfessionLevel read "default", NONE is used instead.
		VillagerProfession profession = BuiltInRegistries.VILLAGER_PROFESSION.getOptional(new ResourceLocation(npc.getSettings().getString("Profession"))).orElse(VillagerProfession.ARMORER);
		// ProfessionLevel is read both as an int and as a string. Only the string read takes part
		// in the "default" test below, and the int read becomes the level in VillagerData.
		int profLevel = npc.getSettings().getInt("ProfessionLevel");
		if(npc.getSettings().getString("Profession").equals("default") && npc.getSettings().getString("ProfessionLevel").equals("default")) {
			profession = VillagerProfession.NONE;
		}
		VillagerData data = new VillagerData(type, profession, profLevel);
		// Villagers and zombie villagers take the villager data and the IsChild flag. Other mobs
		// take only IsChild, plus setAggressive when a BowItem is held and isUsingItem is true.
		if(modelEntity instanceof Villager) {
			Villager villager = (Villager)modelEntity;
			villager.setVillagerData(data);
			villager.setBaby(npc.getSettings().getBoolean("IsChild"));
			return villager;
		} else
		if(modelEntity instanceof ZombieVillager) {
			ZombieVillager zVillager = (ZombieVillager)modelEntity;
			zVillager.setVillagerData(data);
			zVillager.setBaby(npc.getSettings().getBoolean("IsChild"));
			return zVillager;
		} else if(modelEntity instanceof Mob) {
			Mob mobEntity = (Mob)modelEntity;
			mobEntity.setBaby(npc.getSettings().getBoolean("IsChild"));

			// A mob holding a bow is marked aggressive only while the NPC is using an item, so the
			// borrowed renderer gets a drawing pose to show.
			if(npc.getMainHandItem().getItem() instanceof BowItem && npc.isUsingItem()) {
				mobEntity.setAggressive(true);
			}
			return mobEntity;
		}

		// Living entities that are not Mobs, such as armor stands, get only the common data copied
		// above.
		return modelEntity;
	}
	
	
	/**
	 * Builds the layer list for a new cached renderer from the vanilla renderer's layers. Each
	 * entry is matched by exact class equality, so subclasses of the listed layer classes are not
	 * replaced. Matched layers are swapped for a custom layer that is given the NPC, and each
	 * replacement takes its original's index, so drawing order is kept.
	 */
	private List<RenderLayer<LivingEntity, EntityModel<LivingEntity>>> getLayers(LivingEntityRenderer renderer, CosmicNPCEntity npc)
	{
		List<RenderLayer<LivingEntity, EntityModel<LivingEntity>>> layerRenderers = Lists.newArrayList();
		List<RenderLayer<LivingEntity, EntityModel<LivingEntity>>> newLayerRenderers = Lists.newArrayList();
		Field layerRenderersField = null;
		try {
			// The layer list is read reflectively by the name "layers". If one of the caught
			// exceptions occurs, the trace is printed and the list stays empty, so the returned
			// list is empty.
			layerRenderersField = ObfuscationReflectionHelper.findField(LivingEntityRenderer.class, "layers");
			layerRenderersField.setAccessible(true);
			layerRenderers = (List<RenderLayer<LivingEntity, EntityModel<LivingEntity>>>) layerRenderersField.get(renderer);
		} catch (SecurityException | IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		for(int i = 0; i < layerRenderers.size(); i++) {
			// The villager replacement layer is given the client resource manager and the string
			// "villager" in addition to the renderer and NPC.
			if(layerRenderers.get(i).getClass().equals(VillagerProfessionLayer.class)) {
				newLayerRenderers.add(new CVillagerLevelPendantLayer(
						renderer, 
						(ReloadableResourceManager) Minecraft.getInstance().getResourceManager(), 
						"villager", 
						npc));
			} else
			if(layerRenderers.get(i).getClass().equals(SheepFurLayer.class)) {	
				SheepRenderer sheepRenderer = (SheepRenderer) renderer;
				newLayerRenderers.add(new CSheepWoolLayer((RenderLayerParent) sheepRenderer, context.getModelSet(), npc));
			} else
			if(layerRenderers.get(i).getClass().equals(EnderEyesLayer.class)) {
				EndermanRenderer endermanRenderer = (EndermanRenderer) renderer;
				newLayerRenderers.add(new CAbstractEyesLayer((RenderLayerParent) endermanRenderer, npc, CAbstractEyesLayer.EyeType.ENDERMAN));
			} else
			if(layerRenderers.get(i).getClass().equals(SpiderEyesLayer.class)) {		
				SpiderRenderer spiderRenderer = (SpiderRenderer) renderer;
				newLayerRenderers.add(new CAbstractEyesLayer((RenderLayerParent) spiderRenderer, npc, CAbstractEyesLayer.EyeType.SPIDER));
			} else
			if(layerRenderers.get(i).getClass().equals(PhantomEyesLayer.class)) {
				PhantomRenderer phantomRenderer = (PhantomRenderer) renderer;
				newLayerRenderers.add(new CAbstractEyesLayer((RenderLayerParent) phantomRenderer, npc, CAbstractEyesLayer.EyeType.PHANTOM));
			} else
			if(layerRenderers.get(i).getClass().equals(MushroomCowMushroomLayer.class)) {
				MushroomCowRenderer mooshroomRenderer = (MushroomCowRenderer) renderer;
				newLayerRenderers.add(new CMooshroomMushroomLayer((RenderLayerParent) mooshroomRenderer, npc));
			} else
			if(layerRenderers.get(i).getClass().equals(CreeperPowerLayer.class)) {
				CreeperRenderer creeperRenderer = (CreeperRenderer) renderer;
				newLayerRenderers.add(new CEnergyLayer((RenderLayerParent) creeperRenderer, context.getModelSet(), npc, CEnergyLayer.Type.CREEPER));
			} else
			if(layerRenderers.get(i).getClass().equals(WitherArmorLayer.class)) {
				WitherBossRenderer witherRenderer = (WitherBossRenderer) renderer;
				newLayerRenderers.add(new CEnergyLayer((RenderLayerParent) witherRenderer, context.getModelSet(), npc, CEnergyLayer.Type.WITHER));
			} else
			if(layerRenderers.get(i).getClass().equals(HorseArmorLayer.class)) {
				HorseRenderer horseRenderer = (HorseRenderer) renderer;
				newLayerRenderers.add(new CLeatherHorseArmorLayer((RenderLayerParent) horseRenderer, context.getModelSet(), npc));
			} else
			if(layerRenderers.get(i).getClass().equals(SlimeOuterLayer.class)) {
				// Unlike the other branches, the slime layer receives the renderer as is, with no
				// cast to a specific renderer class.
				newLayerRenderers.add(new CSlimeGelLayer(renderer, context.getModelSet(), npc));
			} else
			if(layerRenderers.get(i).getClass().equals(SnowGolemHeadLayer.class)) {
				SnowGolemRenderer snowmanRenderer = (SnowGolemRenderer) renderer;
				newLayerRenderers.add(new CSnowmanHeadLayer((RenderLayerParent) snowmanRenderer, npc));
			} else

			{
				// Unmatched layers are the same instances the vanilla renderer holds, shared
				// rather than rebuilt.
				newLayerRenderers.add(layerRenderers.get(i)); 
			}

		}
		
		return newLayerRenderers;
	}

	/**
	 * Works on this.getModel(), so render must assign the model before calling this; otherwise the
	 * poses land on the other player model.
	 */
	private void setModelVisibilities(CosmicNPCEntity clientPlayer) {
		PlayerModel<CosmicNPCEntity> playerModel = this.getModel();
		// In this branch every part is hidden except head and hat.
		if (clientPlayer.isSpectator()) {
			playerModel.setAllVisible(false);
			playerModel.head.visible = true;
			playerModel.hat.visible = true;
		} else {
			playerModel.setAllVisible(true);
			// Crouching is taken from isCrouching rather than from the pose, and is set only in
			// the non-spectator branch.
			playerModel.crouching = clientPlayer.isCrouching();
			HumanoidModel.ArmPose armPose = getArmPose(clientPlayer, InteractionHand.MAIN_HAND);
			HumanoidModel.ArmPose offArmPose = getArmPose(clientPlayer, InteractionHand.OFF_HAND);
			// When the main-hand pose reports isTwoHanded, the off hand drops its own pose and
			// becomes EMPTY or ITEM, depending only on whether it holds a stack.
			if (armPose.isTwoHanded()) {
				offArmPose = clientPlayer.getOffhandItem().isEmpty() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
			}

			// The main-hand pose goes to rightArmPose only for HumanoidArm.RIGHT; otherwise the
			// two poses swap fields.
			if (clientPlayer.getMainArm() == HumanoidArm.RIGHT) {
				playerModel.rightArmPose = armPose;
				playerModel.leftArmPose = offArmPose;
			} else {
				playerModel.rightArmPose = offArmPose;
				playerModel.leftArmPose = armPose;
			}
		}
	}

	/**
	 * Picks the pose from the held stack. An empty hand gives EMPTY. An active use of BLOCK, BOW,
	 * SPEAR or CROSSBOW gives the matching pose. A charged crossbow held while not swinging gives
	 * CROSSBOW_HOLD. Anything else gives ITEM.
	 */
	private static HumanoidModel.ArmPose getArmPose(CosmicNPCEntity entity, InteractionHand hand) {
		ItemStack itemStack = entity.getItemInHand(hand);
		if (itemStack.isEmpty()) {
			return HumanoidModel.ArmPose.EMPTY;
		} else {
			// Use-action poses apply only to the hand being used while getUseItemRemainingTicks is
			// positive. A use action not listed below falls through to ITEM.
			if (entity.getUsedItemHand() == hand && entity.getUseItemRemainingTicks() > 0) {
				UseAnim useAction = itemStack.getUseAnimation();
				if (useAction == UseAnim.BLOCK) {
					return HumanoidModel.ArmPose.BLOCK;
				}

				if (useAction == UseAnim.BOW) {
					return HumanoidModel.ArmPose.BOW_AND_ARROW;
				}

				if (useAction == UseAnim.SPEAR) {
					return HumanoidModel.ArmPose.THROW_SPEAR;
				}

				if (useAction == UseAnim.CROSSBOW && hand == entity.getUsedItemHand()) {
					return HumanoidModel.ArmPose.CROSSBOW_CHARGE;
				}
			} else if (!entity.swinging && itemStack.getItem() == Items.CROSSBOW && CrossbowItem.isCharged(itemStack)) {
				return HumanoidModel.ArmPose.CROSSBOW_HOLD;
			}

			return HumanoidModel.ArmPose.ITEM;
		}
	}

	/**
	 * Adds body tilt on top of the superclass rotations in two cases: elytra flight, and swimming
	 * with swimAmount above zero. Elytra is tested first, so it wins when both hold.
	 */
	protected void setupRotations(CosmicNPCEntity entityLiving, PoseStack matrixStackIn, float ageInTicks, float rotationYaw, float partialTicks) {
		float swimAmount = entityLiving.getSwimAmount(partialTicks);
		if (entityLiving.isFallFlying()) {
			super.setupRotations(entityLiving, matrixStackIn, ageInTicks, rotationYaw, partialTicks);
			float flyTicks = entityLiving.getFallFlyingTicks() + partialTicks;
			// The tilt eases in over the first ten flight ticks. For example, 5 ticks gives 25 /
			// 100 = 0.25, and 10 ticks or more gives 1.
			float flyFactor = Mth.clamp(flyTicks * flyTicks / 100.0F, 0.0F, 1.0F);
			if (!entityLiving.isAutoSpinAttack()) {
				matrixStackIn.mulPose(Axis.XP.rotationDegrees(flyFactor * (-90.0F - entityLiving.getXRot())));
			}

			Vec3 lookVec = entityLiving.getViewVector(partialTicks);
			Vec3 motion = entityLiving.getDeltaMovement();
			double motionSpeed = motion.horizontalDistanceSqr();
			double lookSpeed = lookVec.horizontalDistanceSqr();
			if (motionSpeed > 0.0D && lookSpeed > 0.0D) {
				// The yaw correction turns the body by the angle between horizontal motion and
				// look direction. For example, motion (1, 0, 0) and look (0, 0, 1) give a cosine
				// of 0, so acos is π/2. The cross product 1·1 − 0·0 = 1 makes the result +π/2.
				double cosAngle = (motion.x * lookVec.x + motion.z * lookVec.z) / Math.sqrt(motionSpeed * lookSpeed);
				double crossProduct = motion.x * lookVec.z - motion.z * lookVec.x;
				matrixStackIn.mulPose(Axis.YP.rotation((float)(Math.signum(crossProduct) * Math.acos(cosAngle))));
			}
		} else if (swimAmount > 0.0F) {
			super.setupRotations(entityLiving, matrixStackIn, ageInTicks, rotationYaw, partialTicks);
			// In water the pitch follows the look angle, and out of water it is a flat -90. For
			// example, swimAmount 0.5 and xRot 0 in water give lerp(0.5, 0, -90) = -45 degrees.
			float swimPitch = entityLiving.isInWater() ? -90.0F - entityLiving.getXRot() : -90.0F;
			float swimAngle = Mth.lerp(swimAmount, 0.0F, swimPitch);
			matrixStackIn.mulPose(Axis.XP.rotationDegrees(swimAngle));
			if (entityLiving.isVisuallySwimming()) {
				// The drop and forward shift apply only while visually swimming, not during the
				// fade controlled by swimAmount alone.
				matrixStackIn.translate(0.0D, -1.0D, 0.3F);
			}
		} else {
			super.setupRotations(entityLiving, matrixStackIn, ageInTicks, rotationYaw, partialTicks);
		}
	}

	protected boolean shouldShowName(CosmicNPCEntity entity) {
		// && binds tighter than ||, so the second test is hasCustomName combined with the identity
		// check against crosshairPickEntity. Both alternatives also require the super result.
		return super.shouldShowName(entity) && (entity.shouldShowName() || entity.hasCustomName() && entity == this.entityRenderDispatcher.crosshairPickEntity);
	}
}
