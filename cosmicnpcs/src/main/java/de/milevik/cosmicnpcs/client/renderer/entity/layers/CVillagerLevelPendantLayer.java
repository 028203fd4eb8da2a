/*
 * Renders the villager type, profession and profession-level texture layers over a villager-style
 * head model, using texture names read from an NPC's settings at construction. Each name is
 * resolved in turn. A missing file (and, for type and profession, a registered name) leads to the
 * built-in texture for the entity's actual type, profession or level, while an existing PNG under
 * the config layers folder is used in its place. Hat metadata for each type and profession is read
 * from the resource packs once and cached. The caches are emptied whenever resources reload,
 * because the layer registers itself as a reload listener.
 */
package de.milevik.cosmicnpcs.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import de.milevik.cosmicnpcs.common.entity.CosmicNPCEntity;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Optional;

import net.minecraft.Util;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.VillagerHeadModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.resources.metadata.animation.VillagerMetaDataSection;
import net.minecraft.client.resources.metadata.animation.VillagerMetaDataSection.Hat;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerDataHolder;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CVillagerLevelPendantLayer<T extends LivingEntity & VillagerDataHolder, M extends EntityModel<T> & VillagerHeadModel> extends RenderLayer<T, M> implements ResourceManagerReloadListener {
    /**
     * Maps villager levels 1 to 5 to pendant texture names in the default namespace; render clamps
     * the level into this range.
     */
    private static final Int2ObjectMap<ResourceLocation> LEVEL_LOCATIONS = Util.make(new Int2ObjectOpenHashMap<ResourceLocation>(), (map) -> {
        map.put(1, new ResourceLocation("stone"));
        map.put(2, new ResourceLocation("iron"));
        map.put(3, new ResourceLocation("gold"));
        map.put(4, new ResourceLocation("emerald"));
        map.put(5, new ResourceLocation("diamond"));
    });
    /**
     * Hat metadata per type and per profession, filled lazily by getHatData and cleared on reload.
     */
    private final Object2ObjectMap<VillagerType, Hat> typeHatCache = new Object2ObjectOpenHashMap<>();
    private final Object2ObjectMap<VillagerProfession, Hat> professionHatCache = new Object2ObjectOpenHashMap<>();
    private final ReloadableResourceManager resourceManager;
    private final String path;
    private String villagerTypeTexture;
    private String professionTexture;
    private String professionLevelTexture;

    public CVillagerLevelPendantLayer(RenderLayerParent<T, M> renderLayerParent, ReloadableResourceManager resourceManager, String path, CosmicNPCEntity npc) {
        super(renderLayerParent);
        this.resourceManager = resourceManager;
        this.path = path;
        CompoundTag settings = npc.getSettings();

        this.villagerTypeTexture = settings.getString("VillagerType");
        this.professionTexture = settings.getString("Profession");
        this.professionLevelTexture = settings.getString("ProfessionLevel");

        // The Layer setting, unless it is "default", takes precedence over VillagerType as the
        // name later passed to getVillagerTypeTexture.
        if (!settings.getString("Layer").equals("default")) {
            this.villagerTypeTexture = settings.getString("Layer");
        }

        // Registering here means onResourceManagerReload clears both hat caches on each reload of
        // this manager.
        resourceManager.registerReloadListener(this);
    }

    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T livingEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!livingEntity.isInvisible()) {
            VillagerData villagerData = livingEntity.getVillagerData();
            VillagerType villagertype = villagerData.getType();
            VillagerProfession villagerprofession = villagerData.getProfession();
            Hat typeHat = this.getHatData(this.typeHatCache, "type", BuiltInRegistries.VILLAGER_TYPE, villagertype);
            Hat professionHat = this.getHatData(this.professionHatCache, "profession", BuiltInRegistries.VILLAGER_PROFESSION, villagerprofession);
            M model = this.getParentModel();
            // The base hat is drawn only when the profession hat is NONE, or PARTIAL while the
            // type hat is not FULL; for example, a PARTIAL profession hat over a FULL type hat
            // hides it.
            model.hatVisible(professionHat == Hat.NONE || professionHat == Hat.PARTIAL && typeHat != Hat.FULL);

            ResourceLocation typeLocation = this.getVillagerTypeTexture(this.villagerTypeTexture, BuiltInRegistries.VILLAGER_TYPE.getKey(villagertype));

            this.renderColoredCutoutModel(model, typeLocation, poseStack, buffer, packedLight, livingEntity, 1.0F, 1.0F, 1.0F);
            // Restored before the profession and level passes so those textures always draw their
            // hat parts and the parent model is left with its hat visible.
            model.hatVisible(true);
            // Babies and entities with profession NONE get only the type layer; nitwits get the
            // profession layer but no level pendant.
            if (villagerprofession != VillagerProfession.NONE && !livingEntity.isBaby()) {
                ResourceLocation professionLocation = this.getProfessionTexture(this.professionTexture, BuiltInRegistries.VILLAGER_PROFESSION.getKey(villagerprofession));
                this.renderColoredCutoutModel(model, professionLocation, poseStack, buffer, packedLight, livingEntity, 1.0F, 1.0F, 1.0F);
                if (villagerprofession != VillagerProfession.NITWIT) {
                    // The level is clamped to 1..size(), so level 0 uses stone and level 7 uses
                    // diamond; the chosen name becomes the default location built by
                    // getResourceLocation.
                    ResourceLocation levelLocation = this.getProfessionLevelTexture(this.professionLevelTexture, LEVEL_LOCATIONS.get(Mth.clamp(villagerData.getLevel(), 1, LEVEL_LOCATIONS.size())));
                    this.renderColoredCutoutModel(model, levelLocation, poseStack, buffer, packedLight, livingEntity, 1.0F, 1.0F, 1.0F);
                }
            }

        }
    }

    private ResourceLocation getResourceLocation(String folderName, ResourceLocation location) {
        // Builds namespace:textures/entity/<path>/<folder>/<name>.png; with path "villager",
        // folder "type" and key minecraft:plains this gives
        // minecraft:textures/entity/villager/type/plains.png.
        return new ResourceLocation(location.getNamespace(), "textures/entity/" + this.path + "/" + folderName + "/" + location.getPath() + ".png");
    }

    public <K> Hat getHatData(Object2ObjectMap<K, Hat> cache, String folderName, DefaultedRegistry<K> registry, K value) {
        // Computed once per key: a missing resource, a missing villager metadata section or an
        // IOException while reading metadata all yield Hat.NONE, and that result is cached too.
        return cache.computeIfAbsent(value, (key) -> {
            return this.resourceManager.getResource(this.getResourceLocation(folderName, registry.getKey(value))).flatMap((resource) -> {
                try {
                    return resource.metadata().getSection(VillagerMetaDataSection.SERIALIZER).map(VillagerMetaDataSection::getHat);
                } catch (IOException ioexception) {
                    return Optional.empty();
                }
            }).orElse(Hat.NONE);
        });
    }

    public void onResourceManagerReload(ResourceManager manager) {
        this.professionHatCache.clear();
        this.typeHatCache.clear();
    }

    public ResourceLocation getVillagerTypeTexture(String layerTexture, ResourceLocation default_) {
        String folder = "config/cosmicnpcs";
        File textureFile =  new File(folder + "/resources/textures/layers" + "/" + layerTexture + ".png");
        // Names of registered villager types use the built-in texture
        for (Map.Entry<ResourceKey<VillagerType>, VillagerType> entry : BuiltInRegistries.VILLAGER_TYPE.entrySet()) {
            // A match returns the built-in texture for the entity's own type (default_), not for
            // the type whose name matched.
            if (entry.getValue().toString().equals(layerTexture)) {
                return this.getResourceLocation("type", default_);
            }
        }
        // Only reached when the name matches no registered type; "default" or a missing file falls
        // back to the built-in type texture.
        if (!layerTexture.equals("default") && textureFile.exists()) {
            return new ResourceLocation("npctextures", "textures/" + "layers" + "/" + layerTexture + ".png");
        }
        return this.getResourceLocation("type", default_);
    }

    public ResourceLocation getProfessionTexture(String layerTexture, ResourceLocation default_) {
        String folder = "config/cosmicnpcs";
        File textureFile =  new File(folder + "/resources/textures/layers" + "/" + layerTexture + ".png");
        // Names of registered professions use the built-in texture
        for (Map.Entry<ResourceKey<VillagerProfession>, VillagerProfession> entry : BuiltInRegistries.VILLAGER_PROFESSION.entrySet()) {
            // As for types, a match selects the entity's own built-in profession texture, and the
            // file check below runs only for other names.
            if (entry.getValue().toString().equals(layerTexture)) {
                return this.getResourceLocation("profession", default_);
            }
        }
        if (!layerTexture.equals("default") && textureFile.exists()) {
            return new ResourceLocation("npctextures", "textures/" + "layers" + "/" + layerTexture + ".png");
        }
        return this.getResourceLocation("profession", default_);
    }

    public ResourceLocation getProfessionLevelTexture(String layerTexture, ResourceLocation default_) {
        String folder = "config/cosmicnpcs";
        File textureFile =  new File(folder + "/resources/textures/layers" + "/" + layerTexture + ".png");
        // Level names are not checked against any registry, so only "default" or a missing file
        // selects the built-in pendant for the clamped level.
        if (!layerTexture.equals("default") && textureFile.exists()) {
            return new ResourceLocation("npctextures", "textures/" + "layers" + "/" + layerTexture + ".png");
        }
        return this.getResourceLocation("profession_level", default_);
    }
}
