/*
 * Checks the start of the game with the mod: the config file is written with defaults and
 * comments, and an edited value is picked up after a restart. The argument suggestions of
 * /npc-play come from files on disk, and the client's movement reaches the recorded motion. Each
 * test runs Game processes in a folder of its own; the motion test then parses the recording with
 * RecordTest.read.
 */
package de.milevik.cosmicnpcs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.milevik.cosmicnpcs.core.CCAPData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest {
	@Test
	void loadsAndWritesTheConfigWithDefaultsAndComments() throws Exception {
		Game game = new Game("start");
		// Any console line starts the game; the config file exists once this first run has ended.
		String out = game.play("list");
		assertTrue(out.contains("Loaded mods [cosmicnpcs"), out);
		String config = Files.readString(game.file("config/cosmicnpcs-common.toml"));
		assertTrue(config.contains("#Defines the maximum health points of npcs"), config);
		assertTrue(config.contains("maxHealth = 20.0"), config);
	}

	// A value changed in the config file is the default of the next NPC after a restart.
	@Test
	void readsAChangedConfigValueAtTheNextStart() throws Exception {
		Game game = new Game("config");
		// The recording only gives /npc-play something to play after the config is edited.
		game.play("/npc-record r", "tick", "/npc-record stop");
		Path config = game.file("config/cosmicnpcs-common.toml");
		Files.writeString(config, Files.readString(config).replace("maxHealth = 20.0", "maxHealth = 40.0"));
		String out = game.play("/npc-play r \"Bob\" default", "list");
		// The play line sets no Health, so health 40.0 can come only from the edited default.
		assertTrue(out.contains(" Bob 0.50 0.00 0.50 health 40.0"), out);
	}

	// Suggestions for the recording, texture and model arguments of /npc-play.
	@Test
	void suggestsRecordingsTexturesAndModels() throws Exception {
		Game game = new Game("suggest");
		Files.createDirectories(game.file("config/cosmicnpcs/resources/textures/main"));
		Files.createDirectories(game.file("world/cosmicnpcs/recordings"));
		for (String file : List.of("config/cosmicnpcs/resources/textures/main/steve.png", "config/cosmicnpcs/resources/textures/main/notes.txt",
				"world/cosmicnpcs/recordings/walk.ccap", "world/cosmicnpcs/recordings/walk.ccap.json")) {
			// Empty files are enough, since suggestions use only file names.
			Files.createFile(game.file(file));
		}
		String out = game.play("suggest /npc-play ", "suggest /npc-play walk \"Bob\" ", "suggest /npc-play walk \"Bob\" steve ");
		// The three suggestion lists print one after another, so walk, then steve, then the first
		// model must be adjacent. Neither notes.txt nor the .json export is listed between them.
		assertTrue(out.contains("\nwalk\nsteve\ncosmicnpcs:cosmic_npc\n"), out);
		assertTrue(out.contains("\nminecraft:creeper\n") && out.contains("\nminecraft:player_slim\n"), out);
	}

	// The motion of the client's move reaches the server player on the next tick, as recorded.
	@Test
	void appliesTheMotionTheClientSends() throws Exception {
		Game game = new Game("motion");
		game.play("/npc-record m", "move 1.5 2 0", "tick 2", "/npc-record stop");
		CCAPData data = RecordTest.read(game, "m").ccapData;
		// From the start at 0.5 0 0.5, the move to 1.5 2 0 gives deltas of 1.0, 2.0 and -0.5.
		assertEquals(List.of(1.0, 2.0, -0.5), List.of(data.deltaX, data.deltaY, data.deltaZ));
	}
}
