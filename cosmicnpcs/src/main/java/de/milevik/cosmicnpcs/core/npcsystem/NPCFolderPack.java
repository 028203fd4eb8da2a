/*
 * Serves NPC resources straight from a folder under config as a built-in pack with id npctextures.
 * Lookups map a resource path directly onto a file below the root, ignoring the namespace, and the
 * pack reports its own id as its only namespace. The nested supplier opens the main folder and,
 * when pack metadata lists overlays, stacks one folder pack per overlay on top of it.
 */
package de.milevik.cosmicnpcs.core.npcsystem;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.CompositePackResources;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.IoSupplier;

public class NPCFolderPack extends PathPackResources {
	
	public final static String PACK_ID = "npctextures";
	public final static Path PATH = Path.of("config/cosmicnpcs/resources");
	public final static Component DESCRIPTION = Component.literal("NPC Resources");
	public final static boolean IS_BUILTIN = true;
	
	private final Path root;
	
	/**
	 * Creates textures/main and textures/layers under the config folder on every construction;
	 * mkdirs is harmless when they already exist, and its result is not checked.
	 */
	public NPCFolderPack() {
		this(PATH);
		
		File texturesDir = new File(PATH + "/textures/main");
		texturesDir.mkdirs();
		
		File textureLayersDir = new File(PATH + "/textures/layers");
		textureLayersDir.mkdirs();
		
	}
	
	public NPCFolderPack(Path root) {
		super(new PackLocationInfo(PACK_ID, DESCRIPTION, PackSource.BUILT_IN, Optional.empty()), root);
		this.root = root;
	}
	
	@Override
	public IoSupplier<InputStream> getResource(PackType pType, ResourceLocation rl) {
		// Only the path part of the location is used, e.g. npctextures:textures/main/a.png
		// resolves to config/cosmicnpcs/resources/textures/main/a.png; a missing or non-regular
		// file yields null, meaning not found.
		File file = new File(root.toString(), rl.getPath());

		if (!file.isFile()) {
			return null;
		}
		return IoSupplier.create(file.toPath());
	}
	
	@Override
	public Set<String> getNamespaces(PackType pType) {
		return Collections.singleton(packId());
	}
	
	
	public static class NPCResourcesSupplier implements Pack.ResourcesSupplier {
		@Override
		public PackResources openPrimary(PackLocationInfo pLocationInfo) {
			return new NPCFolderPack();
		}

		/**
		 * Each overlay name is resolved against the fixed config folder rather than the supplied
		 * location info, and the overlays are combined with the primary pack in a composite.
		 */
		public PackResources openFull(PackLocationInfo pInfo, Pack.Metadata pMetadata) {
			PackResources primary = this.openPrimary(pInfo);
			List<String> overlays = pMetadata.overlays();
			if (overlays.isEmpty()) {
				return primary;
			} else {
				List<PackResources> overlayPacks = new ArrayList<>(overlays.size());

				for (String overlay : overlays) {
					overlayPacks.add(new NPCFolderPack(NPCFolderPack.PATH.resolve(overlay)));
				}

				return new CompositePackResources(primary, overlayPacks);
			}
		}
	}

}
