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
	protected M model;
	protected final List<LayerRenderer<T, M>> layers = Lists.newArrayList();
	public CosmicNPCEntity npc;

	public CustomLivingRenderer(EntityRendererManager rendererManager, M model, float shadowRadius,
			List<LayerRenderer<T, M>> layerList) {
		super(rendererManager);
		this.model = model;
		this.field_76989_e = shadowRadius;
		// Layers are kept in list order, which is the order they are drawn in.
		for (int i = 0; i < layerList.size(); i++) {
			this.addLayer(layerList.get(i));
		}
	}
	@Override
	public ResourceLocation func_110775_a(T entity) {
		// The path is relative to the working directory. A texture name of "default", or a missing
		// file, falls back to the texture of the renderer the manager maps to this entity.
		String path = "config/cosmicnpcs";
    	File file1 = new File(path+"/resources/textures/main/"+npc.getTextureName()+".png");
    	if (!"default".equals(npc.getTextureName()) && file1.exists()) {
    		return new ResourceLocation("npctextures", "textures/main/"+npc.getTextureName()+".png");
    	}
    	else
        return this.field_76990_c.func_78713_a(entity).func_110775_a(entity);
	}
	
	
	/**
	 * Returns 0.5 when the field cannot be read reflectively; the stack trace is printed and
	 * rendering goes on.
	 */
	public static float getShadowSize(EntityRenderer<LivingEntity> renderer) {
		float shadowSize = 0.5f ;
		
		try {
		Field sh = null;
		// The name goes through remapName so the lookup matches the runtime field name.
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

	public final boolean addLayer(LayerRenderer<T, M> layer) {
		return this.layers.add(layer);
	}

	public M func_217764_d() {
		return this.model;
	}

	@Override
	public void func_225623_a_(T entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn,
			IRenderTypeBuffer bufferIn, int packedLightIn) {
		// The renderer that the manager maps to this entity; its own bob, rotation and scale
		// methods are used through reflection below when it declares them.
		EntityRenderer<LivingEntity> ren = this.field_76990_c.func_78713_a(entityIn);
		matrixStackIn.func_227860_a_();

		this.model.field_217112_c = this.getAttackAnim(entityIn, partialTicks);
		boolean isChild = npc.getSettings().func_74767_n("IsChild");
		boolean shouldSit = entityIn.func_184218_aH() && entityIn.func_184187_bx() != null
				&& entityIn.func_184187_bx().shouldRiderSit();
		this.model.field_217113_d = npc.isSitting();
		// The sitting offset is applied before any rotation, so it stays vertical in world space.
		if (npc.isSitting()) {
			matrixStackIn.func_227861_a_(0, -0.55f, 0);
		}
		this.model.field_217114_e = isChild;
		float f = MathHelper.func_219805_h(partialTicks, entityIn.field_70760_ar,
				entityIn.field_70761_aq);
		float f1 = MathHelper.func_219805_h(partialTicks, entityIn.field_70758_at,
				entityIn.field_70759_as);
		float f2 = f1 - f;
		// The body yaw is then taken from the mount, and the head is allowed at most 85 degrees
		// either side of it.
		if (shouldSit && entityIn.func_184187_bx() instanceof LivingEntity) {
			LivingEntity livingentity = (LivingEntity) entityIn.func_184187_bx();
			f = MathHelper.func_219805_h(partialTicks, livingentity.field_70760_ar, livingentity.field_70761_aq);
			f2 = f1 - f;
			float f3 = MathHelper.func_76142_g(f2);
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

		float f6 = MathHelper.func_219799_g(partialTicks, entityIn.field_70127_C, entityIn.field_70125_A);
		if (entityIn.func_213283_Z() == Pose.SLEEPING) {
			Direction direction = entityIn.func_213376_dz();
			// The offset is along the negated direction, scaled by f4; a null direction leaves the
			// position unchanged.
			if (direction != null) {
				float f4 = entityIn.func_213307_e(Pose.STANDING) - 0.1F;
				matrixStackIn.func_227861_a_((double) ((float) (-direction.func_82601_c()) * f4), 0,
						(double) ((float) (-direction.func_82599_e()) * f4));
			}
		}
		float f7 = (float) entityIn.field_70173_aa + partialTicks;
		// Use the entity's own renderer for bob, rotations and scaling where it declares them
		try {
		// getDeclaredMethod searches only ren's own class and needs the exact runtime parameter
		// type, so an inherited method or one declared for a supertype of the entity is not found.
		// On failure f7 keeps the tick count plus partialTicks.
		Method mt = ren.getClass().getDeclaredMethod(ObfuscationReflectionHelper.remapName(INameMappingService.Domain.METHOD, "func_77044_a"), entityIn.getClass(), float.class);
		mt.setAccessible(true);
		f7 = (float) mt.invoke(ren, entityIn, partialTicks);
		}
		catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			
		};
		try {
		// If ren's class does not declare this method with these exact types, the local
		// setupRotations runs instead, so rotations are never skipped.
		Method mt = ren.getClass().getDeclaredMethod(ObfuscationReflectionHelper.remapName(INameMappingService.Domain.METHOD, "func_225621_a_"), entityIn.getClass(), MatrixStack.class, float.class, float.class, float.class);
		mt.setAccessible(true);
		mt.invoke(ren, entityIn, matrixStackIn, f7, f, partialTicks);
		}
		catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			setupRotations(entityIn, matrixStackIn, f7, f, partialTicks);
			
		};
		matrixStackIn.func_227862_a_(-1.0F, -1.0F, 1.0F);
		// No fallback here: on failure no extra scaling is applied.
		try {
		Method mt = ren.getClass().getDeclaredMethod(ObfuscationReflectionHelper.remapName(
				INameMappingService.Domain.METHOD, "func_225620_a_"), entityIn.getClass(), MatrixStack.class, float.class);
		mt.setAccessible(true);
		mt.invoke(ren, entityIn, matrixStackIn, partialTicks);
		}
		catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			
		};
		
		matrixStackIn.func_227861_a_(0.0D, (double) -1.501F, 0.0D);
		float f8 = 0.0F;
		float f5 = 0.0F;
		if (!shouldSit && entityIn.func_70089_S()) {
			f8 = MathHelper.func_219799_g(partialTicks, entityIn.field_184618_aE, entityIn.field_70721_aZ);
			f5 = entityIn.field_184619_aG - entityIn.field_70721_aZ * (1.0F - partialTicks);
			// Child NPCs get a limb phase three times as large, so legs swing faster.
			if (isChild) {
				f5 *= 3.0F;
			}

			// f8 is capped at 1 so limb swing amplitude never grows beyond a full stride.
			if (f8 > 1.0F) {
				f8 = 1.0F;
			}
		}

		this.model.func_212843_a_(entityIn, f5, f8, partialTicks);
		// With animation off func_225597_a_ is skipped and the model keeps its previous pose; for
		// a PlayerModel five part pairs are still synced through func_217177_a.
		if (npc.hasNoAnimation() == false) {
			this.model.func_225597_a_(entityIn, f5, f8, f7, f2, f6);
		}
		else if (model instanceof PlayerModel) {
			PlayerModel<?> model1 = (PlayerModel<?>) model;
			model1.field_178730_v.func_217177_a(model1.field_78115_e);
			model1.field_178732_b.func_217177_a(model1.field_178723_h);
			model1.field_178734_a.func_217177_a(model1.field_178724_i);
			model1.field_178731_d.func_217177_a(model1.field_178721_j);
			model1.field_178733_c.func_217177_a(model1.field_178722_k);
		}
		Minecraft minecraft = Minecraft.func_71410_x();
		boolean flag = this.isBodyVisible(entityIn);
		// flag1 is true only when the body is not visible and func_98034_c is false for the local
		// player; that case draws translucently at alpha 0.15.
		boolean flag1 = !flag && !entityIn.func_98034_c(minecraft.field_71439_g);
		boolean flag2 = minecraft.func_238206_b_(entityIn);
		RenderType rendertype = this.getRenderType(entityIn, flag, flag1, flag2);
		// A null render type skips the body, but the layers below are still drawn.
		if (rendertype != null) {
			IVertexBuilder ivertexbuilder = bufferIn.getBuffer(rendertype);
			int i = getOverlayCoords(entityIn, this.getWhiteOverlayProgress(entityIn, partialTicks));
			this.model.func_225598_a_(matrixStackIn, ivertexbuilder, packedLightIn, i, 1.0F, 1.0F, 1.0F,
					flag1 ? 0.15F : 1.0F);
		}

		if (!entityIn.func_175149_v()) {
			for (LayerRenderer<T, M> layerrenderer : this.layers) {
				layerrenderer.func_225628_a_(matrixStackIn, bufferIn, packedLightIn, entityIn, f5, f8, partialTicks,
						f7, f2, f6);
			}
		}

		matrixStackIn.func_227865_b_();

		// The nameplate is drawn after the model's transform is closed. DENY always hides it,
		// ALLOW always shows it, and any other result defers to func_177070_b for the npc.
		RenderNameplateEvent renderNameplateEvent = new RenderNameplateEvent(entityIn, entityIn.func_145748_c_(), this, matrixStackIn, bufferIn, packedLightIn, partialTicks);
		MinecraftForge.EVENT_BUS.post(renderNameplateEvent);
		if (renderNameplateEvent.getResult() != Event.Result.DENY && (renderNameplateEvent.getResult() == Event.Result.ALLOW || this.func_177070_b(npc))) {
			this.func_225629_a_(npc, renderNameplateEvent.getContent(), matrixStackIn, bufferIn, packedLightIn);
		}
	}

	@Nullable
	protected RenderType getRenderType(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
		ResourceLocation resourcelocation = this.func_110775_a(entity);
		if (translucent) {
			return RenderType.func_239268_f_(resourcelocation);
		} else if (bodyVisible) {
			return this.model.func_228282_a_(resourcelocation);
		} else {
			// null when the entity is neither translucent, visible nor glowing.
			return glowing ? RenderType.func_228654_j_(resourcelocation) : null;
		}
	}

	public static int getOverlayCoords(LivingEntity entity, float whiteOverlayProgress) {
		return OverlayTexture.func_229201_a_(OverlayTexture.func_229199_a_(whiteOverlayProgress),
				OverlayTexture.func_229202_a_(entity.field_70737_aN > 0 || entity.field_70725_aQ > 0));
	}

	protected boolean isBodyVisible(T entity) {
		return !entity.func_82150_aj();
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

	protected void setupRotations(T entity, MatrixStack matrixStack, float ageInTicks, float rotationYaw,
			float partialTicks) {
		// isShaking returns false here, so this branch only runs when a subclass overrides it.
		if (this.isShaking(entity)) {
			rotationYaw += (float) (Math.cos((double) entity.field_70173_aa * 3.25D) * Math.PI * (double) 0.4F);
		}

		Pose pose = entity.func_213283_Z();
		if (pose != Pose.SLEEPING) {
			matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F - rotationYaw));
		}

		if (entity.field_70725_aQ > 0) {
			// Example: field_70725_aQ 6 and partialTicks 0 give 5 / 20 * 1.6 = 0.4 before
			// func_76129_c. The result is capped at 1, so the flip never goes beyond
			// getFlipDegrees.
			float f = ((float) entity.field_70725_aQ + partialTicks - 1.0F) / 20.0F * 1.6F;
			f = MathHelper.func_76129_c(f);
			if (f > 1.0F) {
				f = 1.0F;
			}

			matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(f * this.getFlipDegrees(entity)));
		} else if (entity.func_204805_cN()) {
			matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F - entity.field_70125_A));
			matrixStack.func_227863_a_(Vector3f.field_229181_d_
					.func_229187_a_(((float) entity.field_70173_aa + partialTicks) * -75.0F));
		} else if (pose == Pose.SLEEPING) {
			Direction direction = entity.func_213376_dz();
			// With no direction the plain yaw is used instead of the direction mapping.
			float f1 = direction != null ? sleepDirectionToRotation(direction) : rotationYaw;
			matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(f1));
			matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(this.getFlipDegrees(entity)));
			matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(270.0F));
		} else if (entity.func_145818_k_() || entity instanceof PlayerEntity) {
			String s = TextFormatting.func_110646_a(entity.func_200200_C_().getString());
			if (("Dinnerbone".equals(s) || "Grumm".equals(s))
					&& (!(entity instanceof PlayerEntity) || ((PlayerEntity) entity)
							.func_175148_a(PlayerModelPart.CAPE))) {
				matrixStack.func_227861_a_(0.0D, (double) (entity.func_213302_cg() + 0.1F), 0.0D);
				matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180.0F));
			}
		}

	}

	protected float getAttackAnim(T entity, float partialTicks) {
		return entity.func_70678_g(partialTicks);
	}

	protected float getBob(T entity, float partialTicks) {
		return (float) entity.field_70173_aa + partialTicks;
	}

	protected float getFlipDegrees(T entity) {
		return 90.0F;
	}

	protected float getWhiteOverlayProgress(T entity, float partialTicks) {
		return 0.0F;
	}

	protected void scale(T entity, MatrixStack matrixStack, float partialTicks) {
	}

	@Override
	protected boolean func_177070_b(LivingEntity entityIn) {
	      double d0 = this.field_76990_c.func_229099_b_(entityIn);
	      float f = entityIn.func_226273_bm_() ? 32.0F : 64.0F;
	      // d0 is compared with f squared: 1024 when func_226273_bm_ is true, otherwise 4096.
	      if (d0 >= (double)(f * f)) {
	         return false;
	      } else {
	         Minecraft minecraft = Minecraft.func_71410_x();
	         ClientPlayerEntity clientplayerentity = minecraft.field_71439_g;
	         boolean flag = !entityIn.func_98034_c(clientplayerentity);
	         // Team visibility only applies to entities other than the local player, and only when
	         // the entity has a team; otherwise the general rule below decides.
	         if (entityIn != clientplayerentity) {
	            Team team = entityIn.func_96124_cp();
	            Team team1 = clientplayerentity.func_96124_cp();
	            if (team != null) {
	               Team.Visible team$visible = team.func_178770_i();
	               switch(team$visible) {
	               case ALWAYS:
	                  return flag;
	               case NEVER:
	                  return false;
	               case HIDE_FOR_OTHER_TEAMS:
	                  // A viewer with no team falls back to flag.
	                  return team1 == null ? flag : team.func_142054_a(team1) && (team.func_98297_h() || flag);
	               case HIDE_FOR_OWN_TEAM:
	                  return team1 == null ? flag : !team.func_142054_a(team1) && flag;
	               default:
	                  return true;
	               }
	            }
	         }

	         return Minecraft.func_71382_s() && entityIn != minecraft.func_175606_aa() && flag && !entityIn.func_184207_aI() && 
	        		(entityIn.func_94059_bO() || entityIn.func_145818_k_() && entityIn == this.field_76990_c.field_147941_i);
	      }
	}

	@Override
	protected void func_225629_a_(LivingEntity entityIn, ITextComponent str, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
	      double d0 = this.field_76990_c.func_229099_b_(entityIn);
	      boolean isNameplateInRenderRange = ForgeHooksClient.isNameplateInRenderDistance(entityIn, d0);
	      if (isNameplateInRenderRange) {
	         boolean flag = !entityIn.func_226273_bm_();
	         float f = entityIn.func_213302_cg() + 0.5F;
	         int i = "deadmau5".equals(str.getString()) ? -10 : 0;
	         matrixStackIn.func_227860_a_();
	         matrixStackIn.func_227861_a_(0.0D, (double)f, 0.0D);
	         matrixStackIn.func_227863_a_(this.field_76990_c.func_229098_b_());
	         matrixStackIn.func_227862_a_(-0.025F, -0.025F, 0.025F);
	         Matrix4f matrix4f = matrixStackIn.func_227866_c_().func_227870_a_();
	         float f1 = Minecraft.func_71410_x().field_71474_y.func_216840_a(0.25F);
	         // The opacity goes into the top byte. Example: 0.25 gives (int) 63.75 = 63, shifted
	         // left by 24.
	         int j = (int)(f1 * 255.0F) << 24;
	         FontRenderer fontrenderer = this.func_76983_a();
	         // Starting at minus half the text width centres the text on the entity.
	         float f2 = (float)(-fontrenderer.func_238414_a_(str) / 2);
	         fontrenderer.func_243247_a(str, f2, (float)i, 553648127, false, matrix4f, bufferIn, flag, j, packedLightIn);
	         // The second, opaque draw only runs when func_226273_bm_ is false.
	         if (flag) {
	            fontrenderer.func_243247_a(str, f2, (float)i, -1, false, matrix4f, bufferIn, false, 0, packedLightIn);
	         }

	         matrixStackIn.func_227865_b_();
	      }
	}

}
