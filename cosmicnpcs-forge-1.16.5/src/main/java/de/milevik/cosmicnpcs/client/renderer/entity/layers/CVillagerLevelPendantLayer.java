/*
 * Draws villager-style texture passes for type, profession and profession level over an NPC model,
 * with each pass's texture picked from the NPC's settings. The constructor copies the setting
 * strings and registers the layer for resource reloads. Each render call looks up hat metadata for
 * the entity's type and profession through caches that a reload empties, sets the model's head
 * toggle from that metadata, and draws up to three passes. Each texture is either a built-in path
 * under the given domain or, when a matching PNG exists in the config folder, a texture in the
 * "npctextures" namespace.
 */
package de.milevik.cosmicnpcs.client.renderer.entity.layers;

import com.mojang.blaze3d.matrix.MatrixStack;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.IHeadToggle;
import net.minecraft.client.resources.data.VillagerMetadataSection;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.merchant.villager.VillagerData;
import net.minecraft.entity.merchant.villager.VillagerProfession;
import net.minecraft.entity.villager.IVillagerDataHolder;
import net.minecraft.entity.villager.VillagerType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.resources.IReloadableResourceManager;
import net.minecraft.resources.IResource;
import net.minecraft.resources.IResourceManager;
import net.minecraft.resources.IResourceManagerReloadListener;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Util;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.registry.DefaultedRegistry;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CVillagerLevelPendantLayer<T extends LivingEntity & IVillagerDataHolder, M extends EntityModel<T> & IHeadToggle> extends LayerRenderer<T, M> implements IResourceManagerReloadListener {
   /**
    * Maps profession levels 1 to 5 to ids in the default namespace; render clamps the level into
    * 1..size(), so level 0 draws "stone" and level 9 draws "diamond".
    */
   private static final Int2ObjectMap<ResourceLocation> levelTextures = Util.func_200696_a(new Int2ObjectOpenHashMap<>(), (map) -> {
      map.put(1, new ResourceLocation("stone"));
      map.put(2, new ResourceLocation("iron"));
      map.put(3, new ResourceLocation("gold"));
      map.put(4, new ResourceLocation("emerald"));
      map.put(5, new ResourceLocation("diamond"));
   });
   /**
    * Hat metadata keyed by the entity's actual type and profession; func_215350_a fills these
    * lazily and func_195410_a empties them on reload.
    */
   private final Object2ObjectMap<VillagerType, VillagerMetadataSection.HatType> typeHatTypes = new Object2ObjectOpenHashMap<>();
   private final Object2ObjectMap<VillagerProfession, VillagerMetadataSection.HatType> professionHatTypes = new Object2ObjectOpenHashMap<>();
   private final IReloadableResourceManager resourceManager;
   /**
    * Path segment placed between "textures/entity/" and the layer folder in built-in texture
    * paths.
    */
   private final String domain;
   private String villagerTypeTexture;
   private String professionTexture;
   private String professionLevelTexture;

   public CVillagerLevelPendantLayer(IEntityRenderer<T, M> renderer, IReloadableResourceManager resourceManager, String domain, CosmicNPCEntity npc) {
      super(renderer);
      this.resourceManager = resourceManager;
      this.domain = domain;
      
      final CompoundNBT settings = npc.getSettings();

      this.villagerTypeTexture = settings.func_74779_i("VillagerType");
      this.professionTexture = settings.func_74779_i("Profession");
      this.professionLevelTexture = settings.func_74779_i("ProfessionLevel");
      // A "Layer" setting other than "default" takes the place of "VillagerType" as the type
      // texture name.
      if(!settings.func_74779_i("Layer").equals("default"))
    	  this.villagerTypeTexture = settings.func_74779_i("Layer");
      
      // Registering here makes a resource reload call func_195410_a, so hat metadata read from old
      // resources is dropped.
      resourceManager.func_219534_a(this);
    }

   @Override
   public void func_225628_a_(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, T entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
      if (!entitylivingbaseIn.func_82150_aj()) {
         VillagerData villagerdata = entitylivingbaseIn.func_213700_eh();
         VillagerType villagertype = villagerdata.func_221129_a();
         VillagerProfession villagerprofession = villagerdata.func_221130_b();
         // Hat metadata comes from the entity's real type and profession, not from the configured
         // texture names, so a custom texture keeps the hat behaviour of the entity's data.
         VillagerMetadataSection.HatType typeHat = this.func_215350_a(this.typeHatTypes, "type", Registry.field_218369_K, villagertype);
         VillagerMetadataSection.HatType professionHat = this.func_215350_a(this.professionHatTypes, "profession", Registry.field_218370_L, villagerprofession);
         M model = this.func_215332_c();
         // Passes true when the profession has no hat, or has a partial hat while the type's hat
         // is not full; a PARTIAL profession hat with a FULL type hat passes false.
         model.func_217146_a(professionHat == VillagerMetadataSection.HatType.NONE || professionHat == VillagerMetadataSection.HatType.PARTIAL && typeHat != VillagerMetadataSection.HatType.FULL);
         ResourceLocation typeLocation = getVillagerTypeTexture(this.villagerTypeTexture, Registry.field_218369_K.func_177774_c(villagertype));
         this.func_229141_a_(model, typeLocation, matrixStackIn, bufferIn, packedLightIn, entitylivingbaseIn, 1.0F, 1.0F, 1.0F);
         // Set back to true after the type pass, so the value chosen for that pass does not carry
         // into the profession passes or later renders.
         model.func_217146_a(true);
         // Both profession passes are skipped for one profession constant or when the entity
         // reports true from func_70631_g_; the level pass is also skipped for a second constant.
         if (villagerprofession != VillagerProfession.field_221151_a && !entitylivingbaseIn.func_70631_g_()) {
            ResourceLocation professionLocation = getProfessionTexture(this.professionTexture, Registry.field_218370_L.func_177774_c(villagerprofession));
            this.func_229141_a_(model, professionLocation, matrixStackIn, bufferIn, packedLightIn, entitylivingbaseIn, 1.0F, 1.0F, 1.0F);
            if (villagerprofession != VillagerProfession.field_221162_l) {
               // Clamping keeps the map lookup from returning null for a level outside 1..5.
               ResourceLocation levelLocation = getProfessionLevelTexture(this.professionLevelTexture, levelTextures.get(MathHelper.func_76125_a(villagerdata.func_221132_c(), 1, levelTextures.size() ) ) );
               this.func_229141_a_(model, levelLocation, matrixStackIn, bufferIn, packedLightIn, entitylivingbaseIn, 1.0F, 1.0F, 1.0F);
            }
         }
      }

   }

   /**
    * Keeps the id's own namespace; for example folder "type", id "minecraft:plains" and domain
    * "villager" give "minecraft:textures/entity/villager/type/plains.png".
    */
   private ResourceLocation func_215351_a(String folder, ResourceLocation loc) {
      return new ResourceLocation(loc.func_110624_b(), "textures/entity/" + this.domain + "/" + folder + "/" + loc.func_110623_a() + ".png");
   }

   /**
    * The parameter named domain is the layer folder handed to func_215351_a, not the field.
    * computeIfAbsent stores each result, so a type or profession reads its resource once until a
    * reload.
    */
   public <K> VillagerMetadataSection.HatType func_215350_a(Object2ObjectMap<K, VillagerMetadataSection.HatType> cache, String domain, DefaultedRegistry<K> registry, K registryValue) {
      return cache.computeIfAbsent(registryValue, (key) -> {
         try {
            IResource resource = this.resourceManager.func_199002_a(this.func_215351_a(domain, registry.func_177774_c(registryValue)));

            try {
               // A resource without this metadata section, or one that throws IOException, yields
               // NONE; the finally closes the resource whether or not the metadata was read.
               VillagerMetadataSection villagermetadatasection = resource.func_199028_a(VillagerMetadataSection.field_217827_a);
               if (villagermetadatasection != null) {
                  return villagermetadatasection.func_217826_a();
               }
            } finally {
               if (resource != null) {
                  resource.close();
               }

            }

            return VillagerMetadataSection.HatType.NONE;
         } catch (IOException ioexception) {
            return VillagerMetadataSection.HatType.NONE;
         }
      });
   }

   public void func_195410_a(IResourceManager resourceManager) {
      this.professionHatTypes.clear();
      this.typeHatTypes.clear();
   }
   
   // Vanilla type names use the built-in texture; otherwise a custom layer from the config folder is used if present.
   public ResourceLocation getVillagerTypeTexture(String layerTexture, ResourceLocation def) {
	   // The path is relative to the process working directory; for example the name "guard"
	   // checks config/cosmicnpcs/resources/textures/layers/guard.png.
	   String configFolder = "config/cosmicnpcs";
	   File textureFile = new File(configFolder + "/resources/textures/layers/" + layerTexture + ".png");
	   
	   // A name equal to the string form of any registered type returns the built-in texture for
	   // def, the entity's own type, rather than for the type that matched.
	   for(Map.Entry<RegistryKey<VillagerType>, VillagerType> e : Registry.field_218369_K.func_239659_c_()) {
  			if(e.getValue().toString().equals(layerTexture))
  				return func_215351_a("type", def);
  		}
  		// Otherwise a name other than "default" whose file exists maps to
  		// npctextures:textures/layers/<name>.png; "default" or a missing file falls back to def.
  		if(!layerTexture.equals("default") && textureFile.exists())
  			return new ResourceLocation("npctextures", "textures/layers/" + layerTexture + ".png");
  		return func_215351_a("type", def);
   }
   
   /**
    * Same three-way choice as getVillagerTypeTexture, checked against the profession registry and
    * using the "profession" folder.
    */
   public ResourceLocation getProfessionTexture(String layerTexture, ResourceLocation def) {
	   String configFolder = "config/cosmicnpcs";
	   File textureFile = new File(configFolder + "/resources/textures/layers/" + layerTexture + ".png");
	   
	   for(Map.Entry<RegistryKey<VillagerProfession>, VillagerProfession> e : Registry.field_218370_L.func_239659_c_()) {
  			if(e.getValue().toString().equals(layerTexture))
  				return func_215351_a("profession", def);
  		}
  		if(!layerTexture.equals("default") && textureFile.exists())
  			return new ResourceLocation("npctextures", "textures/layers/" + layerTexture + ".png");
  		return func_215351_a("profession", def);
   }
   
   /**
    * No registry check here: any name other than "default" with an existing config file wins,
    * otherwise def from the level map is used under "profession_level".
    */
   public ResourceLocation getProfessionLevelTexture(String layerTexture, ResourceLocation def) {
	   String configFolder = "config/cosmicnpcs";
	   File textureFile = new File(configFolder + "/resources/textures/layers/" + layerTexture + ".png");
	   
		if(!layerTexture.equals("default") && textureFile.exists())
			return new ResourceLocation("npctextures", "textures/layers/" + layerTexture + ".png");
		return func_215351_a("profession_level", def);
   }
}
