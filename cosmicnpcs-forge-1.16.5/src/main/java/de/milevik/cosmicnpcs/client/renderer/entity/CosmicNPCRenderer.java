/*
 * Draws a CosmicNPCEntity either as a player-shaped figure or as another living entity type named
 * by the NPC's model location. For the two player models, the draw method swaps one of two shared
 * static PlayerModels into `model`, poses it from the NPC's held items and lets the superclass
 * draw. For any other type, it creates a fresh entity of that type each frame and copies the NPC's
 * motion, rotation, equipment and villager settings onto it. That entity is then drawn by a
 * CustomLivingRenderer cached per texture, model and settings string, whose layers are NPC-aware
 * replacements for the vanilla renderer's layers. The texture method looks for a PNG under
 * config/cosmicnpcs and falls back to the Steve or Alex skin.
 */
package de.milevik.cosmicnpcs.client.renderer.entity;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.matrix.MatrixStack;

import de.milevik.cosmicnpcs.client.renderer.entity.layers.CAbstractEyesLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CCatCollarLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CDrownedOuterLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CEnergyLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CHeldBlockLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CLeatherHorseArmorLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CLlamaDecorLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CMooshroomMushroomLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CSaddleLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CSheepWoolLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CSlimeGelLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CSnowmanHeadLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CStrayClothingLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CVillagerLevelPendantLayer;
import de.milevik.cosmicnpcs.client.renderer.entity.layers.CWolfCollarLayer;
import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.CatRenderer;
import net.minecraft.client.renderer.entity.CreeperRenderer;
import net.minecraft.client.renderer.entity.DrownedRenderer;
import net.minecraft.client.renderer.entity.EndermanRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.HorseRenderer;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.LlamaRenderer;
import net.minecraft.client.renderer.entity.MooshroomRenderer;
import net.minecraft.client.renderer.entity.PhantomRenderer;
import net.minecraft.client.renderer.entity.SheepRenderer;
import net.minecraft.client.renderer.entity.SnowManRenderer;
import net.minecraft.client.renderer.entity.SpiderRenderer;
import net.minecraft.client.renderer.entity.StrayRenderer;
import net.minecraft.client.renderer.entity.StriderRenderer;
import net.minecraft.client.renderer.entity.WitherRenderer;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.client.renderer.entity.layers.BipedArmorLayer;
import net.minecraft.client.renderer.entity.layers.CatCollarLayer;
import net.minecraft.client.renderer.entity.layers.CreeperChargeLayer;
import net.minecraft.client.renderer.entity.layers.DrownedOuterLayer;
import net.minecraft.client.renderer.entity.layers.ElytraLayer;
import net.minecraft.client.renderer.entity.layers.EndermanEyesLayer;
import net.minecraft.client.renderer.entity.layers.HeadLayer;
import net.minecraft.client.renderer.entity.layers.HeldBlockLayer;
import net.minecraft.client.renderer.entity.layers.HeldItemLayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.layers.LeatherHorseArmorLayer;
import net.minecraft.client.renderer.entity.layers.LlamaDecorLayer;
import net.minecraft.client.renderer.entity.layers.MooshroomMushroomLayer;
import net.minecraft.client.renderer.entity.layers.PhantomEyesLayer;
import net.minecraft.client.renderer.entity.layers.SaddleLayer;
import net.minecraft.client.renderer.entity.layers.SheepWoolLayer;
import net.minecraft.client.renderer.entity.layers.SlimeGelLayer;
import net.minecraft.client.renderer.entity.layers.SnowmanHeadLayer;
import net.minecraft.client.renderer.entity.layers.SpiderEyesLayer;
import net.minecraft.client.renderer.entity.layers.StayClothingLayer;
import net.minecraft.client.renderer.entity.layers.VillagerLevelPendantLayer;
import net.minecraft.client.renderer.entity.layers.WitherAuraLayer;
import net.minecraft.client.renderer.entity.layers.WolfCollarLayer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.merchant.villager.VillagerData;
import net.minecraft.entity.merchant.villager.VillagerEntity;
import net.minecraft.entity.merchant.villager.VillagerProfession;
import net.minecraft.entity.monster.ZombieVillagerEntity;
import net.minecraft.entity.villager.VillagerType;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.BowItem;
import net.minecraft.item.CrossbowItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.UseAction;
import net.minecraft.resources.IReloadableResourceManager;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

