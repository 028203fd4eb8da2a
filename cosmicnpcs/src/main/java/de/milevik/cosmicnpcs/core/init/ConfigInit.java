/*
 * Defines the mod's configuration specs and binds them to files. The static block fills the
 * builders through init and then builds three specs. init writes only to the common builder, so
 * the server and client specs come out empty. The resulting ConfigValue fields are shared static
 * handles, and loadConfig attaches a spec to a file so those handles read the file's values.
 */
package de.milevik.cosmicnpcs.core.init;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import de.milevik.cosmicnpcs.CosmicNPCs;

import java.io.File;

import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.ModConfigSpec.ConfigValue;

public class ConfigInit {
	private static final ModConfigSpec.Builder common_builder = new ModConfigSpec.Builder();
	private static final ModConfigSpec.Builder server_builder = new ModConfigSpec.Builder();
	private static final ModConfigSpec.Builder client_builder = new ModConfigSpec.Builder();

	public static final ModConfigSpec common_config;
	public static final ModConfigSpec server_config;
	public static final ModConfigSpec client_config;

	static {
		// Static initializers run in textual order: the builders above exist before this block.
		// The ConfigValue fields below carry no initializer, so the values assigned inside init
		// are not reset afterwards.
		init(common_builder, server_builder, client_builder);

		common_config = common_builder.build();
		server_config = server_builder.build();
		client_config = client_builder.build();
	}

	public static ConfigValue<Integer> showPlayerNameTags;
	public static ConfigValue<Integer> showMobNameTags;
	public static ConfigValue<Boolean> invulnerable;
	public static ConfigValue<Boolean> canUseCommands;
	public static ConfigValue<Boolean> canPickupItems;
	public static ConfigValue<Double> maxHealth;
	public static ConfigValue<Boolean> canDrown;
	public static ConfigValue<Boolean> takesFireDamage;
	public static ConfigValue<Boolean> takesWaterDamage;
	public static ConfigValue<Boolean> takesFallDamage;
	public static ConfigValue<Boolean> loop;
	public static ConfigValue<Boolean> shouldPersist;
	public static ConfigValue<String> chatPrefix;

	public static ConfigValue<Boolean> disableSystemMessages;
	public static ConfigValue<String> formatterChar;

	public static void init(ModConfigSpec.Builder common, ModConfigSpec.Builder server, ModConfigSpec.Builder client) {
		common.comment("CosmicNPCs Config");

		// push opens the "Default NPC settings" section until the pop further down. Each dotted
		// key is split on its dots, so showPlayerNameTags lands at Default NPC
		// settings.cosmicnpcs.showPlayerNameTags.
		common.push("Default NPC settings");
		// define with a plain default only checks the value's type, so integers outside 0 to 2
		// still pass the spec.
		showPlayerNameTags = common.comment(
				"Defines the nametag visibility of npcs with a player model (0 = invisible, 1 = always visible, 2 = only visible when looked at)")
				.define("cosmicnpcs.showPlayerNameTags", 1);
		showMobNameTags = common.comment(
				"Defines the nametag visibility of npcs with no player model (0 = invisible, 1 = always visible, 2 = only visible when looked at)")
				.define("cosmicnpcs.showMobNameTags", 0);

		invulnerable = common.comment("Defines if npcs should be invulnerable").define("cosmicnpcs.invulnerable",
				false);

		canUseCommands = common.comment("Defines if npcs should be able to execute commands")
				.define("cosmicnpcs.canUseCommands", false);
		canPickupItems = common.comment("Defines if npcs should be able to pickup items")
				.define("cosmicnpcs.canPickupItems", false);

		// The d suffix makes the default a Double, matching the field's ConfigValue<Double>.
		maxHealth = common.comment("Defines the maximum health points of npcs").define("cosmicnpcs.maxHealth", 20d);
		canDrown = common.comment("Defines if npcs should be able to drown").define("cosmicnpcs.canDrown", true);
		takesFireDamage = common.comment("Defines if npcs should take damage from fire or lava")
				.define("cosmicnpcs.takesFireDamage", true);
		takesWaterDamage = common.comment("Defines if npcs should take damage from water or rain")
				.define("cosmicnpcs.takesWaterDamage", false);
		takesFallDamage = common.comment("Defines if npcs should take fall damage")
				.define("cosmicnpcs.takesFallDamage", true);

		loop = common.comment("Defines if npcs should repeat their play-backs after finishing")
				.define("cosmicnpcs.loop", false);
		shouldPersist = common
				.comment("Defines if npcs should persist in the world after finishing the play-back")
				.define("cosmicnpcs.shouldPersist", false);

		// The default pattern holds one %s placeholder between angle brackets and ends with a
		// space.
		chatPrefix = common.comment("The prefix used for chat messages send by npcs")
				.define("cosmicnpcs.chatPrefix", "<%s> ");
		common.pop();

		// Defined after pop, so this key and formatterChar sit outside the default NPC section,
		// under the top-level cosmicnpcs path.
		disableSystemMessages = common.comment(
				"(EXPERIMENTAL) if this is enabled, npcs no longer send system chat messages. Doesn't work on multiplayer servers!")
				.define("cosmicnpcs.disableSystemMessages", true);

		// Stored as a String, so values longer than one character are accepted.
		formatterChar = common.comment("The char used for formatting npc names")
				.define("cosmicnpcs.formatterChar", "$");
	}

	public static void loadConfig(ModConfigSpec config, String path) {
		CosmicNPCs.LOGGER.info("Loading config:" + path);
		// sync makes access synchronized, autosave writes changes back automatically, and REPLACE
		// rewrites the whole file when saving; a relative path resolves against the working
		// directory.
		CommentedFileConfig file = CommentedFileConfig.builder(new File(path)).sync().autosave()
				.writingMode(WritingMode.REPLACE).build();
		CosmicNPCs.LOGGER.info("Built config:" + path);
		// The file is loaded before being handed to the spec, so the spec sees its contents.
		file.load();
		CosmicNPCs.LOGGER.info("Loaded config:" + path);
		config.setConfig(file);
	}
}
