package de.milevik.cosmicnpcs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class NPCTest {
	// r1 walks along x from 1 to 6, says "one" and drops stone; r2 stands at z 20, says "two" and runs a command.
	static final String RECORDINGS = """
			move 1 64 0
			/npc-record r1
			tick
			move 2 64 0
			chat one
			hold minecraft:stone
			tick
			move 3 64 0
			drop
			tick
			move 4 64 0
			tick
			move 5 64 0
			tick
			move 6 64 0
			tick
			/npc-record stop
			move 0 64 20
			/npc-record r2
			tick 3
			chat two
			tick 2
			/modify-npc @s name Cmd
			tick 3
			/npc-record stop
			""";

	static void has(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), part + " in\n" + out);
		}
	}

	static void hasNot(String out, String... parts) {
		for (String part : parts) {
			assertFalse(out.contains(part), part + " in\n" + out);
		}
	}

	static int count(String out, String part) {
		return out.split(part, -1).length - 1;
	}

	// An NPC spawns at its recording's start and follows the path, with or without model and settings.
	@Test
	void playSpawnsNpcsAtTheStartThatFollowTheirRecordings() throws Exception {
		String out = new Game("npc-play").play(RECORDINGS + """
				/npc-play r1 "Bob" default
				/npc-play r2 "Cat" steve minecraft:creeper {ShowNameTag:1,Health:9.0d}
				/npc-play r1 "Dog" steve minecraft:sheep
				list
				tick 2
				list
				tick
				list
				render
				""");
		has(out, "cosmic_npc Bob 1.00 64.00 0.00 health 20.0", "cosmic_npc Bob 2.00 64.00 0.00", "cosmic_npc Bob 3.00 64.00 0.00",
				"cosmic_npc Cat 0.00 64.00 20.00 health 9.0", "Cat:\n  texture minecraft:textures/entity/creeper/creeper.png",
				"Cosmic NPC:\n  texture minecraft:textures/entity/sheep/sheep.png");
	}

	// A missing, foreign, incompatible or truncated recording and a target that is no NPC are refused.
	@Test
	void commandsFailOnBadRecordingsAndOnTargetsThatAreNoNpc() throws Exception {
		Game game = new Game("npc-failures");
		Path dir = Files.createDirectories(game.file("world/cosmicnpcs/recordings"));
		Files.write(dir.resolve("foreign.ccap"), new byte[] {0, 42, 0, 0});
		Files.write(dir.resolve("old.ccap"), new byte[] {(byte) 0xEC, 0, 0, 0});
		Files.write(dir.resolve("short.ccap"), new byte[] {(byte) 0xEC, 1, 0, 0});
		String out = game.play("""
				/npc-play nope "A" default
				/npc-play foreign "A" default
				/npc-play old "A" default
				/npc-play short "A" default
				/ccap generate-json gone
				/modify-npc @s name A
				list
				""");
		has(out, "Can't find nope.ccap file!", "foreign isn't a .ccap file.", "old.ccap isn't compatible with this mod version. (-5120)",
				"Can't read short.ccap file!",
				"Can't find gone.ccap file!", "Command can only be used on NPCs");
		hasNot(out, "cosmic_npc");
	}

	// The NPC says the chat with its prefix, runs commands only with UseCommands, and drops.
	@Test
	void npcSaysChatRunsCommandsOnlyWithUseCommandsAndDrops() throws Exception {
		String out = new Game("npc-actions").play(RECORDINGS + """
				/npc-play r2 "Al" default minecraft:player {UseCommands:1b,ChatPrefix:"[%s] "}
				/npc-play r2 "Bo" default
				/npc-play r1 "Dr" default
				tick 8
				list
				""");
		has(out, "[Al] two", "<Bo> two", "cosmic_npc Cmd 0.00 64.00 20.00", "cosmic_npc Bo 0.00", "<Dr> one");
		assertEquals(2, count(out, "minecraft:item"), out);
		assertEquals(1, count(out, "NPC-Data was modified"), out);
	}

	// Placed and broken blocks are replayed (lava hurts the player once); Invulnerable, Health, FireDamage hold.
	@Test
	void npcPlacesAndBreaksBlocksAndKeepsItsSettings() throws Exception {
		String out = new Game("npc-blocks").play("""
				move 5 64 5
				/npc-record lava
				tick
				place 5 64 9 minecraft:lava
				tick 2
				break 5 64 9
				tick 5
				/npc-record stop
				move 5 64 9
				/npc-play lava "Bo" default minecraft:player {ShouldPersist:1b}
				/npc-play lava "Iv" default minecraft:player {ShouldPersist:1b,Invulnerable:1b}
				/npc-play lava "Fi" default minecraft:player {ShouldPersist:1b,FireDamage:0b,Health:30.0d}
				place 5 64 5 minecraft:lava
				tick 20
				list
				""");
		has(out, "Dev 5.00 64.00 9.00 health 16.0", "Bo 5.00 64.00 5.00 health 12.0", "Iv 5.00 64.00 5.00 health 20.0",
				"Fi 5.00 64.00 5.00 health 30.0");
	}

	// At the end an NPC is removed, kept with ShouldPersist, or plays its NextReplay.
	@Test
	void replayEndsWithRemovalPersistenceOrTheNextReplay() throws Exception {
		String out = new Game("npc-next").play(RECORDINGS + """
				/npc-play r1 "Go" default
				/npc-play r1 "Pe" default minecraft:player {ShouldPersist:1b}
				/npc-play r1 "Nx" default
				/modify-npc @e[name=Nx] data {NextReplay:"r2"}
				tick 10
				list
				tick 8
				list
				""");
		has(out, "<Go> one", "<Nx> two", "cosmic_npc Nx 0.00 64.00 20.00");
		hasNot(out, "cosmic_npc Go");
		assertEquals(2, count(out, "cosmic_npc Pe 6.00 64.00 0.00"), out);
		assertEquals(1, count(out, "cosmic_npc Nx"), out);
	}

	// Loop repeats, a new CurrentReplay starts over, TimelinePos seeks (in two records a step).
	@Test
	void loopSwitchingAndSeekingFollowTheReplayData() throws Exception {
		String out = new Game("npc-control").play(RECORDINGS + """
				/npc-play r1 "Lo" default minecraft:player {Loop:1b}
				/npc-play r1 "Sw" default
				/npc-play r1 "Sk" default
				/modify-npc @e[name=Sk] data {TimelinePos:2}
				tick
				list
				/modify-npc @e[name=Sw] data {CurrentReplay:"r2"}
				tick 2
				list
				tick 12
				list
				""");
		has(out, "cosmic_npc Sk 5.00 64.00 0.00", "cosmic_npc Sw 0.00 64.00 20.00", "<Sw> two");
		hasNot(out, "<Sk> one");
		assertEquals(2, count(out, "<Lo> one"), out);
		assertEquals(3, count(out, "cosmic_npc Lo"), out);
	}

	// Name, model, settings, nbt and texture of /modify-npc change that NPC.
	@Test
	void modifyNpcChangesTheTargetedNpc() throws Exception {
		Game game = new Game("npc-modify");
		Files.createDirectories(game.file("config/cosmicnpcs/resources/textures/main"));
		Files.write(game.file("config/cosmicnpcs/resources/textures/main/bob.png"), new byte[1]);
		String out = game.play(RECORDINGS + """
				/npc-play r1 "A" default minecraft:player {Tag:"a"}
				/npc-play r1 "B" default minecraft:player {Tag:"b"}
				/npc-play r1 "C" default minecraft:player {Tag:"c"}
				/modify-npc @e[tag=a] name "An"
				/modify-npc @e[tag=a] model minecraft:player_slim
				/modify-npc @e[tag=b] settings {Health:40.0d,ShowNameTag:0}
				/modify-npc @e[tag=c] nbt {npc_name:"Cn"}
				/modify-npc @e[tag=c] texture bob
				list
				render
				""");
		has(out, "cosmic_npc Cosmic NPC 1.00 64.00 0.00 health 40.0", "An:\n  texture minecraft:textures/entity/player/slim/alex.png",
				"Cn:\n  texture npctextures:textures/main/bob.png");
	}

	// An exported JSON edited to overwrite replaces the recorded chat and command on replay; a malformed one is passed over.
	@Test
	void editedJsonWithOverwriteReplacesChatAndCommands() throws Exception {
		Game game = new Game("npc-ccap");
		game.play(RECORDINGS + "/ccap generate-json r2");
		Path json = game.file("world/cosmicnpcs/recordings/r2.ccap.json");
		Files.writeString(json, Files.readString(json).replace("false", "true").replace("two", "bye").replace("Cmd", "Zed"));
		String out = game.play("""
				/npc-play r2 "Al" default minecraft:player {UseCommands:1b}
				tick 8
				list
				""");
		has(out, "<Al> bye", "cosmic_npc Zed");
		hasNot(out, "two", "Cmd");
		// A malformed JSON is passed over: the recording replays as it was recorded.
		Files.writeString(json, "{\"overwrite\": tru");
		has(game.play("/npc-play r2 \"Bo\" default", "tick 8"), "<Bo> two");
	}
}