public class CosmicNPCRenderer extends CustomLivingRenderer<CosmicNPCEntity, PlayerModel<CosmicNPCEntity>> {
  
    /**
     * Keys are the texture name, model location string and settings string joined with no
     * separator. Nothing here removes an entry, so each distinct key keeps its renderer for the
     * life of this renderer.
     */
    private Map<String, CustomLivingRenderer<LivingEntity, EntityModel<LivingEntity>>> modelRenderers = new HashMap();
    /**
     * Both models are static and shared by every instance of this renderer; the draw method
     * reassigns `model` to one of them on each call. The `true` in the slim model selects the
     * slim-armed variant that pairs with the Alex skin.
     */
    private static PlayerModel player_model = new PlayerModel(0.0F, false);
    private static PlayerModel player_model_slim = new PlayerModel(0.0F, true);
    
    private static final ResourceLocation STEVE_TEXTURE = new ResourceLocation("textures/entity/steve.png");
    private static final ResourceLocation ALEX_TEXTURE = new ResourceLocation("textures/entity/alex.png");
   

    /**
     * Starts with the wide player model, 0.5F and an empty layer list, then adds armor, held item,
     * head and elytra layers in that order. The two BipedModels with 0.5F and 1.0F are the inner
     * and outer armor models passed to the armor layer.
     */
    public CosmicNPCRenderer(EntityRendererManager rendererManager) {
        super(rendererManager, player_model, 0.5F, Lists.newArrayList());
    	this.addLayer(new BipedArmorLayer<>(this, new BipedModel(0.5F), new BipedModel(1.0F)));
        this.addLayer(new HeldItemLayer<>(this));
    	this.addLayer(new HeadLayer<>(this));
        this.addLayer(new ElytraLayer<>(this));
    }

    /**
     * Applies a uniform factor of 0.9375 on every axis, so a model part 32 pixels tall is drawn as
     * 30.
     */
    protected void scale(CosmicNPCEntity entitylivingbaseIn, MatrixStack matrixStackIn, float partialTickTime) {
       matrixStackIn.func_227862_a_(0.9375F, 0.9375F, 0.9375F);
    }
    
