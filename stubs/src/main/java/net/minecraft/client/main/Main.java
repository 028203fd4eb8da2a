// Stand-in for Minecraft 1.20.6 Main with the NeoForge loader's part: loads the mods, starts one world with one operator player, and plays the console lines (README).
package net.minecraft.client.main;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.suggestion.Suggestion;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.Stream;

import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderLog;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.*;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.BlockSnapshot;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.item.ItemTossEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Unlike the game's Main, which parses launch options and runs the windowed client loop, this does
 * the mod loader's startup itself. It posts the registration events on a plain mod bus, reloads
 * the client packs, builds one world with one player, and then turns each console line into direct
 * calls and NeoForge events on one thread until quit or end of input.
 */
public class Main {
	private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
	private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
	private static final List<KeyMapping> keyMappings = new ArrayList<>();
	private static final Minecraft minecraft = Minecraft.getInstance();
	private static MinecraftServer server;
	private static ServerPlayer player;

	public static void main(String[] args) throws Exception {
		Files.createDirectories(Path.of("config"));
		Bootstrap.bootStrap();
		IEventBus modBus = BusBuilder.builder().build();
		loadMods(modBus);
		for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
			modBus.post(new RegisterEvent(registry.key(), registry));
		}
		modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
		modBus.post(new RegisterPayloadHandlersEvent());
		modBus.post(new RegisterKeyMappingsEvent(keyMappings));
		modBus.post(new EntityRenderersEvent.RegisterRenderers());
		List<PackResources> packs = new ArrayList<>();
		modBus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES, source -> source.loadPacks(pack -> packs.add(pack.open()))));
		((ReloadableResourceManager) minecraft.getResourceManager()).reload(packs);

		server = new MinecraftServer(Path.of("world"));
		player = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Dev"));
		server.getPlayerList().placeNewPlayer(player);
		minecraft.singleplayerServer = server;
		minecraft.level = server.overworld();
		minecraft.player = new LocalPlayer(server.overworld(), player.getGameProfile(), new ClientPacketListener(player));
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher(), Commands.CommandSelection.INTEGRATED,
				CommandBuildContext.simple(server.registryAccess(), FeatureFlagSet.of())));
		System.out.println("Loaded mods " + ModList.get().modIds + "; world ./world; player Dev. Type lines, quit to stop.");

		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = input.readLine(); line != null && !line.strip().equals("quit"); line = input.readLine()) {
			try {
				run(line);
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
		}
		NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(null, minecraft.player, null));
	}

	// The loader's part: the mod ids of every neoforge.mods.toml, their @Mod classes built with the mod bus, and
	// the @EventBusSubscriber classes on their bus.
	private static void loadMods(IEventBus modBus) throws Exception {
		for (URL url : Collections.list(Main.class.getClassLoader().getResources(MODS_TOML))) {
			for (Config mod : new TomlParser().parse(url).<List<Config>>get("mods")) {
				ModList.get().modIds.add(mod.get("modId"));
			}
		}
		List<Class<?>> classes = scanClasses();
		for (Class<?> type : classes) {
			Mod mod = type.getAnnotation(Mod.class);
			if (mod != null && ModList.get().isLoaded(mod.value())) {
				// A mod class needs a public constructor taking just the IEventBus, where FML also
				// accepts constructors taking the ModContainer or Dist; any other shape throws
				// NoSuchMethodException here.
				type.getConstructor(IEventBus.class).newInstance(modBus);
			}
		}
		for (Class<?> type : classes) {
			EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
			// One mod bus is shared by every loaded mod here, where FML gives each mod its own
			// bus.
			if (subscriber != null && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) {
				(subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
			}
		}
	}

	// The classes of the class path's folders and of its jars that hold a neoforge.mods.toml.
	private static List<Class<?>> scanClasses() throws IOException {
		List<String> files = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			Path root = Path.of(entry);
			if (Files.isDirectory(root)) {
				try (Stream<Path> walk = Files.walk(root)) {
					walk.map(path -> root.relativize(path).toString().replace(File.separatorChar, '/')).forEach(files::add);
				}
			} else if (entry.endsWith(".jar") && Files.isRegularFile(root)) {
				try (JarFile jar = new JarFile(entry)) {
					if (jar.getEntry(MODS_TOML) != null) {
						jar.stream().map(JarEntry::getName).forEach(files::add);
					}
				}
			}
		}
		List<Class<?>> classes = new ArrayList<>();
		for (String file : files) {
			if (file.endsWith(".class") && !file.endsWith("-info.class")) {
				try {
					classes.add(Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, Main.class.getClassLoader()));
				} catch (ClassNotFoundException | LinkageError e) {
					// Not loadable here (a class of another version): no mod class.
				}
			}
		}
		return classes;
	}

	private static void run(String line) throws Exception {
		if (line.strip().startsWith("/")) {
			minecraft.player.connection.sendCommand(line.strip().substring(1));
			return;
		}
		String[] words = line.strip().split("\\s+");
		// What follows the first word as typed (suggest and type keep trailing spaces), and trimmed.
		String typed = line.stripLeading().substring(words[0].length()).replaceFirst("^ ", "");
		String rest = typed.strip();
		ServerLevel level = player.serverLevel();
		switch (words[0]) {
			case "" -> {
			}
			case "move" -> {
				Vec3 pos = new Vec3(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
				minecraft.player.setDeltaMovement(pos.subtract(minecraft.player.position()));
				minecraft.player.setPos(pos.x, pos.y, pos.z);
				// The move packet tells the server the position, not the motion.
				player.setPos(pos.x, pos.y, pos.z);
			}
			case "look" -> {
				for (LivingEntity entity : List.of(minecraft.player, player)) {
					entity.setYRot(Float.parseFloat(words[1]));
					entity.setYHeadRot(Float.parseFloat(words[1]));
					entity.setXRot(Float.parseFloat(words[2]));
				}
			}
			case "chat" -> minecraft.player.connection.sendChat(rest);
			case "swing" -> player.swing(HAND);
			case "hold" -> {
				ResourceLocation id = new ResourceLocation(rest);
				if (!BuiltInRegistries.ITEM.containsKey(id)) {
					throw new IllegalArgumentException("unknown item " + id);
				}
				player.setItemInHand(HAND, new ItemStack(BuiltInRegistries.ITEM.get(id)));
			}
			case "break" -> {
				BlockPos pos = blockPos(words);
				BlockState state = level.getBlockState(pos);
				if (!NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled()) {
					level.destroyBlock(pos, true);
				}
			}
			case "place" -> {
				BlockPos pos = blockPos(words);
				ResourceLocation id = new ResourceLocation(words[4]);
				if (!BuiltInRegistries.BLOCK.containsKey(id)) {
					throw new IllegalArgumentException("unknown block " + id);
				}
				BlockState old = level.getBlockState(pos);
				level.setBlock(pos, BuiltInRegistries.BLOCK.get(id).defaultBlockState(), 11);
				BlockSnapshot snapshot = BlockSnapshot.create(level, pos);
				// The block below always stands as the placed-against block, and no item is taken
				// from the hand, unlike a placement in the game.
				if (NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(snapshot, level.getBlockState(pos.below()), player)).isCanceled()) {
					level.setBlock(pos, old, 11);
				}
			}
			case "use" -> {
				BlockPos pos = blockPos(words);
				// The click always hits the block's centre from its top face, whatever the
				// player's position or view, where the game takes the hit from the look ray.
				BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5), Direction.UP, pos, false);
				if (!NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, HAND, pos, hit)).isCanceled()) {
					level.getBlockState(pos).useWithoutItem(level, player, hit);
				}
			}
			case "useitem" -> {
				if (!NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, HAND)).isCanceled()) {
					player.getItemInHand(HAND).use(level, player, HAND);
				}
			}
			case "finish" -> {
				ItemStack used = usedItem().copy();
				ItemStack result = player.getUseItem().finishUsingItem(level, player);
				result = NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, used, player.getUseItemRemainingTicks(), result)).getResultStack();
				player.setItemInHand(player.getUsedItemHand(), result);
				player.stopUsingItem();
			}
			case "stop" -> {
				if (NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(player, usedItem(), player.getUseItemRemainingTicks())).isCanceled()) {
					player.stopUsingItem();
				} else {
					player.releaseUsingItem();
				}
			}
			case "drop" -> {
				ItemStack stack = player.getItemInHand(HAND);
				if (stack.isEmpty()) {
					throw new IllegalStateException("nothing in the hand");
				}
				player.setItemInHand(HAND, ItemStack.EMPTY);
				ItemEntity item = player.drop(stack, true);
				if (NeoForge.EVENT_BUS.post(new ItemTossEvent(item, player)).isCanceled()) {
					item.discard();
				}
			}
			case "shoot" -> {
				ItemStack bow = player.getItemInHand(HAND);
				if (!(bow.getItem() instanceof BowItem)) {
					throw new IllegalStateException("no bow in the hand");
				}
				// The bow let go after drawing it for that many ticks; BowItem posts ArrowLooseEvent.
				bow.releaseUsing(level, player, bow.getUseDuration() - Integer.parseInt(words[1]));
			}
			case "close" -> {
				NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Close(player, player.containerMenu));
				player.closeContainer();
			}
			case "tick" -> {
				// Each tick runs the server first and then the client on this one thread; the game
				// runs the integrated server on its own thread.
				for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
					server.tick();
					clientTick();
				}
			}
			case "suggest" -> {
				ClientPacketListener connection = minecraft.player.connection;
				ParseResults<SharedSuggestionProvider> parse = connection.getCommands().parse(typed.startsWith("/") ? typed.substring(1) : typed,
						connection.getSuggestionsProvider());
				for (Suggestion suggestion : connection.getCommands().getCompletionSuggestions(parse).join().getList()) {
					System.out.println(suggestion.getText());
				}
			}
			case "key" -> {
				if (keyMappings.stream().noneMatch(key -> key.getName().equals(rest))) {
					throw new IllegalArgumentException("no key mapping " + rest);
				}
				KeyMapping.click(rest);
				clientTick();
			}
			case "type" -> {
				if (!(screen().getFocused() instanceof EditBox)) {
					click(screen().children().stream().filter(EditBox.class::isInstance).findFirst().orElseThrow());
				}
				for (char c : typed.toCharArray()) {
					screen().charTyped(c, 0);
				}
			}
			case "press" -> {
				List<? extends GuiEventListener> widgets = screen().children();
				click(rest.startsWith("#") ? widgets.get(Integer.parseInt(rest.substring(1)) - 1)
						: widgets.stream().filter(widget -> ((AbstractWidget) widget).getMessage().getString().equals(rest)).findFirst().orElseThrow());
			}
			case "ctrl" -> Screen.controlDown = rest.equals("on");
			case "screen" -> {
				GuiGraphics graphics = new GuiGraphics();
				screen().render(graphics, -1, -1, 0.0F);
				graphics.drawnStrings.forEach(System.out::println);
			}
			case "list" -> {
				for (Entity entity : level.getAllEntities()) {
					System.out.printf("%d %s %s %.2f %.2f %.2f%s%n", entity.getId(), EntityType.getKey(entity.getType()), entity.getName().getString(),
							entity.getX(), entity.getY(), entity.getZ(), entity instanceof LivingEntity living ? " health " + living.getHealth() : "");
				}
			}
			case "render" -> {
				// The entities of the mods, that is the NPCs.
				for (Entity entity : level.getAllEntities()) {
					if (!EntityType.getKey(entity.getType()).getNamespace().equals("minecraft")) {
						RenderLog.begin();
						minecraft.getEntityRenderDispatcher().render(entity, entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(), 1.0F,
								new PoseStack(), RenderLog.BUFFER, 15728880);
						System.out.println(entity.getId() + " " + entity.getName().getString() + ":");
						RenderLog.lines().forEach(text -> System.out.println("  " + text));
					}
				}
			}
			default -> System.out.println("Unknown line: " + line);
		}
	}

	private static void clientTick() {
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
		minecraft.tick();
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		// A move lasts one tick.
		minecraft.player.setDeltaMovement(Vec3.ZERO);
	}

	private static BlockPos blockPos(String[] words) {
		return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}

	private static ItemStack usedItem() {
		if (!player.isUsingItem()) {
			throw new IllegalStateException("no item in use");
		}
		return player.getUseItem();
	}

	private static Screen screen() {
		if (minecraft.screen == null) {
			throw new IllegalStateException("no screen is open");
		}
		return minecraft.screen;
	}

	// A left click on the middle of the widget.
	private static void click(GuiEventListener listener) {
		AbstractWidget widget = (AbstractWidget) listener;
		screen().mouseClicked(widget.getX() + widget.getWidth() / 2.0, widget.getY() + widget.getHeight() / 2.0, 0);
	}
}
