/*
 * Turns server-side player activity into NPCAction entries that RecordThread later drains from the
 * same per-player list, writing at most one action per tick, oldest first. Most handlers first
 * skip the client side, and the entity-based ones also skip non-player entities. Each handler then
 * fills only the fields its action code is read with in RecordThread.writeRecord. The logout
 * handler is client-only and just saves command data.
 */
package de.milevik.cosmicnpcs.common.events;

import de.milevik.cosmicnpcs.CosmicNPCs;
import de.milevik.cosmicnpcs.core.npcsystem.NPCAction;

import java.io.IOException;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.event.CommandEvent;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.item.ItemTossEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.ArrowLooseEvent;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Static handlers on the GAME bus that append one NPCAction per player event to the list
 * CosmicNPCs.instance returns for that player. A null list means that player's events are dropped.
 * Each handler uses its own action code, so a new handler needs an unused one.
 */
@EventBusSubscriber(modid = "cosmicnpcs", bus = EventBusSubscriber.Bus.GAME)
public class CommonEvents {
	@SubscribeEvent
	public static void onPlayerInteractEvent(PlayerInteractEvent.RightClickBlock event) {
		// Records only when the level is not client side, so each click is handled on one
		// side only.
		if (!event.getLevel().isClientSide()) {
			List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(event.getEntity());
			if (aList != null) {
				// Code 9 is written as x, y, z and metaData. metaData is not set here, so it keeps
				// whatever value NPCAction gives it.
				NPCAction action = new NPCAction((byte) 9);
				action.xCoord = event.getPos().getX();
				action.yCoord = event.getPos().getY();
				action.zCoord = event.getPos().getZ();
				aList.add(action);
			}
		}
	}

	@SubscribeEvent
	public static void onBreakEvent(BlockEvent.BreakEvent event) {
		if (!event.getLevel().isClientSide()) {
			List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(event.getPlayer());
			if (aList != null) {
				// Code 8 needs only the broken block's coordinates.
				NPCAction action = new NPCAction((byte) 8);
				action.xCoord = event.getPos().getX();
				action.yCoord = event.getPos().getY();
				action.zCoord = event.getPos().getZ();
				aList.add(action);
			}
		}
	}

	@SubscribeEvent
	public static void onPlaceBlock(BlockEvent.EntityPlaceEvent event) {
		// Placements by non-player entities are ignored, and the cast below relies on this check.
		if (!(event.getEntity() instanceof Player)) {
			return;
		}

		if (!event.getLevel().isClientSide()) {
			List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer((Player) event.getEntity());
			if (aList != null) {
				NPCAction action = new NPCAction((byte) 7);
				// Stores the block state id, which RecordThread turns back into a state with
				// Block.stateById to decide whether itemData follows.
				action.stateId = Block.getId(event.getPlacedBlock());
				action.xCoord = event.getPos().getX();
				action.yCoord = event.getPos().getY();
				action.zCoord = event.getPos().getZ();
				aList.add(action);
			}
		}
	}

	@SubscribeEvent
	public static void onArrowLooseEvent(ArrowLooseEvent event) throws IOException {
		if (!event.getLevel().isClientSide()) {
			List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(event.getEntity());
			if (aList != null) {
				NPCAction action = new NPCAction((byte) 5);
				// The bow charge is stored as the single int that code 5 writes.
				action.arrowCharge = event.getCharge();
				aList.add(action);
			}
		}
	}

	@SubscribeEvent
	public static void onItemTossEvent(ItemTossEvent event) throws IOException {
		// This event gives no level directly, so the side is read from the player's level.
		if (!event.getPlayer().level().isClientSide()) {
			List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(event.getPlayer());
			if (aList != null) {
				NPCAction action = new NPCAction((byte) 3);
				// The tossed stack is saved with the player's registry access, and RecordThread
				// writes the result with NbtIo.write.
				action.itemData = (CompoundTag) event.getEntity().getItem().save(event.getPlayer().registryAccess());
				aList.add(action);
			}
		}
	}

	@SubscribeEvent
	public static void onServerChatEvent(ServerChatEvent event) {
		if (!event.getPlayer().level().isClientSide()) {
			List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(event.getPlayer());
			if (aList != null) {
				NPCAction action = new NPCAction((byte) 1);
				// Takes the raw typed text rather than the decorated chat component. RecordThread
				// writes it with writeUTF, whose encoded form is limited to 65535 bytes.
				action.message = event.getRawText();
				aList.add(action);
			}
		}
	}

	@SubscribeEvent
	public static void onGuiClosing(PlayerContainerEvent.Close event) {
		// This handler makes no side check, so an action is added on whichever side fires the
		// close for a player with a list.
		List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(event.getEntity());
		if (aList != null) {
			// Code 10 carries no data, so only its type byte reaches the file.
			NPCAction action = new NPCAction((byte) 10);
			aList.add(action);
		}
	}

	@SubscribeEvent
	public static void onItemRightClick(PlayerInteractEvent.RightClickItem event) {
		if (!event.getLevel().isClientSide()) {
			List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(event.getEntity());
			if (aList != null) {
				NPCAction action = new NPCAction((byte) 11);
				// Only the hand's ordinal is written later, as one byte.
				action.handType = event.getHand();
				aList.add(action);
			}
		}
	}

	@SubscribeEvent
	public static void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
		if (!event.getEntity().level().isClientSide()) {
			// Item use by mobs also fires this event, so only players are recorded.
			if (!(event.getEntity() instanceof Player)) {
				return;
			}
			Player player = (Player) event.getEntity();

			List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(player);
			if (aList != null) {
				// Code 12 marks a use that ran to completion.
				NPCAction action = new NPCAction((byte) 12);
				aList.add(action);
			}
		}
	}

	@SubscribeEvent
	public static void onItemUseStop(LivingEntityUseItemEvent.Stop event) {
		if (!event.getEntity().level().isClientSide()) {
			if (!(event.getEntity() instanceof Player)) {
				return;
			}
			Player player = (Player) event.getEntity();

			List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(player);
			if (aList != null) {
				// Code 13 marks a use that was released early, as opposed to code 12.
				NPCAction action = new NPCAction((byte) 13);
				aList.add(action);
			}
		}
	}

	@SubscribeEvent
	public static void onCommand(CommandEvent event) {
		//Only commands issued by players are recorded
		if (!(event.getParseResults().getContext().getSource().getEntity() instanceof Player)) {
			return;
		}
		Player player = (Player) event.getParseResults().getContext().getSource().getEntity();

		List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(player);
		if (aList != null) {
			NPCAction action = new NPCAction((byte) 14);
			// Stores the whole input string the command was parsed from. It goes through the same
			// writeUTF path as chat.
			action.message = event.getParseResults().getReader().getString();
			aList.add(action);
		}
	}

	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event){
		// Runs only on the client when its player leaves a server, so command data is written out
		// before the connection closes.
		CosmicNPCs.saveCommandData();
	}
}