	   /**
	    * Checks for the file relative to the working directory on every call. A texture name of
	    * "default" or a missing file gives Alex for minecraft:player_slim and Steve for every
	    * other model. Otherwise, a name such as "guard" resolves to
	    * npctextures:textures/main/guard.png.
	    */
	   public ResourceLocation func_110775_a(CosmicNPCEntity npc) {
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
     * Stores the NPC in the inherited npc field before any branch runs, because one renderer
     * instance serves all NPCs. The model location picks one of three paths: player_slim, player,
     * or any other string looked up as an entity type.
     */
    public void func_225623_a_(CosmicNPCEntity npc, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {

    	this.npc = npc;

    	   // The shadow field is set back to 0.5F on each player-model call, since the entity-type
    	   // path overwrites it with the borrowed renderer's size.
    	   if(npc.getModel().equals(new ResourceLocation("minecraft:player_slim"))) {
        	   model = player_model_slim;
    		   this.field_76989_e = 0.5F;
        	   // setModelVisibilities reads the model through func_217764_d, so the swap two lines
        	   // up must come first for the right model to be posed.
        	   setModelVisibilities(npc);
    		   super.func_225623_a_(npc, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
    	   } else 
    		   if(npc.getModel().equals(new ResourceLocation("minecraft:player"))) {
        	       // Same steps as the slim branch, with the wide-armed model.
        	       model = player_model;
    			   this.field_76989_e = 0.5F;
        	       setModelVisibilities(npc);
        		   super.func_225623_a_(npc, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
    	   } else	   
    		   EntityType.func_220327_a(npc.getModel().toString()).ifPresent(entityType -> {
	    		    // A new entity is created from the NPC's world on each frame. The instance
	    		    // made for this type test is dropped, and a second one is created below for
	    		    // drawing.
	    		    if(entityType.func_200721_a(npc.field_70170_p) instanceof LivingEntity) {
	    		    LivingEntity modelEntity = (LivingEntity) entityType.func_200721_a(npc.field_70170_p);
                    // The result is reassigned because copyEntityData returns the entity it was
                    // given, cast to its concrete type.
                    modelEntity = copyEntityData(modelEntity, npc);
	    		    // Entity types whose renderer is not a LivingRenderer are skipped, so the NPC
	    		    // is not drawn for them.
	    		    if(field_76990_c.func_78713_a(modelEntity) instanceof LivingRenderer) {
	    		       LivingRenderer<LivingEntity, EntityModel<LivingEntity>> modelEntityRenderer = (LivingRenderer<LivingEntity, EntityModel<LivingEntity>>) field_76990_c.func_78713_a(modelEntity);
	    		       // The vanilla renderer's model object itself is handed to the cached
	    		       // renderer, so both draw with the same model instance.
	    		       EntityModel<LivingEntity> model = modelEntityRenderer.func_217764_d();
		               // On a cache miss, the shadow size is read from the vanilla renderer and
		               // halved for children; for example, 0.7 becomes 0.35 when IsChild is set.
		               if(!modelRenderers.containsKey(npc.getTextureName() +  npc.getModel().toString()  + npc.getSettings().toString()))
		               {
		    		       this.field_76989_e = getShadowSize(modelEntityRenderer);
		    		       if(npc.getSettings().func_74767_n("IsChild")) {
		    		    	   this.field_76989_e *= 0.5F;
		    		       }
		    		       // The new renderer's layers come from getLayers and are built with the
		    		       // NPC of this call. Because the key includes the settings string, an
		    		       // NPC with different settings gets its own renderer.
		    		       modelRenderers.put(npc.getTextureName() +  npc.getModel().toString() + npc.getSettings().toString(), new CustomLivingRenderer<LivingEntity, EntityModel<LivingEntity>>(this.field_76990_c, model, this.field_76989_e, getLayers(modelEntityRenderer, npc))); 
		       }
		       {
		    	   
		    	   CustomLivingRenderer<LivingEntity, EntityModel<LivingEntity>> customRenderer = modelRenderers.get(npc.getTextureName() +  npc.getModel().toString() + npc.getSettings().toString());
		    	   // One cached renderer serves every NPC with the same key, so its npc and shadow
		    	   // size are reassigned on every call before drawing, also in the call that built it.
		    	   customRenderer.npc = npc;
		    	   this.field_76989_e = getShadowSize(customRenderer);
		    	   // The cached renderer draws the copied model entity, not the NPC. This lets it
		    	   // see the type-specific state set on that entity, such as villager data and the
		    	   // child flag.
		    	   customRenderer.func_225623_a_(modelEntity, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
		       }
	       }
	       }
    		   });
       }

    /**
     * Copies the NPC's per-tick state onto the fresh model entity field by field, so the borrowed
     * renderer animates it like the NPC. The first group carries timers and identity. The second
     * group carries position, rotation and their previous-tick values. The third group carries
     * limb motion and the hurt timer.
     */
    private LivingEntity copyEntityData(LivingEntity modelEntity, CosmicNPCEntity npc) {
        modelEntity.field_184622_au = npc.field_184622_au;
        modelEntity.field_70733_aJ = npc.field_70733_aJ;
        modelEntity.field_70732_aI = npc.field_70732_aI;
        modelEntity.field_70173_aa = npc.field_70173_aa;
        modelEntity.func_145769_d(npc.func_145782_y());

        modelEntity.func_70080_a(npc.func_226277_ct_(), npc.func_226278_cu_(), npc.func_226281_cx_(), npc.field_70177_z, npc.field_70125_A);
        modelEntity.field_70126_B = npc.field_70126_B;
        modelEntity.field_70127_C = npc.field_70127_C;
        modelEntity.field_70759_as = npc.field_70759_as;
        modelEntity.field_70758_at = npc.field_70758_at;
        modelEntity.field_70761_aq = npc.field_70761_aq;
        modelEntity.field_70760_ar = npc.field_70760_ar;

        modelEntity.field_184619_aG = npc.field_184619_aG;
        modelEntity.field_70721_aZ = npc.field_70721_aZ;
        modelEntity.field_184618_aE = npc.field_184618_aE;
        modelEntity.field_70737_aN = npc.field_70737_aN;
        // The stacks the NPC has in its main hand, off hand and four armor slots are set on the
        // model entity. The vanilla renderer's held-item and armor layers then draw the NPC's
        // gear.
        modelEntity.func_184201_a(EquipmentSlotType.MAINHAND, npc.func_184614_ca());
        modelEntity.func_184201_a(EquipmentSlotType.OFFHAND, npc.func_184592_cb());
        modelEntity.func_184201_a(EquipmentSlotType.HEAD, npc.func_184582_a(EquipmentSlotType.HEAD));
        modelEntity.func_184201_a(EquipmentSlotType.CHEST, npc.func_184582_a(EquipmentSlotType.CHEST));
        modelEntity.func_184201_a(EquipmentSlotType.LEGS, npc.func_184582_a(EquipmentSlotType.LEGS));
        modelEntity.func_184201_a(EquipmentSlotType.FEET, npc.func_184582_a(EquipmentSlotType.FEET));

        // These five calls carry pose and status flags from the NPC to the model entity, each read
        // from the NPC and passed straight to the matching setter.
        modelEntity.func_213301_b(npc.func_213283_Z());
        modelEntity.func_226284_e_(npc.func_225608_bj_());
        modelEntity.func_200203_b(npc.func_200201_e());
        modelEntity.func_174805_g(npc.func_174833_aM());
        modelEntity.func_82142_c(npc.func_82150_aj());

        //custom stuff if it's a villager entity
        VillagerType type = Registry.field_218369_K.func_82594_a(new ResourceLocation(npc.getSettings().func_74779_i("VillagerType")));
        // A profession ID that is not registered falls back to VillagerProfession.field_221152_b.
        VillagerProfession profession = Registry.field_218370_L.func_241873_b(new ResourceLocation(npc.getSettings().func_74779_i("Profession"))).orElse(VillagerProfession.field_221152_b);
        int profLevel = npc.getSettings().func_74762_e("ProfessionLevel");
        // Only when both Profession and ProfessionLevel hold the literal string "default" is the
        // profession replaced with field_221151_a.
        if(npc.getSettings().func_74779_i("Profession").equals("default") && npc.getSettings().func_74779_i("ProfessionLevel").equals("default")) {
            profession = VillagerProfession.field_221151_a;
        }
        VillagerData data = new VillagerData(type, profession, profLevel);
        // VillagerEntity and ZombieVillagerEntity are both MobEntity subclasses, so they must be
        // tested first. Otherwise the MobEntity branch would take them and the villager data would
        // never be set.
        if(modelEntity instanceof VillagerEntity) {
            VillagerEntity villager = (VillagerEntity)modelEntity;
            villager.func_213753_a(data);
            villager.func_82227_f(npc.getSettings().func_74767_n("IsChild"));
            return villager;
        } else
        if(modelEntity instanceof ZombieVillagerEntity) {
            ZombieVillagerEntity zVillager = (ZombieVillagerEntity)modelEntity;
            zVillager.func_213792_a(data);
            zVillager.func_82227_f(npc.getSettings().func_74767_n("IsChild"));
            return zVillager;
        } else if(modelEntity instanceof MobEntity) {
            MobEntity mobEntity = (MobEntity)modelEntity;
            mobEntity.func_82227_f(npc.getSettings().func_74767_n("IsChild"));

            // The flag is set only for a BowItem in the main hand while func_184587_cr() is true.
            // Because the model entity is new each frame, it never carries over from an earlier
            // frame.
            if(npc.func_184614_ca().func_77973_b() instanceof BowItem && npc.func_184587_cr()) {
                mobEntity.func_213395_q(true);
            }
            return mobEntity;
        }

        // Living entities that are not mobs get only the shared copying above, with no child flag.
        return modelEntity;
    }
    
    
    /**
     * Reads the vanilla renderer's private layer list through Forge's reflection helper and builds
     * a parallel list in the same order. Any layer whose exact class matches a known vanilla layer
     * is replaced by an NPC-aware version; every other layer is kept as the same object. If
     * reflection throws one of the caught exceptions, the stack trace is printed and the empty
     * list is used, so the cached renderer gets no layers.
     */
    private List<LayerRenderer<LivingEntity, EntityModel<LivingEntity>>> getLayers(LivingRenderer renderer, CosmicNPCEntity npc)
    {
        List<LayerRenderer<LivingEntity, EntityModel<LivingEntity>>> layerRenderers = Lists.newArrayList();
        List<LayerRenderer<LivingEntity, EntityModel<LivingEntity>>> newLayerRenderers = Lists.newArrayList();
    	Field layerRenderersField = null;
    	try {
    		layerRenderersField = ObfuscationReflectionHelper.findField(LivingRenderer.class, "field_177097_h");
    		layerRenderersField.setAccessible(true);
    		layerRenderers = (List<LayerRenderer<LivingEntity, EntityModel<LivingEntity>>>) layerRenderersField.get(renderer);
    	} catch (SecurityException | IllegalArgumentException | IllegalAccessException e) {
    		e.printStackTrace();
    	}
    	// Each input layer yields exactly one output layer at the same index, so draw order
    	// matches the vanilla renderer.
    	for(int i = 0; i < layerRenderers.size(); i++) {
    		// Matching uses class equality, not instanceof, so a subclass of a vanilla layer falls
    		// through to the default branch and is kept unchanged.
    		if(layerRenderers.get(i).getClass().equals(VillagerLevelPendantLayer.class)) {
    			   // The pendant replacement also receives the game's resource manager and the
    			   // string "villager".
    			   newLayerRenderers.add(new CVillagerLevelPendantLayer(
    					   renderer, 
    					   (IReloadableResourceManager) Minecraft.func_71410_x().func_195551_G(), 
    					   "villager", 
    							   npc));
    		} else
    			if(layerRenderers.get(i).getClass().equals(SheepWoolLayer.class)) {	
    		    	// Each replacement casts the renderer to the vanilla renderer class that owns
    		    	// the matched layer before wrapping it.
    		    	SheepRenderer sheepRenderer = (SheepRenderer) renderer;
    				newLayerRenderers.add(new CSheepWoolLayer((IEntityRenderer) sheepRenderer, npc));
    		} else
        		if(layerRenderers.get(i).getClass().equals(EndermanEyesLayer.class)) {
    		    	EndermanRenderer endermanRenderer = (EndermanRenderer) renderer;
                    newLayerRenderers.add(new CAbstractEyesLayer((IEntityRenderer) endermanRenderer, npc, CAbstractEyesLayer.EyeType.ENDERMAN));
    		} else
        		if(layerRenderers.get(i).getClass().equals(SpiderEyesLayer.class)) {		
    		    	SpiderRenderer spiderRenderer = (SpiderRenderer) renderer;
       			    newLayerRenderers.add(new CAbstractEyesLayer((IEntityRenderer) spiderRenderer, npc, CAbstractEyesLayer.EyeType.SPIDER));
    		} else
        		if(layerRenderers.get(i).getClass().equals(PhantomEyesLayer.class)) {
    		    	PhantomRenderer phantomRenderer = (PhantomRenderer) renderer;
       				newLayerRenderers.add(new CAbstractEyesLayer((IEntityRenderer) phantomRenderer, npc, CAbstractEyesLayer.EyeType.PHANTOM));
    		} else
        		if(layerRenderers.get(i).getClass().equals(StayClothingLayer.class)) {
    		    	StrayRenderer strayRenderer = (StrayRenderer) renderer;
  			        newLayerRenderers.add(new CStrayClothingLayer((IEntityRenderer) strayRenderer, npc));
    		} else
        		if(layerRenderers.get(i).getClass().equals(DrownedOuterLayer.class)) {
    		    	DrownedRenderer drownedRenderer = (DrownedRenderer) renderer;
 		            newLayerRenderers.add(new CDrownedOuterLayer((IEntityRenderer) drownedRenderer, npc));
    		} else
        		if(layerRenderers.get(i).getClass().equals(MooshroomMushroomLayer.class)) {
    		        MooshroomRenderer mooshroomRenderer = (MooshroomRenderer) renderer;
		            newLayerRenderers.add(new CMooshroomMushroomLayer((IEntityRenderer) mooshroomRenderer, npc));
    		} else
        		if(layerRenderers.get(i).getClass().equals(LlamaDecorLayer.class)) {
    		    	LlamaRenderer llamaRenderer = (LlamaRenderer) renderer;
		            newLayerRenderers.add(new CLlamaDecorLayer((IEntityRenderer) llamaRenderer, npc));
    		} else
        		if(layerRenderers.get(i).getClass().equals(CatCollarLayer.class)) {
    		    	CatRenderer catRenderer = (CatRenderer) renderer;
		            newLayerRenderers.add(new CCatCollarLayer((IEntityRenderer) catRenderer, npc));
    		} else
        		if(layerRenderers.get(i).getClass().equals(CreeperChargeLayer.class)) {
    		        CreeperRenderer creeperRenderer = (CreeperRenderer) renderer;
		            newLayerRenderers.add(new CEnergyLayer((IEntityRenderer) creeperRenderer, npc, CEnergyLayer.Type.CREEPER));
    		} else
        		if(layerRenderers.get(i).getClass().equals(WitherAuraLayer.class)) {
    		        WitherRenderer witherRenderer = (WitherRenderer) renderer;
		            newLayerRenderers.add(new CEnergyLayer((IEntityRenderer) witherRenderer, npc, CEnergyLayer.Type.WITHER));
    		} else
        		if(layerRenderers.get(i).getClass().equals(LeatherHorseArmorLayer.class)) {
    		        HorseRenderer horseRenderer = (HorseRenderer) renderer;
		            newLayerRenderers.add(new CLeatherHorseArmorLayer((IEntityRenderer) horseRenderer, npc));
    		} else
        		if(layerRenderers.get(i).getClass().equals(SaddleLayer.class)) {
    			    // The saddle texture is chosen by renderer type: a StriderRenderer gets the
    			    // strider saddle, and any other renderer with a SaddleLayer gets the pig
    			    // saddle.
    			    if(renderer instanceof StriderRenderer) {
    		            newLayerRenderers.add(new CSaddleLayer(renderer, renderer.func_217764_d(), new ResourceLocation("textures/entity/strider/strider_saddle.png"), npc));
    			    } else {
        		        newLayerRenderers.add(new CSaddleLayer(renderer, renderer.func_217764_d(), new ResourceLocation("textures/entity/pig/pig_saddle.png"), npc));
    			    }
    		} else
        		if(layerRenderers.get(i).getClass().equals(SlimeGelLayer.class)) {
		            newLayerRenderers.add(new CSlimeGelLayer(renderer, npc));
    		} else
        		if(layerRenderers.get(i).getClass().equals(SnowmanHeadLayer.class)) {
    		        SnowManRenderer snowmanRenderer = (SnowManRenderer) renderer;
		            newLayerRenderers.add(new CSnowmanHeadLayer((IEntityRenderer) snowmanRenderer, npc));
    		} else
        		if(layerRenderers.get(i).getClass().equals(WolfCollarLayer.class)) {
    		        WolfRenderer wolfRenderer = (WolfRenderer) renderer;
		            newLayerRenderers.add(new CWolfCollarLayer((IEntityRenderer) wolfRenderer, npc));
    		} else
        		if(layerRenderers.get(i).getClass().equals(HeldBlockLayer.class)) {
  			        EndermanRenderer endermanRenderer = (EndermanRenderer) renderer;
 		            // This is the only replacement built without the NPC.
 		            newLayerRenderers.add(new CHeldBlockLayer((IEntityRenderer) endermanRenderer));
    		} else

		   {
			  // Unmatched layers are the same instances the vanilla renderer uses, not new ones.
			  newLayerRenderers.add(layerRenderers.get(i)); 
		  }

    	}
    	
    	return newLayerRenderers;
    	}

    /**
     * When func_175149_v() is true, all parts are hidden and only field_78116_c and field_178720_f
     * are shown again. Otherwise, every part is shown and arm poses are worked out per hand. The
     * poses are then placed by handedness: for a left-handed NPC, the main-hand pose goes to
     * field_187075_l and the off-hand pose to field_187076_m.
     */
    private void setModelVisibilities(CosmicNPCEntity clientPlayer) {
        PlayerModel<CosmicNPCEntity> playerModel = this.func_217764_d();
        if (clientPlayer.func_175149_v()) {
            playerModel.func_178719_a(false);
            playerModel.field_78116_c.field_78806_j = true;
            playerModel.field_178720_f.field_78806_j = true;
         } else {
             playerModel.func_178719_a(true);
             playerModel.field_228270_o_ = clientPlayer.func_213453_ef();
             BipedModel.ArmPose armPose = getArmPose(clientPlayer, Hand.MAIN_HAND);
             BipedModel.ArmPose offArmPose = getArmPose(clientPlayer, Hand.OFF_HAND);
             // When the main-hand pose reports func_241657_a_() as true, the off-hand pose is
             // reduced to EMPTY or ITEM by whether that hand is empty, discarding any BLOCK, BOW
             // or crossbow pose it had.
             if (armPose.func_241657_a_()) {
                offArmPose = clientPlayer.func_184592_cb().func_190926_b() ? BipedModel.ArmPose.EMPTY : BipedModel.ArmPose.ITEM;
             }

             if (clientPlayer.func_184591_cq() == HandSide.RIGHT) {
                 playerModel.field_187076_m = armPose;
                 playerModel.field_187075_l = offArmPose;
             } else {
                 playerModel.field_187076_m = offArmPose;
                 playerModel.field_187075_l = armPose;
                  }
             }
    }

    /**
     * An empty stack gives EMPTY. If this hand is the active one and func_184605_cv() is above
     * zero, the item's UseAction picks BLOCK, BOW_AND_ARROW, THROW_SPEAR or CROSSBOW_CHARGE. Any
     * other use action falls through to ITEM. For example, a BLOCK item gives BLOCK only while it
     * is in use and ITEM otherwise.
     */
    private static BipedModel.ArmPose getArmPose(CosmicNPCEntity entity, Hand hand) {
        ItemStack itemStack = entity.func_184586_b(hand);
        if (itemStack.func_190926_b()) {
           return BipedModel.ArmPose.EMPTY;
            } else {
                 if (entity.func_184600_cs() == hand && entity.func_184605_cv() > 0) {
                     UseAction useAction = itemStack.func_77975_n();
                     if (useAction == UseAction.BLOCK) {
                        return BipedModel.ArmPose.BLOCK;
                     }

                     if (useAction == UseAction.BOW) {
                        return BipedModel.ArmPose.BOW_AND_ARROW;
                     }

                     if (useAction == UseAction.SPEAR) {
                        return BipedModel.ArmPose.THROW_SPEAR;
                     }

                     if (useAction == UseAction.CROSSBOW && hand == entity.func_184600_cs()) {
                        return BipedModel.ArmPose.CROSSBOW_CHARGE;
                        }
                       } else if (!entity.field_82175_bq && itemStack.func_77973_b() == Items.field_222114_py && CrossbowItem.func_220012_d(itemStack)) {
                        return BipedModel.ArmPose.CROSSBOW_HOLD;
                        }

                      return BipedModel.ArmPose.ITEM;
                     }
         }

    /**
     * Chooses one of three rotation paths, and each first applies the superclass rotations. In the
     * first path, t is func_184599_cB() plus partialTicks, and the tilt factor is t*t/100 clamped
     * to 0..1. For example, t=5 gives 0.25, and any t of 10 or more gives 1, so the body reaches
     * its full tilt of -90 minus pitch.
     */
    protected void setupRotations(CosmicNPCEntity entityLiving, MatrixStack matrixStackIn, float ageInTicks, float rotationYaw, float partialTicks) {
       float swimAmount = entityLiving.func_205015_b(partialTicks);
       if (entityLiving.func_184613_cA()) {
           super.setupRotations(entityLiving, matrixStackIn, ageInTicks, rotationYaw, partialTicks);
           float flyTicks = entityLiving.func_184599_cB() + partialTicks;
           float flyFactor = MathHelper.func_76131_a(flyTicks * flyTicks / 100.0F, 0.0F, 1.0F);
           if (!entityLiving.func_204805_cN()) {
               matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(flyFactor * (-90.0F - entityLiving.field_70125_A)));
            }

            // The roll uses only the x and z parts of motion and look: their dot product divided
            // by the square root of the two func_213296_b values gives the cosine, and the cross
            // term's sign gives the direction. For example, motion (1,0,0) with look (0,0,1) gives
            // a dot of 0 and a cross of 1, so acos yields +π/2.
            Vector3d lookVec = entityLiving.func_70676_i(partialTicks);
            Vector3d motion = entityLiving.func_213322_ci();
            double motionSpeed = Entity.func_213296_b(motion);
            double lookSpeed = Entity.func_213296_b(lookVec);
            // Both values must be positive, or the square root in the divisor would be zero.
            if (motionSpeed > 0.0D && lookSpeed > 0.0D) {
                double cosAngle = (motion.field_72450_a * lookVec.field_72450_a + motion.field_72449_c * lookVec.field_72449_c) / Math.sqrt(motionSpeed * lookSpeed);
                double crossProduct = motion.field_72450_a * lookVec.field_72449_c - motion.field_72449_c * lookVec.field_72450_a;
                matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229193_c_((float)(Math.signum(crossProduct) * Math.acos(cosAngle))));
               }
            } else if (swimAmount > 0.0F) {
                super.setupRotations(entityLiving, matrixStackIn, ageInTicks, rotationYaw, partialTicks);
                // With pitch 10 and func_70090_H() true, swimPitch is -100; otherwise it is a flat
                // -90. func_219799_g then combines swimAmount, 0 and swimPitch to give the applied
                // angle.
                float swimPitch = entityLiving.func_70090_H() ? -90.0F - entityLiving.field_70125_A : -90.0F;
                float swimAngle = MathHelper.func_219799_g(swimAmount, 0.0F, swimPitch);
                matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(swimAngle));
                if (entityLiving.func_213314_bj()) {
                   // This extra translation of (0, -1, 0.3) applies only when func_213314_bj() is
                   // true, after the swim rotation.
                   matrixStackIn.func_227861_a_(0.0D, -1.0D, 0.3F);
                }
          } else {
                 super.setupRotations(entityLiving, matrixStackIn, ageInTicks, rotationYaw, partialTicks);
            }
    }

    protected boolean func_177070_b(CosmicNPCEntity entity) {
       // Since && binds tighter than ||, the label needs the superclass check plus either
       // func_94059_bO(), or func_145818_k_() together with this NPC being the manager's
       // field_147941_i.
       return super.func_177070_b(entity) && (entity.func_94059_bO() || entity.func_145818_k_() && entity == this.field_76990_c.field_147941_i);
    }
}
