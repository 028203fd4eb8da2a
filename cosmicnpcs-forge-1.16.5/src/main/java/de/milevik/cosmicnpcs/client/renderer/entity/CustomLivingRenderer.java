package de.milevik.cosmicnpcs.client.renderer.entity;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import cpw.mods.modlauncher.api.INameMappingService;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.Pose;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerModelPart;
import net.minecraft.scoreboard.Team;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.RenderNameplateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

public class CustomLivingRenderer<T extends LivingEntity, M extends EntityModel<T>>
		extends EntityRenderer<T> implements IEntityRenderer<T, M> {
	/**
	 * Posed and drawn each frame; func_217764_d returns it, and getRenderType asks it for the
	 * visible-body render type.
	 */
	protected M model;
	/**
	 * Run in insertion order after the body is drawn, and skipped while func_175149_v is true for
	 * the entity.
	 */
	protected final List<LayerRenderer<T, M>> layers = Lists.newArrayList();
	/**
	 * Supplies the texture name, the IsChild setting, the sitting and no-animation flags, and the
	 * entity the nameplate is tested and drawn for.
	 */
	public CosmicNPCEntity npc;

	/**
	 * Each layerList entry is copied through addLayer in list order, so later changes to layerList
	 * do not reach this renderer; shadowRadius goes into the inherited field_76989_e, the field
	 * getShadowSize reads back.
	 */
	public CustomLivingRenderer(EntityRendererManager rendererManager, M model, float shadowRadius,
			List<LayerRenderer<T, M>> layerList) {
		super(rendererManager);
		this.model = model;
		this.field_76989_e = shadowRadius;
		for (int i = 0; i < layerList.size(); i++) {
			this.addLayer(layerList.get(i));
		}
	}
	/**
	 * A custom texture is used only when the npc's texture name is not "default" and
	 * config/cosmicnpcs/resources/textures/main/<name>.png exists on disk. For example, the name
	 * guard with that file present gives npctextures:textures/main/guard.png. Otherwise the
	 * entity's registered renderer chooses the texture.
	 */
	@Override
	public ResourceLocation func_110775_a(T entity) {
		String path = "config/cosmicnpcs";
    	File textureFile = new File(path+"/resources/textures/main/"+npc.getTextureName()+".png");
    	if (!"default".equals(npc.getTextureName()) && textureFile.exists()) {
    		return new ResourceLocation("npctextures", "textures/main/"+npc.getTextureName()+".png");
    	}
    	else
        return this.field_76990_c.func_78713_a(entity).func_110775_a(entity);
	}
	
	
	/**
	 * Reads field_76989_e from any EntityRenderer by reflection, resolving the field name through
	 * remapName. If the lookup or read fails, it prints the stack trace and returns 0.5.
	 */
	public static float getShadowSize(EntityRenderer<LivingEntity> renderer) {
		float shadowSize = 0.5f ;
		
		try {
		Field sh = null;
		sh = EntityRenderer.class.getDeclaredField(
				ObfuscationReflectionHelper.remapName(
				INameMappingService.Domain.FIELD, "field_76989_e")
				);
			sh.setAccessible(true);
			shadowSize = sh.getFloat(renderer);
		} catch (SecurityException | IllegalArgumentException | IllegalAccessException | NoSuchFieldException e) {
			e.printStackTrace();
		}
		return shadowSize;
	}

	/**
	 * Being final, it cannot be overridden; it returns the List.add result, which for this
	 * ArrayList is true.
	 */
	public final boolean addLayer(LayerRenderer<T, M> layer) {
		return this.layers.add(layer);
	}

	public M func_217764_d() {
		return this.model;
	}

	/**
	 * Every step writes to one matrix stack, so their order decides the final transform: sit drop,
	 * sleep offset, rotations, axis flip, entity scale, then the -1.501 drop. ren provides bob,
	 * rotations and scale wherever its own class declares them.
	 */
	@Override
	public void func_225623_a_(T entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn,
			IRenderTypeBuffer bufferIn, int packedLightIn) {
		EntityRenderer<LivingEntity> ren = this.field_76990_c.func_78713_a(entityIn);
		matrixStackIn.func_227860_a_();

		this.model.field_217112_c = this.getAttackAnim(entityIn, partialTicks);
		// IsChild is read from the npc's settings, not from the entity; it flags the model and
		// triples limbSwing below.
		boolean isChild = npc.getSettings().func_74767_n("IsChild");
		// shouldSit needs both a vehicle and that vehicle's shouldRiderSit. It is separate from
		// npc.isSitting, which alone sets field_217113_d and applies the 0.55 drop.
		boolean shouldSit = entityIn.func_184218_aH() && entityIn.func_184187_bx() != null
				&& entityIn.func_184187_bx().shouldRiderSit();
		this.model.field_217113_d = npc.isSitting();
		// The drop is applied before any rotation, so it stays vertical whatever the body yaw.
		if (npc.isSitting()) {
			matrixStackIn.func_227861_a_(0, -0.55f, 0);
		}
		this.model.field_217114_e = isChild;
		// Both yaws are interpolated by partialTicks. netHeadYaw, the head angle relative to the
		// body, is what the model and layers receive.
		float bodyYaw = MathHelper.func_219805_h(partialTicks, entityIn.field_70760_ar,
				entityIn.field_70761_aq);
		float headYaw = MathHelper.func_219805_h(partialTicks, entityIn.field_70758_at,
				entityIn.field_70759_as);
		float netHeadYaw = headYaw - bodyYaw;
		// On a living vehicle the body follows the vehicle's yaw, and the head offset is wrapped
		// by func_76142_g and then held within -85 to 85.
		if (shouldSit && entityIn.func_184187_bx() instanceof LivingEntity) {
			LivingEntity vehicle = (LivingEntity) entityIn.func_184187_bx();
			bodyYaw = MathHelper.func_219805_h(partialTicks, vehicle.field_70760_ar, vehicle.field_70761_aq);
			netHeadYaw = headYaw - bodyYaw;
			float clampedHeadOffset = MathHelper.func_76142_g(netHeadYaw);
			if (clampedHeadOffset < -85.0F) {
				clampedHeadOffset = -85.0F;
			}

			if (clampedHeadOffset >= 85.0F) {
				clampedHeadOffset = 85.0F;
			}

			bodyYaw = headYaw - clampedHeadOffset;
			// Beyond 50 degrees (2500 is 50 squared) the body turns a further 20% toward the head.
			// Example: head 100, clampedHeadOffset 70 gives body 30 + 14 = 44 and netHeadYaw = 56.
			if (clampedHeadOffset * clampedHeadOffset > 2500.0F) {
				bodyYaw += clampedHeadOffset * 0.2F;
			}
			netHeadYaw = headYaw - bodyYaw;
		}

		float headPitch = MathHelper.func_219799_g(partialTicks, entityIn.field_70127_C, entityIn.field_70125_A);
		if (entityIn.func_213283_Z() == Pose.SLEEPING) {
			Direction direction = entityIn.func_213376_dz();
			// The offset is along the negated direction, scaled by eyeOffset; a null direction leaves the
			// position unchanged.
			if (direction != null) {
				float eyeOffset = entityIn.func_213307_e(Pose.STANDING) - 0.1F;
				matrixStackIn.func_227861_a_(-direction.func_82601_c() * eyeOffset, 0,
						-direction.func_82599_e() * eyeOffset);
			}
		}
		// Default age is tick count plus partialTicks, the same formula getBob uses; the
		// reflective call below may replace it.
		float ageInTicks = entityIn.field_70173_aa + partialTicks;
		// Use the entity's own renderer for bob, rotations and scaling where it declares them
		try {
		// getDeclaredMethod searches only ren's own class and needs the exact runtime parameter
		// type, so an inherited method or one declared for a supertype of the entity is not found.
		// On failure ageInTicks keeps the tick count plus partialTicks.
		Method mt = ren.getClass().getDeclaredMethod(ObfuscationReflectionHelper.remapName(INameMappingService.Domain.METHOD, "func_77044_a"), entityIn.getClass(), float.class);
		mt.setAccessible(true);
		ageInTicks = (float) mt.invoke(ren, entityIn, partialTicks);
		}
		catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			
		};
		// If ren's class declares the rotation method for this exact entity class, it is used;
		// otherwise setupRotations gets the same arguments. An InvocationTargetException, which
		// wraps an exception thrown inside the invoked method, also lands in the local path.
		try {
		Method mt = ren.getClass().getDeclaredMethod(ObfuscationReflectionHelper.remapName(INameMappingService.Domain.METHOD, "func_225621_a_"), entityIn.getClass(), MatrixStack.class, float.class, float.class, float.class);
		mt.setAccessible(true);
		mt.invoke(ren, entityIn, matrixStackIn, ageInTicks, bodyYaw, partialTicks);
		}
		catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			setupRotations(entityIn, matrixStackIn, ageInTicks, bodyYaw, partialTicks);
			
		};
		// Because X and Y are negated here, the later -1.501 Y translation acts as +1.501 in the
		// coordinates before this step.
		matrixStackIn.func_227862_a_(-1.0F, -1.0F, 1.0F);
		// This scale step has no local replacement, so when ren's class does not declare the
		// method, no entity scaling is applied.
		try {
		Method mt = ren.getClass().getDeclaredMethod(ObfuscationReflectionHelper.remapName(
				INameMappingService.Domain.METHOD, "func_225620_a_"), entityIn.getClass(), MatrixStack.class, float.class);
		mt.setAccessible(true);
		mt.invoke(ren, entityIn, matrixStackIn, partialTicks);
		}
		catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			
		};
		
		matrixStackIn.func_227861_a_(0.0D, -1.501F, 0.0D);
		// Both values stay 0 when shouldSit is true or func_70089_S is false, so the limbs stay
		// still.
		float limbSwingAmount = 0.0F;
		float limbSwing = 0.0F;
		if (!shouldSit && entityIn.func_70089_S()) {
			limbSwingAmount = MathHelper.func_219799_g(partialTicks, entityIn.field_184618_aE, entityIn.field_70721_aZ);
			// The current field_70721_aZ is backed off by the part of the tick not yet elapsed.
			// For example, field_184619_aG 10, field_70721_aZ 0.8 and partialTicks 0.25 give 10 -
			// 0.8 * 0.75 = 9.4, or 28.2 for a child.
			limbSwing = entityIn.field_184619_aG - entityIn.field_70721_aZ * (1.0F - partialTicks);
			if (isChild) {
				limbSwing *= 3.0F;
			}

			// limbSwingAmount is capped at 1 so limb swing amplitude never grows beyond a full stride.
			if (limbSwingAmount > 1.0F) {
				limbSwingAmount = 1.0F;
			}
		}

		// func_212843_a_ runs whether or not animation is turned off.
		this.model.func_212843_a_(entityIn, limbSwing, limbSwingAmount, partialTicks);
		// With animation off on a PlayerModel, each of five parts copies its paired part through
		// func_217177_a, so the pairs stay matched without a fresh pose. Other models with
		// animation off are not posed here.
		if (npc.hasNoAnimation() == false) {
			this.model.func_225597_a_(entityIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
		else if (model instanceof PlayerModel) {
			PlayerModel<?> playerModel = (PlayerModel<?>) model;
			playerModel.field_178730_v.func_217177_a(playerModel.field_78115_e);
			playerModel.field_178732_b.func_217177_a(playerModel.field_178723_h);
			playerModel.field_178734_a.func_217177_a(playerModel.field_178724_i);
			playerModel.field_178731_d.func_217177_a(playerModel.field_178721_j);
			playerModel.field_178733_c.func_217177_a(playerModel.field_178722_k);
		}
		Minecraft minecraft = Minecraft.func_71410_x();
		boolean bodyVisible = this.isBodyVisible(entityIn);
		// translucent is true only when the body is not visible and func_98034_c is false for the local
		// player; that case draws translucently at alpha 0.15.
		boolean translucent = !bodyVisible && !entityIn.func_98034_c(minecraft.field_71439_g);
		boolean glowing = minecraft.func_238206_b_(entityIn);
		// A null render type skips only the body; the layers and the nameplate still run.
		RenderType renderType = this.getRenderType(entityIn, bodyVisible, translucent, glowing);
		if (renderType != null) {
			IVertexBuilder vertexConsumer = bufferIn.getBuffer(renderType);
			int overlay = getOverlayCoords(entityIn, this.getWhiteOverlayProgress(entityIn, partialTicks));
			this.model.func_225598_a_(matrixStackIn, vertexConsumer, packedLightIn, overlay, 1.0F, 1.0F, 1.0F,
					translucent ? 0.15F : 1.0F);
		}

		if (!entityIn.func_175149_v()) {
			for (LayerRenderer<T, M> layer : this.layers) {
				layer.func_225628_a_(matrixStackIn, bufferIn, packedLightIn, entityIn, limbSwing, limbSwingAmount, partialTicks,
						ageInTicks, netHeadYaw, headPitch);
			}
		}

		// Closing the entry here means the nameplate starts from the untransformed stack.
		matrixStackIn.func_227865_b_();

		// Listeners may DENY, ALLOW or change the nameplate content. With DEFAULT, func_177070_b
		// for npc decides, and the text drawn is the event's content.
		RenderNameplateEvent renderNameplateEvent = new RenderNameplateEvent(entityIn, entityIn.func_145748_c_(), this, matrixStackIn, bufferIn, packedLightIn, partialTicks);
		MinecraftForge.EVENT_BUS.post(renderNameplateEvent);
		if (renderNameplateEvent.getResult() != Event.Result.DENY && (renderNameplateEvent.getResult() == Event.Result.ALLOW || this.func_177070_b(npc))) {
			this.func_225629_a_(npc, renderNameplateEvent.getContent(), matrixStackIn, bufferIn, packedLightIn);
		}
	}

	/**
	 * The order of checks sets priority: translucent first, then a visible body, then glowing. An
	 * invisible entity that is neither translucent nor glowing gets null.
	 */
	@Nullable
	protected RenderType getRenderType(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
		ResourceLocation resourcelocation = this.func_110775_a(entity);
		if (translucent) {
			return RenderType.func_239268_f_(resourcelocation);
		} else if (bodyVisible) {
			return this.model.func_228282_a_(resourcelocation);
		} else {
			return glowing ? RenderType.func_228654_j_(resourcelocation) : null;
		}
	}

	/**
	 * The second overlay flag is true while field_70737_aN or field_70725_aQ is positive; the
	 * first comes from whiteOverlayProgress.
	 */
	public static int getOverlayCoords(LivingEntity entity, float whiteOverlayProgress) {
		return OverlayTexture.func_229201_a_(OverlayTexture.func_229199_a_(whiteOverlayProgress),
				OverlayTexture.func_229202_a_(entity.field_70737_aN > 0 || entity.field_70725_aQ > 0));
	}

	/**
	 * Visible exactly when func_82150_aj is false.
	 */
	protected boolean isBodyVisible(T entity) {
		return !entity.func_82150_aj();
	}

	/**
	 * UP and DOWN are outside the four cases and return 0, the same as WEST.
	 */
	private static float sleepDirectionToRotation(Direction direction) {
		switch (direction) {
		case SOUTH:
			return 90.0F;
		case WEST:
			return 0.0F;
		case NORTH:
			return 270.0F;
		case EAST:
			return 180.0F;
		default:
			return 0.0F;
		}
	}

	/**
	 * Always false here, so the cosine yaw wobble in setupRotations applies only when a subclass
	 * overrides this.
	 */
	protected boolean isShaking(T entity) {
		return false;
	}

	/**
	 * This is the local rotation path used when ren's own method cannot be called. A sleeping pose
	 * skips the general yaw turn and is turned by bed direction further down.
	 */
	protected void setupRotations(T entity, MatrixStack matrixStack, float ageInTicks, float rotationYaw,
			float partialTicks) {
		if (this.isShaking(entity)) {
			rotationYaw += (float) (Math.cos(entity.field_70173_aa * 3.25D) * Math.PI * 0.4F);
		}

		Pose pose = entity.func_213283_Z();
		if (pose != Pose.SLEEPING) {
			matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F - rotationYaw));
		}

		if (entity.field_70725_aQ > 0) {
			// The linear part reaches 1 at field_70725_aQ + partialTicks = 13.5. For example, 6
			// gives 5 / 20 * 1.6 = 0.4 before func_76129_c. The cap below keeps the flip at most
			// getFlipDegrees.
			float deathProgress = (entity.field_70725_aQ + partialTicks - 1.0F) / 20.0F * 1.6F;
			deathProgress = MathHelper.func_76129_c(deathProgress);
			if (deathProgress > 1.0F) {
				deathProgress = 1.0F;
			}

			matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(deathProgress * this.getFlipDegrees(entity)));
		} else if (entity.func_204805_cN()) {
			matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F - entity.field_70125_A));
			matrixStack.func_227863_a_(Vector3f.field_229181_d_
					.func_229187_a_((entity.field_70173_aa + partialTicks) * -75.0F));
		} else if (pose == Pose.SLEEPING) {
			Direction direction = entity.func_213376_dz();
			// Without a bed direction, the sleeping body keeps rotationYaw.
			float sleepRotation = direction != null ? sleepDirectionToRotation(direction) : rotationYaw;
			matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(sleepRotation));
			matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(this.getFlipDegrees(entity)));
			matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(270.0F));
		} else if (entity.func_145818_k_() || entity instanceof PlayerEntity) {
			// Formatting codes are stripped before comparing. A PlayerEntity also needs
			// func_175148_a(CAPE) to be true, while other entities need only the name; the model
			// is lifted by func_213302_cg + 0.1 before the 180-degree turn.
			String name = TextFormatting.func_110646_a(entity.func_200200_C_().getString());
			if (("Dinnerbone".equals(name) || "Grumm".equals(name))
					&& (!(entity instanceof PlayerEntity) || ((PlayerEntity) entity)
							.func_175148_a(PlayerModelPart.CAPE))) {
				matrixStack.func_227861_a_(0.0D, entity.func_213302_cg() + 0.1F, 0.0D);
				matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180.0F));
			}
		}

	}

	protected float getAttackAnim(T entity, float partialTicks) {
		return entity.func_70678_g(partialTicks);
	}

	protected float getBob(T entity, float partialTicks) {
		return entity.field_70173_aa + partialTicks;
	}

	/**
	 * Used for both the death flip and the sleeping flip.
	 */
	protected float getFlipDegrees(T entity) {
		return 90.0F;
	}

	/**
	 * Always 0 here; passed to getOverlayCoords for the first overlay value.
	 */
	protected float getWhiteOverlayProgress(T entity, float partialTicks) {
		return 0.0F;
	}

	/**
	 * Empty here.
	 */
	protected void scale(T entity, MatrixStack matrixStack, float partialTicks) {
	}

	/**
	 * An entity out of range returns false. A non-local entity with a team is decided by that
	 * team's visibility setting. Everything else must pass every test in the final expression.
	 */
	@Override
	protected boolean func_177070_b(LivingEntity entityIn) {
	      double distanceSq = this.field_76990_c.func_229099_b_(entityIn);
	      // The range is 32 when func_226273_bm_ is true and 64 otherwise.
	      float maxDistance = entityIn.func_226273_bm_() ? 32.0F : 64.0F;
	      // distanceSq is compared with maxDistance squared: 1024 when func_226273_bm_ is true, otherwise 4096.
	      if (distanceSq >= maxDistance * maxDistance) {
	         return false;
	      } else {
	         Minecraft minecraft = Minecraft.func_71410_x();
	         ClientPlayerEntity player = minecraft.field_71439_g;
	         boolean visibleToPlayer = !entityIn.func_98034_c(player);
	         if (entityIn != player) {
	            Team team = entityIn.func_96124_cp();
	            Team playerTeam = player.func_96124_cp();
	            if (team != null) {
	               Team.Visible visibility = team.func_178770_i();
	               switch(visibility) {
	               case ALWAYS:
	                  return visibleToPlayer;
	               case NEVER:
	                  return false;
	               case HIDE_FOR_OTHER_TEAMS:
	                  // A viewer with no team falls back to visibleToPlayer.
	                  return playerTeam == null ? visibleToPlayer : team.func_142054_a(playerTeam) && (team.func_98297_h() || visibleToPlayer);
	               case HIDE_FOR_OWN_TEAM:
	                  return playerTeam == null ? visibleToPlayer : !team.func_142054_a(playerTeam) && visibleToPlayer;
	               default:
	                  return true;
	               }
	            }
	         }

	         // Requires func_71382_s, an entity other than func_175606_aa, visibleToPlayer and no
	         // func_184207_aI, plus either func_94059_bO or a func_145818_k_ entity equal to
	         // field_147941_i.
	         return Minecraft.func_71382_s() && entityIn != minecraft.func_175606_aa() && visibleToPlayer && !entityIn.func_184207_aI() && 
	        		(entityIn.func_94059_bO() || entityIn.func_145818_k_() && entityIn == this.field_76990_c.field_147941_i);
	      }
	}

	/**
	 * The text sits func_213302_cg + 0.5 above the entity and is centred by half its width.
	 */
	@Override
	protected void func_225629_a_(LivingEntity entityIn, ITextComponent str, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
	      double distanceSq = this.field_76990_c.func_229099_b_(entityIn);
	      boolean isNameplateInRenderRange = ForgeHooksClient.isNameplateInRenderDistance(entityIn, distanceSq);
	      if (isNameplateInRenderRange) {
	         boolean seeThrough = !entityIn.func_226273_bm_();
	         float nameHeight = entityIn.func_213302_cg() + 0.5F;
	         // Only the exact string deadmau5 moves the text by -10.
	         int yOffset = "deadmau5".equals(str.getString()) ? -10 : 0;
	         matrixStackIn.func_227860_a_();
	         matrixStackIn.func_227861_a_(0.0D, nameHeight, 0.0D);
	         matrixStackIn.func_227863_a_(this.field_76990_c.func_229098_b_());
	         matrixStackIn.func_227862_a_(-0.025F, -0.025F, 0.025F);
	         Matrix4f matrix4f = matrixStackIn.func_227866_c_().func_227870_a_();
	         // The opacity setting, with 0.25 as the default argument, fills the alpha byte. For
	         // example, 0.25 gives (int) 63.75 = 63, shifted left 24.
	         float backgroundOpacity = Minecraft.func_71410_x().field_71474_y.func_216840_a(0.25F);
	         int backgroundColor = (int)(backgroundOpacity * 255.0F) << 24;
	         FontRenderer font = this.func_76983_a();
	         // Integer division truncates toward zero, so a width of 41 gives -20.
	         float xOffset = (float)(-font.func_238414_a_(str) / 2);
	         font.func_243247_a(str, xOffset, yOffset, 553648127, false, matrix4f, bufferIn, seeThrough, backgroundColor, packedLightIn);
	         // When seeThrough is true (func_226273_bm_ false), a second pass draws color -1 with
	         // no background over the first pass's 553648127 text.
	         if (seeThrough) {
	            font.func_243247_a(str, xOffset, yOffset, -1, false, matrix4f, bufferIn, false, 0, packedLightIn);
	         }

	         matrixStackIn.func_227865_b_();
	      }
	}

}
