package de.milevik.cosmicnpcs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import de.milevik.cosmicnpcs.client.gui.screen.CommandScreen;
import de.milevik.cosmicnpcs.core.init.ArgumentTypesInit;
import de.milevik.cosmicnpcs.core.init.ConfigInit;
import de.milevik.cosmicnpcs.core.init.EntityTypesInit;
import de.milevik.cosmicnpcs.core.init.KeybindsInit;
import de.milevik.cosmicnpcs.core.networking.ServerPayloadHandler;
import de.milevik.cosmicnpcs.core.networking.payload.DeltaMovementPayload;
import de.milevik.cosmicnpcs.core.npcsystem.NPCAction;
import de.milevik.cosmicnpcs.core.npcsystem.NPCFolderPack;
import de.milevik.cosmicnpcs.core.npcsystem.NPCRecorder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackCompatibility;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.slf4j.Logger;

@Mod("cosmicnpcs")
public class CosmicNPCs {
	public static final Logger LOGGER = LogUtils.getLogger();
	public static CosmicNPCs instance;

	/**
	 * One recorder per recording player; NPCRecordCommand puts and removes them, TickEvents ticks
	 * them.
	 */
	public Map<Player, NPCRecorder> recordThreads = new HashMap<>();

	/**
	 * The 99 command pages of the CommandScreen and the page use_command_key runs next (1 based).
	 */
	public static String[] storedCommands = new String[99];
	public static int commandCounter = 1;
	private static final Path COMMAND_DATA_FILE = Path.of("config/cosmicnpcs/command_data.json");

	static {
		Arrays.fill(storedCommands, "");
	}

	public CosmicNPCs(IEventBus modEventBus) {
		instance = this;
		EntityTypesInit.ENTITY_TYPES.register(modEventBus);
		ArgumentTypesInit.ARGUMENT_TYPES.register(modEventBus);
		modEventBus.addListener(EntityAttributeCreationEvent.class, EntityTypesInit::registerAttributes);
		modEventBus.addListener(RegisterPayloadHandlersEvent.class, this::registerPayloads);
		modEventBus.addListener(AddPackFindersEvent.class, this::addPackFinders);
		ConfigInit.loadConfig(ConfigInit.common_config, "config/cosmicnpcs-common.toml");

		// Keys, renderers, command pages and the client tick exist on the client only.
		if (FMLEnvironment.dist.isClient()) {
			modEventBus.addListener(RegisterKeyMappingsEvent.class, KeybindsInit::register);
			modEventBus.addListener(EntityRenderersEvent.RegisterRenderers.class, EntityTypesInit::registerEntityRenderers);
			NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, CosmicNPCs::onClientTick);
			loadCommandData();
		}
	}

	private void registerPayloads(RegisterPayloadHandlersEvent event) {
		// The client sends its motion, which the server player does not know otherwise.
		event.registrar("1").playToServer(DeltaMovementPayload.TYPE, DeltaMovementPayload.STREAM_CODEC,
				ServerPayloadHandler::handleData);
	}

	private void addPackFinders(AddPackFindersEvent event) {
		// The skin folder is offered as the built-in pack npctextures; the metadata is given here,
		// so the folder needs no pack.mcmeta.
		if (event.getPackType() == PackType.CLIENT_RESOURCES) {
			PackLocationInfo info = new PackLocationInfo(NPCFolderPack.PACK_ID, NPCFolderPack.DESCRIPTION,
					PackSource.BUILT_IN, Optional.empty());
			Pack.Metadata metadata = new Pack.Metadata(NPCFolderPack.DESCRIPTION, PackCompatibility.COMPATIBLE,
					FeatureFlagSet.of(), List.of(), false);
			PackSelectionConfig selection = new PackSelectionConfig(NPCFolderPack.IS_BUILTIN, Pack.Position.TOP, false);
			event.addRepositorySource(onLoad -> onLoad.accept(
					new Pack(info, new NPCFolderPack.NPCResourcesSupplier(), metadata, selection)));
		}
	}

	private static void onClientTick(ClientTickEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.player == null) {
			return;
		}
		Vec3 motion = minecraft.player.getDeltaMovement();
		PacketDistributor.sendToServer(new DeltaMovementPayload(motion.x, motion.y, motion.z));

		// Both keys stay null when commandhotkeys is loaded.
		if (KeybindsInit.set_command_key == null) {
			return;
		}
		while (KeybindsInit.set_command_key.consumeClick()) {
			minecraft.setScreen(new CommandScreen(Component.translatable("gui.command_screen")));
		}
		while (KeybindsInit.use_command_key.consumeClick()) {
			String command = storedCommands[commandCounter - 1];
			if (!command.isEmpty()) {
				minecraft.player.connection.sendCommand(command.startsWith("/") ? command.substring(1) : command);
			}
			// Moves on to the next page, and back to page 1 after the last page that holds a
			// command.
			int lastPage = 1;
			for (int i = 0; i < storedCommands.length; i++) {
				if (!storedCommands[i].isEmpty()) {
					lastPage = i + 1;
				}
			}
			commandCounter = commandCounter < lastPage ? commandCounter + 1 : 1;
		}
	}

	/**
	 * The recording player's action list, or null when that player is not recording.
	 */
	public List<NPCAction> getActionListForPlayer(Player player) {
		NPCRecorder recorder = recordThreads.get(player);
		return recorder == null ? null : recorder.eventsList;
	}

	/**
	 * Reads the command pages and the counter from the config file, if there is one.
	 */
	public static void loadCommandData() {
		if (!Files.exists(COMMAND_DATA_FILE)) {
			return;
		}
		try {
			JsonObject json = JsonParser.parseString(Files.readString(COMMAND_DATA_FILE)).getAsJsonObject();
			String[] commands = new Gson().fromJson(json.get("storedCommands"), String[].class);
			System.arraycopy(commands, 0, storedCommands, 0, Math.min(commands.length, storedCommands.length));
			commandCounter = json.get("commandCounter").getAsInt();
		} catch (IOException | RuntimeException e) {
			LOGGER.error("Couldn't read " + COMMAND_DATA_FILE, e);
		}
	}

	/**
	 * Writes the command pages and the counter to the config file.
	 */
	public static void saveCommandData() {
		JsonObject json = new JsonObject();
		json.addProperty("commandCounter", commandCounter);
		json.add("storedCommands", new Gson().toJsonTree(storedCommands));
		try {
			Files.createDirectories(COMMAND_DATA_FILE.getParent());
			Files.writeString(COMMAND_DATA_FILE, new GsonBuilder().setPrettyPrinting().create().toJson(json));
		} catch (IOException e) {
			LOGGER.error("Couldn't write " + COMMAND_DATA_FILE, e);
		}
	}
}
