package de.milevik.cosmicnpcs.common.command.argument;

import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.storage.LevelResource;

/**
 * The values offered while typing the NPC commands. Files are listed anew on every call, so new
 * recordings and skins show up at once.
 */
public class SuggestionProviders {
	/**
	 * The recordings of the world (the folder of PlayTickThread.getRecFile), without ".ccap".
	 */
	public static final SuggestionProvider<CommandSourceStack> REC_FILES = (context, builder) -> SharedSuggestionProvider
			.suggest(fileNames(context.getSource().getServer().getWorldPath(new LevelResource("cosmicnpcs/recordings")).toFile(), ".ccap"), builder);

	/**
	 * The skins in the NPC resource folder, without ".png".
	 */
	public static final SuggestionProvider<CommandSourceStack> TEXTURE_FILES = (context, builder) -> SharedSuggestionProvider
			.suggest(fileNames(new File("config/cosmicnpcs/resources/textures/main"), ".png"), builder);

	public static final SuggestionProvider<CommandSourceStack> NPC_MODELS = (context, builder) -> SharedSuggestionProvider
			.suggestResource(Stream.concat(CEntitySummonArgument.PLAYER_MODELS.stream(), BuiltInRegistries.ENTITY_TYPE.keySet().stream()), builder);

	private static List<String> fileNames(File folder, String extension) {
		List<String> names = new ArrayList<>();
		String[] files = folder.list();
		if (files != null) {
			for (String file : files) {
				if (file.endsWith(extension)) {
					names.add(file.substring(0, file.length() - extension.length()));
				}
			}
		}
		return names;
	}
}
