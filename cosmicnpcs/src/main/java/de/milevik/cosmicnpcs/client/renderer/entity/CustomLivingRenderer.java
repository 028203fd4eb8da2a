/*
 * Draws a living entity with a given model and list of render layers, taking NPC settings such as
 * texture name, child flag, sitting and the animation toggle from the npc field, which must be
 * assigned before render or getTextureLocation runs. render interpolates body and head yaw and
 * applies sitting and sleeping offsets. It then borrows getBob, setupRotations and scale from
 * whatever renderer the dispatcher maps to the entity, falling back to its own setupRotations when
 * that lookup fails. Next it poses the model, picks a RenderType from visibility and glow, draws
 * the body, runs the layers in insertion order and pops the pose. Last, it posts a
 * RenderNameTagEvent whose result decides whether renderNameTag draws the name.
 */
package de.milevik.cosmicnpcs.client.renderer.entity;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.scores.Team;
import net.neoforged.neoforge.client.ClientHooks;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.joml.Matrix4f;

/**
 * T is the entity being drawn and M its model; implementing RenderLayerParent lets each layer
 * reach the same model through getModel.
 */
public class CustomLivingRenderer<T extends LivingEntity, M extends EntityModel<T>>
		extends EntityRenderer<T> implements RenderLayerParent<T, M> {
	/**
	 * The single model that render poses and draws each frame and that layers read through
	 * getModel.
	 */
	protected M model;
	/**
	 * Filled by the constructor from layerList and later by addLayer; render calls them in this
	 * order after the body.
	 */
	protected final List<RenderLayer<T, M>> layers = Lists.newArrayList();
	/**
	 * Not set by the constructor; render reads its settings and uses it instead of entityIn for
	 * the name tag checks and drawing.
	 */
	public CosmicNPCEntity npc;

	public CustomLivingRenderer(EntityRendererProvider.Context context, M model, float shadowRadius,
			List<RenderLayer<T, M>> layerList) {
		super(context);
		this.model = model;
		this.shadowRadius = shadowRadius;
		// Layers keep the list's order, which is the order render calls them.
		for (int i = 0; i < layerList.size(); i++) {
			this.addLayer(layerList.get(i));
		}
	}
	@Override
	public ResourceLocation getTextureLocation(T entity) {
		// The path is relative to the working directory. A texture name of "default", or a missing
		// file, falls back to the texture of the renderer the dispatcher maps to this entity.
		String path = "config/cosmicnpcs";
		// Example: texture name "guard" checks config/cosmicnpcs/resources/textures/main/guard.png
		// and, if it exists, returns npctextures:textures/main/guard.png.
		File textureFile = new File(path+"/resources/textures/main/"+npc.getTextureName()+".png");
		if (!"default".equals(npc.getTextureName()) && textureFile.exists()) {
			return new ResourceLocation("npctextures", "textures/main/"+npc.getTextureName()+".png");
		}
		else
		return this.entityRenderDispatcher.getRenderer(entity).getTextureLocation(entity);
	}
	
	
	/**
	 * Reads the protected shadowRadius of any renderer; any reflection failure prints the stack
	 * trace and returns the 0.5 default.
	 */
	public static float getShadowSize(EntityRenderer<LivingEntity> renderer) {
		float shadowSize = 0.5f ;
		
		try {
		Field sh = null;
		// The runtime field name is the Mojang name, so no remapping is needed.
		sh = EntityRenderer.class.getDeclaredField("shadowRadius");
			sh.setAccessible(true);
			shadowSize = sh.getFloat(renderer);
		} catch (SecurityException | IllegalArgumentException | IllegalAccessException | NoSuchFieldException e) {
			e.printStackTrace();
		}
		return shadowSize;
	}

	public final boolean addLayer(RenderLayer<T, M> layer) {
		return this.layers.add(layer);
	}

	public M getModel() {
		return this.model;
	}

	@Override
	public void render(T entityIn, float entityYaw, float partialTicks, PoseStack matrixStackIn,
			MultiBufferSource bufferIn, int packedLightIn) {
		// The renderer that the dispatcher maps to this entity; its own bob, rotation and scale
		// methods are used through reflection below when it declares them.
		EntityRenderer<? super T> ren = this.entityRenderDispatcher.getRenderer(entityIn);
		matrixStackIn.pushPose();

		// attackTime, riding and young are model fields read by the model's own animation code, so
		// they are set before setupAnim runs.
		this.model.attackTime = this.getAttackAnim(entityIn, partialTicks);
		boolean isChild = npc.getSettings().getBoolean("IsChild");
		// shouldSit means really riding a vehicle that seats its rider; it drives the yaw clamp
		// below and keeps the limbs still. npc.isSitting only lowers the model and sets riding.
		boolean shouldSit = entityIn.isPassenger() && entityIn.getVehicle() != null
				&& entityIn.getVehicle().shouldRiderSit();
		this.model.riding = npc.isSitting();
		if (npc.isSitting()) {
			// This offset is inside the pushed pose, so popPose undoes it.
			matrixStackIn.translate(0, -0.55f, 0);
		}
		this.model.young = isChild;
		float bodyYaw = Mth.rotLerp(partialTicks, entityIn.yBodyRotO, entityIn.yBodyRot);
		float headYaw = Mth.rotLerp(partialTicks, entityIn.yHeadRotO, entityIn.yHeadRot);
		// netHeadYaw is the head's turn relative to the body; setupAnim and every layer receive
		// it.
		float netHeadYaw = headYaw - bodyYaw;
		if (shouldSit && entityIn.getVehicle() instanceof LivingEntity) {
			LivingEntity vehicle = (LivingEntity) entityIn.getVehicle();
			bodyYaw = Mth.rotLerp(partialTicks, vehicle.yBodyRotO, vehicle.yBodyRot);
			netHeadYaw = headYaw - bodyYaw;
			// wrapDegrees first brings the offset into -180..180 so the 85-degree clamp works
			// across the 360 wrap.
			float clampedHeadOffset = Mth.wrapDegrees(netHeadYaw);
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

		float headPitch = Mth.lerp(partialTicks, entityIn.xRotO, entityIn.getXRot());
		if (entityIn.getPose() == Pose.SLEEPING) {
			Direction direction = entityIn.getBedOrientation();
			// The offset is along the negated direction, scaled by eyeOffset; a null direction leaves the
			// position unchanged.
			if (direction != null) {
				float eyeOffset = entityIn.getEyeHeight(Pose.STANDING) - 0.1F;
				matrixStackIn.translate((double) (-direction.getStepX() * eyeOffset), 0,
						(double) (-direction.getStepZ() * eyeOffset));
			}
		}
		float ageInTicks = entityIn.tickCount + partialTicks;
		// Use the entity's own renderer for bob, rotations and scaling where it declares them
		try {
		// getDeclaredMethod searches only ren's own class and needs the exact runtime parameter
		// type, so an inherited method or one declared for a supertype of the entity is not found.
		// On failure ageInTicks keeps the tick count plus partialTicks.
		Method mt = ren.getClass().getDeclaredMethod("getBob", entityIn.getClass(), float.class);
		mt.setAccessible(true);
		ageInTicks = (float) mt.invoke(ren, entityIn, partialTicks);
		}
		catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			
		};
		try {
		// Same exact-signature lookup as getBob, with a trailing scale argument taken from
		// getScale. On failure the local five-argument setupRotations runs, so yaw is still
		// applied.
		Method mt = ren.getClass().getDeclaredMethod("setupRotations", entityIn.getClass(), PoseStack.class, float.class, float.class, float.class, float.class);
		mt.setAccessible(true);
		mt.invoke(ren, entityIn, matrixStackIn, ageInTicks, bodyYaw, partialTicks, entityIn.getScale());
		}
		catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			setupRotations(entityIn, matrixStackIn, ageInTicks, bodyYaw, partialTicks);
			
		};
		// Negates X and Y before the delegate's scale and the -1.501 Y offset; order matters
		// because each later transform acts in this flipped frame.
		matrixStackIn.scale(-1.0F, -1.0F, 1.0F);
		try {
		// Unlike setupRotations, a failed scale lookup has no fallback, so the model keeps the
		// scale set so far.
		Method mt = ren.getClass().getDeclaredMethod("scale", entityIn.getClass(), PoseStack.class, float.class);
		mt.setAccessible(true);
		mt.invoke(ren, entityIn, matrixStackIn, partialTicks);
		}
		catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			
		};
		
		matrixStackIn.translate(0.0D, -1.501F, 0.0D);
		float limbSwingAmount = 0.0F;
		float limbSwing = 0.0F;
		// Limb swing stays zero when shouldSit is true or the entity is dead.
		if (!shouldSit && entityIn.isAlive()) {
			limbSwingAmount = entityIn.walkAnimation.speed(partialTicks);
			limbSwing = entityIn.walkAnimation.position(partialTicks);
			if (isChild) {
				// Tripling the phase makes a child's legs cycle three times as fast for the same
				// walk.
				limbSwing *= 3.0F;
			}

			// limbSwingAmount is capped at 1 so limb swing amplitude never grows beyond a full stride.
			if (limbSwingAmount > 1.0F) {
				limbSwingAmount = 1.0F;
			}
		}

		// prepareMobModel runs whether or not animation is off.
		this.model.prepareMobModel(entityIn, limbSwing, limbSwingAmount, partialTicks);
		// With animation off setupAnim is skipped and the model keeps its previous pose; for
		// a PlayerModel five part pairs are still synced through copyFrom.
		if (npc.hasNoAnimation() == false) {
			this.model.setupAnim(entityIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
		else if (model instanceof PlayerModel) {
			PlayerModel<?> playerModel = (PlayerModel<?>) model;
			playerModel.jacket.copyFrom(playerModel.body);
			playerModel.rightSleeve.copyFrom(playerModel.rightArm);
			playerModel.leftSleeve.copyFrom(playerModel.leftArm);
			playerModel.rightPants.copyFrom(playerModel.rightLeg);
			playerModel.leftPants.copyFrom(playerModel.leftLeg);
		}
		Minecraft minecraft = Minecraft.getInstance();
		boolean bodyVisible = this.isBodyVisible(entityIn);
		// translucent is true only when the body is not visible and isInvisibleTo is false for the local
		// player; that case draws translucently at alpha 0.15.
		boolean translucent = !bodyVisible && !entityIn.isInvisibleTo(minecraft.player);
		boolean glowing = minecraft.shouldEntityAppearGlowing(entityIn);
		// A null RenderType skips only the body draw; the layers below still render.
		RenderType renderType = this.getRenderType(entityIn, bodyVisible, translucent, glowing);
		if (renderType != null) {
			VertexConsumer vertexConsumer = bufferIn.getBuffer(renderType);
			// getWhiteOverlayProgress returns 0 here, so only the red hurt and death tint can
			// show.
			int overlay = getOverlayCoords(entityIn, this.getWhiteOverlayProgress(entityIn, partialTicks));
			this.model.renderToBuffer(matrixStackIn, vertexConsumer, packedLightIn, overlay, 1.0F, 1.0F, 1.0F,
					translucent ? 0.15F : 1.0F);
		}

		// Layers draw with the same pose stack, so they inherit every transform applied above.
		if (!entityIn.isSpectator()) {
			for (RenderLayer<T, M> layer : this.layers) {
				layer.render(matrixStackIn, bufferIn, packedLightIn, entityIn, limbSwing, limbSwingAmount, partialTicks,
						ageInTicks, netHeadYaw, headPitch);
			}
		}

		// Pairs with the pushPose at the top of render, so the sitting, sleeping, rotation and
		// scale transforms do not reach the caller.
		matrixStackIn.popPose();

		// The name tag is drawn after the model's transform is closed. FALSE always hides it,
		// TRUE always shows it, and DEFAULT defers to shouldShowName for the npc.
		RenderNameTagEvent renderNameTagEvent = new RenderNameTagEvent(entityIn, entityIn.getDisplayName(), this, matrixStackIn, bufferIn, packedLightIn, partialTicks);
		NeoForge.EVENT_BUS.post(renderNameTagEvent);
		if (!renderNameTagEvent.canRender().isFalse() && (renderNameTagEvent.canRender().isTrue() || this.shouldShowName(npc))) {
			// Both the check above and this call use npc rather than entityIn, so distance,
			// height, team and name come from the npc.
			this.renderNameTag(npc, renderNameTagEvent.getContent(), matrixStackIn, bufferIn, packedLightIn, partialTicks);
		}
	}

	@Nullable
	protected RenderType getRenderType(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
		ResourceLocation resourcelocation = this.getTextureLocation(entity);
		if (translucent) {
			return RenderType.itemEntityTranslucentCull(resourcelocation);
		} else if (bodyVisible) {
			return this.model.renderType(resourcelocation);
		} else {
			return glowing ? RenderType.outline(resourcelocation) : null;
		}
	}

	/**
	 * Packs the white flash amount into U and the hurt-or-dying flag into V of the overlay
	 * texture.
	 */
	public static int getOverlayCoords(LivingEntity entity, float whiteOverlayProgress) {
		return OverlayTexture.pack(OverlayTexture.u(whiteOverlayProgress),
				OverlayTexture.v(entity.hurtTime > 0 || entity.deathTime > 0));
	}

	protected boolean isBodyVisible(T entity) {
		return !entity.isInvisible();
	}

	/**
	 * Maps the bed direction to the base yaw used by the sleeping branch of setupRotations; UP and
	 * DOWN fall to the default 0.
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
	 * Always false here, so the yaw jitter in setupRotations only happens in an override.
	 */
	protected boolean isShaking(T entity) {
		return false;
	}

	protected void setupRotations(T entity, PoseStack matrixStack, float ageInTicks, float rotationYaw,
			float partialTicks) {
		if (this.isShaking(entity)) {
			// Example: tickCount 0 gives cos(0) * PI * 0.4, about 1.26 degrees added to the yaw.
			rotationYaw += (float) (Math.cos(entity.tickCount * 3.25D) * Math.PI * 0.4F);
		}

		Pose pose = entity.getPose();
		// Sleeping skips this yaw because the sleeping branch below sets its orientation from the
		// bed.
		if (pose != Pose.SLEEPING) {
			matrixStack.mulPose(Axis.YP.rotationDegrees(180.0F - rotationYaw));
		}

		// Only the first matching case applies, so a dying sleeper gets the death roll instead of
		// the bed orientation.
		if (entity.deathTime > 0) {
			// Example: deathTime 6 and partialTicks 0 give 5 / 20 * 1.6 = 0.4 before
			// Mth.sqrt. The result is capped at 1, so the flip never goes beyond
			// getFlipDegrees.
			float deathProgress = (entity.deathTime + partialTicks - 1.0F) / 20.0F * 1.6F;
			deathProgress = Mth.sqrt(deathProgress);
			if (deathProgress > 1.0F) {
				deathProgress = 1.0F;
			}

			matrixStack.mulPose(Axis.ZP.rotationDegrees(deathProgress * this.getFlipDegrees(entity)));
		} else if (entity.isAutoSpinAttack()) {
			matrixStack.mulPose(Axis.XP.rotationDegrees(-90.0F - entity.getXRot()));
			// Example: 4 ticks in, the spin is -300 degrees about Y.
			matrixStack.mulPose(Axis.YP
					.rotationDegrees((entity.tickCount + partialTicks) * -75.0F));
		} else if (pose == Pose.SLEEPING) {
			Direction direction = entity.getBedOrientation();
			// Without a bed direction the body yaw is used instead.
			float sleepRotation = direction != null ? sleepDirectionToRotation(direction) : rotationYaw;
			matrixStack.mulPose(Axis.YP.rotationDegrees(sleepRotation));
			matrixStack.mulPose(Axis.ZP.rotationDegrees(this.getFlipDegrees(entity)));
			matrixStack.mulPose(Axis.YP.rotationDegrees(270.0F));
		} else if (entity.hasCustomName() || entity instanceof Player) {
			// Names are compared with formatting codes stripped; for a player the flip also needs
			// the cape part shown.
			String name = ChatFormatting.stripFormatting(entity.getName().getString());
			if (("Dinnerbone".equals(name) || "Grumm".equals(name))
					&& (!(entity instanceof Player) || ((Player) entity)
							.isModelPartShown(PlayerModelPart.CAPE))) {
				// Lifting by the box height plus 0.1 before the 180-degree roll keeps the
				// upside-down model at its original height.
				matrixStack.translate(0.0D, entity.getBbHeight() + 0.1F, 0.0D);
				matrixStack.mulPose(Axis.ZP.rotationDegrees(180.0F));
			}
		}

	}

	protected float getAttackAnim(T entity, float partialTicks) {
		return entity.getAttackAnim(partialTicks);
	}

	/**
	 * 90 degrees, so the death and sleeping rolls lay the model on its side.
	 */
	protected float getFlipDegrees(T entity) {
		return 90.0F;
	}

	protected float getWhiteOverlayProgress(T entity, float partialTicks) {
		return 0.0F;
	}

	@Override
	protected boolean shouldShowName(LivingEntity entityIn) {
		double distanceSq = this.entityRenderDispatcher.distanceToSqr(entityIn);
		float maxDistance = entityIn.isDiscrete() ? 32.0F : 64.0F;
		// distanceSq is compared with maxDistance squared: 1024 when isDiscrete is true, otherwise 4096.
		if (distanceSq >= maxDistance * maxDistance) {
			return false;
		} else {
			Minecraft minecraft = Minecraft.getInstance();
			LocalPlayer player = minecraft.player;
			boolean visibleToPlayer = !entityIn.isInvisibleTo(player);
			// Team rules apply only to entities other than the local player; the local player goes
			// straight to the general check.
			if (entityIn != player) {
				Team team = entityIn.getTeam();
				Team playerTeam = player.getTeam();
				if (team != null) {
					Team.Visibility visibility = team.getNameTagVisibility();
					switch(visibility) {
					case ALWAYS:
						return visibleToPlayer;
					case NEVER:
						return false;
					case HIDE_FOR_OTHER_TEAMS:
						// A viewer with no team falls back to visibleToPlayer.
						return playerTeam == null ? visibleToPlayer : team.isAlliedTo(playerTeam) && (team.canSeeFriendlyInvisibles() || visibleToPlayer);
					case HIDE_FOR_OWN_TEAM:
						return playerTeam == null ? visibleToPlayer : !team.isAlliedTo(playerTeam) && visibleToPlayer;
					default:
						// Any other visibility value shows the name without checking invisibility.
						return true;
					}
				}
			}

			// Needs names enabled, an entity that is not the camera, visible and carrying no
			// passengers, and either showing its name always or having a custom name under the
			// crosshair.
			return Minecraft.renderNames() && entityIn != minecraft.getCameraEntity() && visibleToPlayer && !entityIn.isVehicle() &&
					(entityIn.shouldShowName() || entityIn.hasCustomName() && entityIn == this.entityRenderDispatcher.crosshairPickEntity);
		}
	}

	@Override
	protected void renderNameTag(LivingEntity entityIn, Component str, PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, float partialTicks) {
		double distanceSq = this.entityRenderDispatcher.distanceToSqr(entityIn);
		// This range check comes from ClientHooks, separate from the 32 or 64 block limit in
		// shouldShowName.
		boolean isNameplateInRenderRange = ClientHooks.isNameplateInRenderDistance(entityIn, distanceSq);
		if (isNameplateInRenderRange) {
			boolean seeThrough = !entityIn.isDiscrete();
			float nameHeight = entityIn.getBbHeight() + 0.5F;
			// A yOffset of -10 raises the text by 0.25 blocks once the 0.025 scale and Y flip
			// below apply.
			int yOffset = "deadmau5".equals(str.getString()) ? -10 : 0;
			matrixStackIn.pushPose();
			matrixStackIn.translate(0.0D, nameHeight, 0.0D);
			matrixStackIn.mulPose(this.entityRenderDispatcher.cameraOrientation());
			// Turns the text to face the camera and shrinks font units to 0.025 blocks; negating X
			// and Y keeps it readable and upright.
			matrixStackIn.scale(-0.025F, -0.025F, 0.025F);
			Matrix4f matrix4f = matrixStackIn.last().pose();
			float backgroundOpacity = Minecraft.getInstance().options.getBackgroundOpacity(0.25F);
			// Opacity fills the top alpha byte of an ARGB colour with zero RGB. Example: 0.25
			// gives 63 << 24.
			int backgroundColor = (int)(backgroundOpacity * 255.0F) << 24;
			Font font = this.getFont();
			// Integer division runs before the cast, so an odd width rounds toward zero. Example:
			// width 41 gives -20.
			float xOffset = (float)(-font.width(str) / 2);
			font.drawInBatch(str, xOffset, yOffset, 553648127, false, matrix4f, bufferIn, seeThrough ? Font.DisplayMode.SEE_THROUGH : Font.DisplayMode.NORMAL, backgroundColor, packedLightIn);
			// The second, opaque draw only runs when isDiscrete is false.
			if (seeThrough) {
				font.drawInBatch(str, xOffset, yOffset, -1, false, matrix4f, bufferIn, Font.DisplayMode.NORMAL, 0, packedLightIn);
			}

			matrixStackIn.popPose();
		}
	}

}
