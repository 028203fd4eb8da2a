/*
 * Checks the recording file format in two steps. A Game process records and exports, and then the
 * mod's own reader parses the written .ccap inside the test JVM. The assertions compare the
 * recorded ticks, actions and payloads with the console lines that produced them. StartTest also
 * calls read to inspect the motion data of a recording.
 */
package de.milevik.cosmicnpcs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import de.milevik.cosmicnpcs.core.npcsystem.NPCAction;
import de.milevik.cosmicnpcs.core.npcsystem.PlayTickThread;

import java.io.DataInputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class RecordTest {
	// The mod's own reader over a recording of the game's world.
	static PlayTickThread read(Game game, String name) {
		// Registries are bootstrapped before the reader resolves items and blocks; the assertions
		// below also look up BuiltInRegistries and Block ids.
		Bootstrap.bootStrap();
		PlayTickThread reader = new PlayTickThread(new MinecraftServer(game.file("world")).overworld(), name);
		// The world folder is the one the Game process wrote into, so this reads the file the mod
		// saved on disk.
		reader.readRecFile(Integer.MAX_VALUE);
		return reader;
	}

	// A recording holds the magic number and one record a tick; generate-json reads chat and commands back.
	@Test
	void recordsEachTickAndExportsChatAndCommands() throws Exception {
		Game game = new Game("record");
		String out = game.play("/npc-record stop", "/npc-record walk", "tick 2", "chat hello", "tick 2", "/npc-record walk", "tick 2",
				"/npc-record stop", "/ccap generate-json walk");
		// The first stop and the second start are each refused with a message, and the running
		// recording carries on through the refused start.
		assertTrue(out.contains("You are not recording!\nStarted recording walk.ccap\n<Dev> hello\nYou are already recording!\nStopped"), out);
		try (DataInputStream in = new DataInputStream(Files.newInputStream(game.file("world/cosmicnpcs/recordings/walk.ccap")))) {
			// DataInputStream reads the first two bytes big-endian as one signed short, which must
			// equal the mod's magic number.
			assertEquals(-5119, in.readShort());
		}
		// Each of the three "tick 2" lines while recording adds one to the count: the chat after
		// the first has timestamp 1, the refused start after the second has timestamp 2, and the
		// total is 3.
		assertEquals(3.0, read(game, "walk").ticks);
		// Both sides are parsed to JSON trees, so key order and spacing don't matter, and the
		// lenient parser accepts the unquoted keys. The refused start is still stored as a
		// command, without its slash.
		assertEquals(JsonParser.parseString("{overwrite:false,duration:3,chatMessages:[{timestamp:1,message:hello}],"
				+ "commands:[{timestamp:2,message:'npc-record walk'}]}"),
				JsonParser.parseString(Files.readString(game.file("world/cosmicnpcs/recordings/walk.ccap.json"))));
	}

	// Each action type is written with the payload readRecFile reads.
	@Test
	void recordsEachActionTypeWithItsPayload() throws Exception {
		Game game = new Game("actions");
		game.play("/npc-record acts", "chat hi", "hold minecraft:bow", "tick", "swing", "shoot 20", "place 1 64 1 minecraft:oak_sign",
				"place 2 64 2 minecraft:stone", "break 2 64 2", "use 3 64 3", "close", "hold minecraft:apple", "useitem", "stop", "useitem",
				"finish", "tick", "hold minecraft:apple", "drop", "/ccap generate-json x", "tick 20", "/npc-record stop");
		List<NPCAction> actions = read(game, "acts").ccapData.actionList;
		// Joining the type numbers checks the whole order of records in a single assertion.
		assertEquals("1 4 5 7 7 8 9 10 11 13 11 12 2 4 3 14", actions.stream().map(action -> "" + action.type).collect(Collectors.joining(" ")));
		assertEquals("hi", actions.get(0).message);
		// Index 1 is the bow being held: slot 0, the bow's registry id, damage 0 and the item's
		// NBT id.
		assertEquals(List.of(0, BuiltInRegistries.ITEM.getId(Items.BOW), 0, "minecraft:bow"),
				List.of(actions.get(1).armorSlot, actions.get(1).armorId, actions.get(1).armorDmg, actions.get(1).itemData.getString("id")));
		assertEquals(20, actions.get(2).arrowCharge);
		// Index 3 is the sign and index 4 the stone placement, so stateId is stone's default state
		// and the coordinates are those of the place line.
		assertEquals(List.of(Block.getId(Blocks.STONE.defaultBlockState()), 2, 64, 2),
				List.of(actions.get(4).stateId, actions.get(4).xCoord, actions.get(4).yCoord, actions.get(4).zCoord));
		assertEquals(List.of(2, 64, 2), List.of(actions.get(5).xCoord, actions.get(5).yCoord, actions.get(5).zCoord));
		assertEquals(List.of(3, 64, 3, 0), List.of(actions.get(6).xCoord, actions.get(6).yCoord, actions.get(6).zCoord, actions.get(6).metaData));
		assertEquals(InteractionHand.MAIN_HAND, actions.get(8).handType);
		assertEquals("minecraft:apple", actions.get(14).itemData.getString("id"));
		// The command is stored without its leading slash.
		assertEquals("ccap generate-json x", actions.get(15).message);
		// Slot 0 is recorded with id -1 here, unlike the bow record at index 1, which carries the
		// item's registry id.
		assertEquals(List.of(0, -1), List.of(actions.get(13).armorSlot, actions.get(13).armorId));
	}
}
