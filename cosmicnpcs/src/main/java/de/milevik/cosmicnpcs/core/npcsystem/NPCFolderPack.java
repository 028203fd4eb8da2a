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
		File f = new File(root.toString(), rl.getPath());

		if (!f.isFile()) {
			return null;
		}
		return IoSupplier.create(f.toPath());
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

		public PackResources openFull(PackLocationInfo pInfo, Pack.Metadata pMetadata) {
			PackResources packresources = this.openPrimary(pInfo);
			List<String> list = pMetadata.overlays();
			if (list.isEmpty()) {
				return packresources;
			} else {
				List<PackResources> list1 = new ArrayList<>(list.size());

				for (String s : list) {
					list1.add(new NPCFolderPack(NPCFolderPack.PATH.resolve(s)));
				}

				return new CompositePackResources(packresources, list1);
			}
		}
	}

}
