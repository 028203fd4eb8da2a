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

public class CustomLivingRenderer<T extends LivingEntity, M extends EntityModel<T>>
		extends EntityRenderer<T> implements RenderLayerParent<T, M> {
	protected M model;
	protected final List<RenderLayer<T, M>> layers = Lists.newArrayList();
	public CosmicNPCEntity npc;

	public CustomLivingRenderer(EntityRendererProvider.Context context, M model, float shadowRadius,
			List<RenderLayer<T, M>> layerList) {
		super(context);
		this.model = model;
		this.shadowRadius = shadowRadius;
		// Layers are kept in list order, which is the order they are drawn in.
		for (int i = 0; i < layerList.size(); i++) {
			this.addLayer(layerList.get(i));
		}
	}
	@Override
	public ResourceLocation getTextureLocation(T entity) {
		// The path is relative to the working directory. A texture name of "default", or a missing
		// file, falls back to the texture of the renderer the dispatcher maps to this entity.
		String path = "config/cosmicnpcs";
		File file1 = new File(path+"/resources/textures/main/"+npc.getTextureName()+".png");
		if (!"default".equals(npc.getTextureName()) && file1.exists()) {
			return new ResourceLocation("npctextures", "textures/main/"+npc.getTextureName()+".png");
		}
		else
		return this.entityRenderDispatcher.getRenderer(entity).getTextureLocation(entity);
	}
	
	
	/**
	 * Returns 0.5 when the field cannot be read reflectively; the stack trace is printed and
	 * rendering goes on.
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

		this.model.attackTime = this.getAttackAnim(entityIn, partialTicks);
		boolean isChild = npc.getSettings().getBoolean("IsChild");
		boolean shouldSit = entityIn.isPassenger() && entityIn.getVehicle() != null
				&& entityIn.getVehicle().shouldRiderSit();
		this.model.riding = npc.isSitting();
		// The sitting offset is applied before any rotation, so it stays vertical in world space.
		if (npc.isSitting()) {
			matrixStackIn.translate(0, -0.55f, 0);
		}
		this.model.young = isChild;
		float f = Mth.rotLerp(partialTicks, entityIn.yBodyRotO, entityIn.yBodyRot);
		float f1 = Mth.rotLerp(partialTicks, entityIn.yHeadRotO, entityIn.yHeadRot);
		float f2 = f1 - f;
		// The body yaw is then taken from the mount, and the head is allowed at most 85 degrees
		// either side of it.
		if (shouldSit && entityIn.getVehicle() instanceof LivingEntity) {
			LivingEntity livingentity = (LivingEntity) entityIn.getVehicle();
			f = Mth.rotLerp(partialTicks, livingentity.yBodyRotO, livingentity.yBodyRot);
			f2 = f1 - f;
			float f3 = Mth.wrapDegrees(f2);
			if (f3 < -85.0F) {
				f3 = -85.0F;
			}

			if (f3 >= 85.0F) {
				f3 = 85.0F;
			}

			f = f1 - f3;
			// Beyond 50 degrees (2500 is 50 squared) the body turns a further 20% toward the head.
			// Example: head 100, f3 70 gives body 30 + 14 = 44 and f2 = 56.
			if (f3 * f3 > 2500.0F) {
				f += f3 * 0.2F;
			}
			f2 = f1 - f;
		}

		float f6 = Mth.lerp(partialTicks, entityIn.xRotO, entityIn.getXRot());
		if (entityIn.getPose() == Pose.SLEEPING) {
			Direction direction = entityIn.getBedOrientation();
			// The offset is along the negated direction, scaled by f4; a null direction leaves the
			// position unchanged.
			if (direction != null) {
				float f4 = entityIn.getEyeHeight(Pose.STANDING) - 0.1F;
				matrixStackIn.translate((double) ((float) (-direction.getStepX()) * f4), 0,
						(double) ((float) (-direction.getStepZ()) * f4));
			}
		}
		float f7 = (float) entityIn.tickCount + partialTicks;
		// Use the entity's own renderer for bob, rotations and scaling where it declares them
		try {
		// getDeclaredMethod searches only ren's own class and needs the exact runtime parameter
		// type, so an inherited method or one declared for a supertype of the entity is not found.
		// On failure f7 keeps the tick count plus partialTicks.
		Method mt = ren.getClass().getDeclaredMethod("getBob", entityIn.getClass(), float.class);
		mt.setAccessible(true);
		f7 = (float) mt.invoke(ren, entityIn, partialTicks);
		}
		catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			
		};
		try {
		// If ren's class does not declare this method with these exact types, the local
		// setupRotations runs instead, so rotations are never skipped.
		Method mt = ren.getClass().getDeclaredMethod("setupRotations", entityIn.getClass(), PoseStack.class, float.class, float.class, float.class, float.class);
		mt.setAccessible(true);
		mt.invoke(ren, entityIn, matrixStackIn, f7, f, partialTicks, entityIn.getScale());
		}
		catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			setupRotations(entityIn, matrixStackIn, f7, f, partialTicks);
			
		};
		matrixStackIn.scale(-1.0F, -1.0F, 1.0F);
		// No fallback here: on failure no extra scaling is applied.
		try {
		Method mt = ren.getClass().getDeclaredMethod("scale", entityIn.getClass(), PoseStack.class, float.class);
		mt.setAccessible(true);
		mt.invoke(ren, entityIn, matrixStackIn, partialTicks);
		}
		catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			
		};
		
		matrixStackIn.translate(0.0D, (double) -1.501F, 0.0D);
		float f8 = 0.0F;
		float f5 = 0.0F;
		if (!shouldSit && entityIn.isAlive()) {
			f8 = entityIn.walkAnimation.speed(partialTicks);
			f5 = entityIn.walkAnimation.position(partialTicks);
			// Child NPCs get a limb phase three times as large, so legs swing faster.
			if (isChild) {
				f5 *= 3.0F;
			}

			// f8 is capped at 1 so limb swing amplitude never grows beyond a full stride.
			if (f8 > 1.0F) {
				f8 = 1.0F;
			}
		}

		this.model.prepareMobModel(entityIn, f5, f8, partialTicks);
		// With animation off setupAnim is skipped and the model keeps its previous pose; for
		// a PlayerModel five part pairs are still synced through copyFrom.
		if (npc.hasNoAnimation() == false) {
			this.model.setupAnim(entityIn, f5, f8, f7, f2, f6);
		}
		else if (model instanceof PlayerModel) {
			PlayerModel<?> model1 = (PlayerModel<?>) model;
			model1.jacket.copyFrom(model1.body);
			model1.rightSleeve.copyFrom(model1.rightArm);
			model1.leftSleeve.copyFrom(model1.leftArm);
			model1.rightPants.copyFrom(model1.rightLeg);
			model1.leftPants.copyFrom(model1.leftLeg);
		}
		Minecraft minecraft = Minecraft.getInstance();
		boolean flag = this.isBodyVisible(entityIn);
		// flag1 is true only when the body is not visible and isInvisibleTo is false for the local
		// player; that case draws translucently at alpha 0.15.
		boolean flag1 = !flag && !entityIn.isInvisibleTo(minecraft.player);
		boolean flag2 = minecraft.shouldEntityAppearGlowing(entityIn);
		RenderType rendertype = this.getRenderType(entityIn, flag, flag1, flag2);
		// A null render type skips the body, but the layers below are still drawn.
		if (rendertype != null) {
			VertexConsumer ivertexbuilder = bufferIn.getBuffer(rendertype);
			int i = getOverlayCoords(entityIn, this.getWhiteOverlayProgress(entityIn, partialTicks));
			this.model.renderToBuffer(matrixStackIn, ivertexbuilder, packedLightIn, i, 1.0F, 1.0F, 1.0F,
					flag1 ? 0.15F : 1.0F);
		}

		if (!entityIn.isSpectator()) {
			for (RenderLayer<T, M> layerrenderer : this.layers) {
				layerrenderer.render(matrixStackIn, bufferIn, packedLightIn, entityIn, f5, f8, partialTicks,
						f7, f2, f6);
			}
		}

		matrixStackIn.popPose();

		// The name tag is drawn after the model's transform is closed. FALSE always hides it,
		// TRUE always shows it, and DEFAULT defers to shouldShowName for the npc.
		RenderNameTagEvent renderNameTagEvent = new RenderNameTagEvent(entityIn, entityIn.getDisplayName(), this, matrixStackIn, bufferIn, packedLightIn, partialTicks);
		NeoForge.EVENT_BUS.post(renderNameTagEvent);
		if (!renderNameTagEvent.canRender().isFalse() && (renderNameTagEvent.canRender().isTrue() || this.shouldShowName(npc))) {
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
			// null when the entity is neither translucent, visible nor glowing.
			return glowing ? RenderType.outline(resourcelocation) : null;
		}
	}

	public static int getOverlayCoords(LivingEntity entity, float whiteOverlayProgress) {
		return OverlayTexture.pack(OverlayTexture.u(whiteOverlayProgress),
				OverlayTexture.v(entity.hurtTime > 0 || entity.deathTime > 0));
	}

	protected boolean isBodyVisible(T entity) {
		return !entity.isInvisible();
	}

	/**
	 * UP, DOWN and any other value map to 0, the same as WEST.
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

	protected boolean isShaking(T entity) {
		return false;
	}

	protected void setupRotations(T entity, PoseStack matrixStack, float ageInTicks, float rotationYaw,
			float partialTicks) {
		// isShaking returns false here, so this branch only runs when a subclass overrides it.
		if (this.isShaking(entity)) {
			rotationYaw += (float) (Math.cos((double) entity.tickCount * 3.25D) * Math.PI * (double) 0.4F);
		}

		Pose pose = entity.getPose();
		if (pose != Pose.SLEEPING) {
			matrixStack.mulPose(Axis.YP.rotationDegrees(180.0F - rotationYaw));
		}

		if (entity.deathTime > 0) {
			// Example: deathTime 6 and partialTicks 0 give 5 / 20 * 1.6 = 0.4 before
			// Mth.sqrt. The result is capped at 1, so the flip never goes beyond
			// getFlipDegrees.
			float f = ((float) entity.deathTime + partialTicks - 1.0F) / 20.0F * 1.6F;
			f = Mth.sqrt(f);
			if (f > 1.0F) {
				f = 1.0F;
			}

			matrixStack.mulPose(Axis.ZP.rotationDegrees(f * this.getFlipDegrees(entity)));
		} else if (entity.isAutoSpinAttack()) {
			matrixStack.mulPose(Axis.XP.rotationDegrees(-90.0F - entity.getXRot()));
			matrixStack.mulPose(Axis.YP
					.rotationDegrees(((float) entity.tickCount + partialTicks) * -75.0F));
		} else if (pose == Pose.SLEEPING) {
			Direction direction = entity.getBedOrientation();
			// With no direction the plain yaw is used instead of the direction mapping.
			float f1 = direction != null ? sleepDirectionToRotation(direction) : rotationYaw;
			matrixStack.mulPose(Axis.YP.rotationDegrees(f1));
			matrixStack.mulPose(Axis.ZP.rotationDegrees(this.getFlipDegrees(entity)));
			matrixStack.mulPose(Axis.YP.rotationDegrees(270.0F));
		} else if (entity.hasCustomName() || entity instanceof Player) {
			String s = ChatFormatting.stripFormatting(entity.getName().getString());
			if (("Dinnerbone".equals(s) || "Grumm".equals(s))
					&& (!(entity instanceof Player) || ((Player) entity)
							.isModelPartShown(PlayerModelPart.CAPE))) {
				matrixStack.translate(0.0D, (double) (entity.getBbHeight() + 0.1F), 0.0D);
				matrixStack.mulPose(Axis.ZP.rotationDegrees(180.0F));
			}
		}

	}

	protected float getAttackAnim(T entity, float partialTicks) {
		return entity.getAttackAnim(partialTicks);
	}

	protected float getFlipDegrees(T entity) {
		return 90.0F;
	}

	protected float getWhiteOverlayProgress(T entity, float partialTicks) {
		return 0.0F;
	}

	@Override
	protected boolean shouldShowName(LivingEntity entityIn) {
		double d0 = this.entityRenderDispatcher.distanceToSqr(entityIn);
		float f = entityIn.isDiscrete() ? 32.0F : 64.0F;
		// d0 is compared with f squared: 1024 when isDiscrete is true, otherwise 4096.
		if (d0 >= (double)(f * f)) {
			return false;
		} else {
			Minecraft minecraft = Minecraft.getInstance();
			LocalPlayer clientplayerentity = minecraft.player;
			boolean flag = !entityIn.isInvisibleTo(clientplayerentity);
			// Team visibility only applies to entities other than the local player, and only when
			// the entity has a team; otherwise the general rule below decides.
			if (entityIn != clientplayerentity) {
				Team team = entityIn.getTeam();
				Team team1 = clientplayerentity.getTeam();
				if (team != null) {
					Team.Visibility team$visible = team.getNameTagVisibility();
					switch(team$visible) {
					case ALWAYS:
						return flag;
					case NEVER:
						return false;
					case HIDE_FOR_OTHER_TEAMS:
						// A viewer with no team falls back to flag.
						return team1 == null ? flag : team.isAlliedTo(team1) && (team.canSeeFriendlyInvisibles() || flag);
					case HIDE_FOR_OWN_TEAM:
						return team1 == null ? flag : !team.isAlliedTo(team1) && flag;
					default:
						return true;
					}
				}
			}

			return Minecraft.renderNames() && entityIn != minecraft.getCameraEntity() && flag && !entityIn.isVehicle() &&
					(entityIn.shouldShowName() || entityIn.hasCustomName() && entityIn == this.entityRenderDispatcher.crosshairPickEntity);
		}
	}

	@Override
	protected void renderNameTag(LivingEntity entityIn, Component str, PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn, float partialTicks) {
		double d0 = this.entityRenderDispatcher.distanceToSqr(entityIn);
		boolean isNameplateInRenderRange = ClientHooks.isNameplateInRenderDistance(entityIn, d0);
		if (isNameplateInRenderRange) {
			boolean flag = !entityIn.isDiscrete();
			float f = entityIn.getBbHeight() + 0.5F;
			int i = "deadmau5".equals(str.getString()) ? -10 : 0;
			matrixStackIn.pushPose();
			matrixStackIn.translate(0.0D, (double)f, 0.0D);
			matrixStackIn.mulPose(this.entityRenderDispatcher.cameraOrientation());
			matrixStackIn.scale(-0.025F, -0.025F, 0.025F);
			Matrix4f matrix4f = matrixStackIn.last().pose();
			float f1 = Minecraft.getInstance().options.getBackgroundOpacity(0.25F);
			// The opacity goes into the top byte. Example: 0.25 gives (int) 63.75 = 63, shifted
			// left by 24.
			int j = (int)(f1 * 255.0F) << 24;
			Font fontrenderer = this.getFont();
			// Starting at minus half the text width centres the text on the entity.
			float f2 = (float)(-fontrenderer.width(str) / 2);
			fontrenderer.drawInBatch(str, f2, (float)i, 553648127, false, matrix4f, bufferIn, flag ? Font.DisplayMode.SEE_THROUGH : Font.DisplayMode.NORMAL, j, packedLightIn);
			// The second, opaque draw only runs when isDiscrete is false.
			if (flag) {
				fontrenderer.drawInBatch(str, f2, (float)i, -1, false, matrix4f, bufferIn, Font.DisplayMode.NORMAL, 0, packedLightIn);
			}

			matrixStackIn.popPose();
		}
	}

}
