/*
 * Each time loadPacks runs on class_3279, this offers one extra pack named npctextures, built from
 * the cosmicnpcs/resources folder under the config directory. It first ensures that the
 * textures/main and textures/layers subfolders exist, then gives the consumer a pack whose
 * contents come from NPCFolderPack.
 */
package de.milevik.cosmicnpcs.core.mixin;

import de.milevik.cosmicnpcs.core.npcsystem.NPCFolderPack;

import java.io.File;
import java.util.function.Consumer;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3279;
import net.minecraft.class_3288;
import net.minecraft.class_5352;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3279.class)
public class FolderRepositorySourceMixin {
    @Inject(method = "loadPacks", at = @At("HEAD"))
    private void loadPacks(final Consumer<class_3288> profileAdder, final class_3288.class_5351 packConstructor, CallbackInfo ci) {
        // The path is rebuilt on each call, so the config directory is looked up again whenever
        // packs are reloaded.
        File texturePath = FabricLoader.getInstance().getConfigDir().resolve("cosmicnpcs/resources").toFile();
        // mkdirs also creates texturePath and any missing parents; its boolean result is ignored,
        // so a failed creation only shows up in the exists and canRead check below.
        new File(texturePath + "/textures/main").mkdirs();
        new File(texturePath + "/textures/layers").mkdirs();

        // If the folder is missing or unreadable, no pack is offered and the original loadPacks
        // continues as usual.
        if (texturePath.exists() && texturePath.canRead()) {
            // Because the injection is at HEAD, this pack reaches profileAdder before any pack the
            // original method adds.
            profileAdder.accept(
                    class_3288.method_14456(
                            "npctextures",
                            true,
                            () -> new NPCFolderPack(texturePath.toPath()),
                            packConstructor,
                            class_3288.class_3289.field_14281,
                            class_5352.field_25348
                    ));
        }
    }
}
