/*
 * Records player activity into per-player lists of NPCAction objects. Each handler except logout
 * asks CosmicNPCs.instance.getActionListForPlayer for the player's list. When the list is
 * non-null, the handler appends one new NPCAction with a fixed byte code for that event kind, plus
 * any details from the event: block position, placed block state id, arrow charge, item data, chat
 * or command text, or hand. A null list means the event is ignored. The handlers only append to
 * the list, never read or remove from it, and a client logout triggers CosmicNPCs.saveCommandData.
 */
package de.milevik.cosmicnpcs.common.events;

import de.milevik.cosmicnpcs.CosmicNPCs;
import de.milevik.cosmicnpcs.core.npcsystem.NPCAction;

import java.io.IOException;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@net.minecraftforge.fml.common.Mod.EventBusSubscriber(modid = "cosmicnpcs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CommonEvents {
    @SubscribeEvent
    public static void onPlayerInteractEvent(PlayerInteractEvent.RightClickBlock event) {
        // Recording happens only when the world's field_72995_K flag is false; most handlers below
        // use this same guard, reached through different objects.
        if (!event.getWorld().field_72995_K) {
            // A null result skips the event. A non-null list is changed in place, so the caller
            // that owns it sees the new entry.
            List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(event.getPlayer());
            if (aList != null) {
                // Code 9 marks entries made by this handler; the event position's three
                // coordinates are its only payload.
                NPCAction action = new NPCAction((byte) 9);
                action.xCoord = event.getPos().func_177958_n();
                action.yCoord = event.getPos().func_177956_o();
                action.zCoord = event.getPos().func_177952_p();
                aList.add(action);
            }
        }
    }

    @SubscribeEvent
    public static void onBreakEvent(BlockEvent.BreakEvent event) {
        // This guard calls func_201670_d() on the world instead of reading field_72995_K, but
        // otherwise follows the same pattern, using code 8.
        if (!event.getWorld().func_201670_d()) {
            List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(event.getPlayer());
            if (aList != null) {
                NPCAction action = new NPCAction((byte) 8);
                action.xCoord = event.getPos().func_177958_n();
                action.yCoord = event.getPos().func_177956_o();
                action.zCoord = event.getPos().func_177952_p();
                aList.add(action);
            }
        }
    }

    @SubscribeEvent
    public static void onPlaceBlock(BlockEvent.EntityPlaceEvent event) {
        // Non-player entities also fire this event; returning early keeps the PlayerEntity cast
        // below from throwing ClassCastException.
        if (!(event.getEntity() instanceof PlayerEntity)) {
            return;
        }

        if (!event.getWorld().func_201670_d()) {
            List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer((PlayerEntity) event.getEntity());
            if (aList != null) {
                NPCAction action = new NPCAction((byte) 7);
                // Besides the position, code 7 entries keep the numeric id that
                // Block.func_196246_j gives for the placed block state.
                action.stateId = Block.func_196246_j(event.getPlacedBlock());
                action.xCoord = event.getPos().func_177958_n();
                action.yCoord = event.getPos().func_177956_o();
                action.zCoord = event.getPos().func_177952_p();
                aList.add(action);
            }
        }
    }

    @SubscribeEvent
    public static void onArrowLooseEvent(ArrowLooseEvent event) throws IOException {
        if (!event.getWorld().field_72995_K) {
            List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(event.getPlayer());
            if (aList != null) {
                NPCAction action = new NPCAction((byte) 5);
                // Only the charge from the event is stored; code 5 entries carry no position.
                action.arrowCharge = event.getCharge();
                aList.add(action);
            }
        }
    }

    @SubscribeEvent
    public static void onItemTossEvent(ItemTossEvent event) throws IOException {
        // The side check goes through the player's field_70170_p world.
        if (!event.getPlayer().field_70170_p.field_72995_K) {
            List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(event.getPlayer());
            if (aList != null) {
                NPCAction action = new NPCAction((byte) 3);
                // The tossed entity's stack is written into the action's existing itemData object,
                // so this relies on NPCAction creating itemData in its constructor.
                event.getEntityItem().func_92059_d().func_77955_b(action.itemData);
                aList.add(action);
            }
        }
    }

    @SubscribeEvent
    public static void onServerChatEvent(ServerChatEvent event) {
        if (!event.getPlayer().field_70170_p.field_72995_K) {
            List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(event.getPlayer());
            if (aList != null) {
                NPCAction action = new NPCAction((byte) 1);
                // The raw chat text is stored under code 1; command entries (code 14) reuse the
                // same message field.
                action.message = event.getMessage();
                aList.add(action);
            }
        }
    }

    @SubscribeEvent
    public static void onGuiClosing(PlayerContainerEvent.Close event) {
        // Unlike the other handlers, this one has no side check, so every Close event the bus
        // delivers for a player with a list adds a code 10 entry.
        List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(event.getPlayer());
        if (aList != null) {
            NPCAction action = new NPCAction((byte) 10);
            aList.add(action);
        }
    }

    @SubscribeEvent
    public static void onItemRightClick(PlayerInteractEvent.RightClickItem event) {
        if (!event.getWorld().field_72995_K) {
            List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(event.getPlayer());
            if (aList != null) {
                NPCAction action = new NPCAction((byte) 11);
                // Records which hand triggered the right-click, so code 11 entries can tell the
                // two hands apart.
                action.handType = event.getHand();
                aList.add(action);
            }
        }
    }

    @SubscribeEvent
    public static void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        if (!event.getEntityLiving().field_70170_p.field_72995_K) {
            // The side check runs before the player check; a non-player living entity that
            // finishes using an item returns without a list lookup.
            if (!(event.getEntityLiving() instanceof PlayerEntity)) {
                return;
            }
            PlayerEntity player = (PlayerEntity) event.getEntityLiving();

            List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(player);
            if (aList != null) {
                // Finish (code 12) and Stop (code 13) are recorded as separate entries with no
                // payload.
                NPCAction action = new NPCAction((byte) 12);
                aList.add(action);
            }
        }
    }

    @SubscribeEvent
    public static void onItemUseStop(LivingEntityUseItemEvent.Stop event) {
        if (!event.getEntityLiving().field_70170_p.field_72995_K) {
            if (!(event.getEntityLiving() instanceof PlayerEntity)) {
                return;
            }
            PlayerEntity player = (PlayerEntity) event.getEntityLiving();

            List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(player);
            if (aList != null) {
                NPCAction action = new NPCAction((byte) 13);
                aList.add(action);
            }
        }
    }

    @SubscribeEvent
    public static void onCommand(CommandEvent event) {
        //Only commands issued by players are recorded
        if (!(event.getParseResults().getContext().getSource().func_197022_f() instanceof PlayerEntity)) {
            return;
        }
        // Reads func_197022_f() again for the cast; it is the same value tested just above.
        PlayerEntity player = (PlayerEntity) event.getParseResults().getContext().getSource().func_197022_f();

        // There is no world side check here; only the player-source test controls recording.
        List<NPCAction> aList = CosmicNPCs.instance.getActionListForPlayer(player);
        if (aList != null) {
            NPCAction action = new NPCAction((byte) 14);
            // Stores the whole input string held by the parse reader, not only the parsed
            // arguments.
            action.message = event.getParseResults().getReader().getString();
            aList.add(action);
        }
    }

    /**
     * Runs only in the client distribution, so each client logout triggers
     * CosmicNPCs.saveCommandData.
     */
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggedOutEvent event){
        CosmicNPCs.saveCommandData();
    }
}
