package de.milevik.cosmicnpcs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class StartTest {
	@Test
	void loadsAndWritesTheConfigWithDefaultsAndComments() throws Exception {
		Game game = new Game("start");
		String out = game.play("list");
		assertTrue(out.contains("Loaded mods [cosmicnpcs"), out);
		String config = Files.readString(game.file("config/cosmicnpcs-common.toml"));
		assertTrue(config.contains("#Defines the maximum health points of npcs"), config);
		assertTrue(config.contains("maxHealth = 20.0"), config);
	}
}
