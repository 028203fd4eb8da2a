// Stand-in for Minecraft 1.20.6 Minecraft: the client with its player, level, open screen, font and options.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Minecraft {
	private static final Minecraft instance = new Minecraft();
	// The GUI size of an 854x480 window at GUI scale 2.
	private static final int GUI_WIDTH = 427;
	private static final int GUI_HEIGHT = 240;
	public final Font font = new Font();
	public final Options options = new Options();
	public LocalPlayer player;
	public Level level;
	public Screen screen;
	// Set by the launcher: the integrated server.
	public MinecraftServer singleplayerServer;
	private final ReloadableResourceManager resourceManager = new ReloadableResourceManager(PackType.CLIENT_RESOURCES);
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	private final ItemRenderer itemRenderer = new ItemRenderer();
	private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();

	public static Minecraft getInstance() {
		return instance;
	}

	public MinecraftServer getSingleplayerServer() { return singleplayerServer; }

	public static boolean renderNames() { return !instance.options.hideGui; }

	public ResourceManager getResourceManager() { return resourceManager; }

	public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

	public ItemRenderer getItemRenderer() { return itemRenderer; }

	public BlockRenderDispatcher getBlockRenderer() { return blockRenderer; }

	public Entity getCameraEntity() { return player; }

	public boolean shouldEntityAppearGlowing(Entity entity) { return entity.isCurrentlyGlowing(); }

	public void setScreen(Screen screen) {
		if (this.screen != null && screen != this.screen) {
			this.screen.removed();
		}
		this.screen = screen;
		// A null screen just closes here; the game opens the title screen without a level, or the
		// death screen for a dead player.
		if (screen != null) {
			screen.init(this, GUI_WIDTH, GUI_HEIGHT);
		}
	}

	public ClientPacketListener getConnection() {
		return player == null ? null : player.connection;
	}

	/**
	 * Only the open screen ticks; the game's tick also runs the level, GUI and input.
	 */
	public void tick() {
		if (screen != null) {
			screen.tick();
		}
	}
}
