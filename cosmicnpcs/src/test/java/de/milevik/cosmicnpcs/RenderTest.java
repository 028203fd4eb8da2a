/*
 * Checks how NPCs look in two ways. The pack test builds the mod in this JVM, collects the packs
 * it offers on an event bus and reads files through them. The other tests run a Game process. The
 * render helper writes PNG files into the skin folder, records a short walk, plays one NPC for
 * each argument and splits the output of the render command into one block per NPC. assertDrawn
 * pairs each NPC with an expected text that its block must contain, or, with a leading "!", must
 * not contain.
 */
package de.milevik.cosmicnpcs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.milevik.cosmicnpcs.core.npcsystem.NPCFolderPack;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.AddPackFindersEvent;

import org.junit.jupiter.api.Test;

class RenderTest {
	// Writes the PNGs (paths under textures/), plays one NPC per "texture [model [settings]]" and returns what render drew for each.
	private static List<String> render(String folder, List<String> pngs, String... npcs) throws Exception {
		Game game = new Game(folder);
		for (String png : pngs) {
			Path path = game.file("config/cosmicnpcs/resources/textures/" + png + ".png");
			Files.createDirectories(path.getParent());
			Files.writeString(path, "png");
		}
		List<String> lines = new ArrayList<>(List.of("/npc-record walk", "move 1 64 0", "tick 2", "/npc-record stop"));
		for (String npc : npcs) {
			lines.add("/npc-play walk \"N\" " + npc);
		}
		lines.add("render");
		String out = game.play(lines.toArray(String[]::new));
		// Output is cut from the "Stopped recording" line and split before each line that starts
		// with a non-space. Indented detail lines such as "  texture ..." therefore stay in their
		// NPC's block, and block 0 is the Stopped line itself.
		String[] drawn = out.substring(out.indexOf("Stopped recording")).split("\n(?=\\S)");
		// One block per NPC plus the Stopped line; anything else printed unindented after
		// recording would make this count fail.
		assertEquals(npcs.length + 1, drawn.length, out);
		return List.of(drawn).subList(1, drawn.length);
	}

	// Checks each NPC's drawing against its expectation: a text drawn, or with a leading ! a text not drawn.
	private static void assertDrawn(String folder, List<String> pngs, String... npcsAndExpected) throws Exception {
		// Arguments come in pairs of NPC and expectation; integer division drops an odd last
		// element.
		String[] npcs = new String[npcsAndExpected.length / 2];
		for (int i = 0; i < npcs.length; i++) {
			npcs[i] = npcsAndExpected[2 * i];
		}
		List<String> drawn = render(folder, pngs, npcs);
		for (int i = 0; i < npcs.length; i++) {
			String expected = npcsAndExpected[2 * i + 1];
			// The match result must differ from the "!" flag. For "!energy_swirl" the flag is
			// true, so the check passes only when energy_swirl is absent; without "!" the text
			// must be present.
			assertTrue(drawn.get(i).contains(expected.replaceFirst("^!", "")) != expected.startsWith("!"), npcs[i] + " -> " + drawn.get(i));
		}
	}

	// The mod's pack finder offers npctextures, which serves the files of config/cosmicnpcs/resources that exist.
	@Test
	void skinFolderIsServedAsThePackNpctextures() throws Exception {
		// The mod runs in the test JVM here, so the config folder is relative to the test's
		// working directory, not a Game folder.
		Files.createDirectories(Path.of("config"));
		IEventBus bus = BusBuilder.builder().build();
		// Constructing the mod registers its listeners on this bus, which the post below reaches.
		new CosmicNPCs(bus);
		List<Pack> packs = new ArrayList<>();
		// The lambda takes the place of the game's pack consumer, so every pack the finder offers
		// lands in packs.
		bus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES, source -> source.loadPacks(packs::add)));
		assertEquals("npctextures", packs.get(0).getId());
		PackResources pack = packs.get(0).open();
		// The file is written only after the pack was opened, so the pack finds files at lookup
		// time, not when it opens.
		Files.writeString(NPCFolderPack.PATH.resolve("textures/main/bob.png"), "png");
		assertEquals("png", new String(pack.getResource(PackType.CLIENT_RESOURCES, new ResourceLocation("npctextures", "textures/main/bob.png")).get().readAllBytes()));
		// A missing file and a directory both give null rather than a resource.
		assertNull(pack.getResource(PackType.CLIENT_RESOURCES, new ResourceLocation("npctextures", "textures/main/tom.png")));
		assertNull(pack.getResource(PackType.CLIENT_RESOURCES, new ResourceLocation("npctextures", "textures/main")));
	}

	// A player NPC wears its skin from the folder; a borrowed creeper model gets the charged layer of the NPC's settings.
	@Test
	void npcsRenderWithTheirSkinOrABorrowedModelAndItsLayers() throws Exception {
		// The charged creeper draws a second pass with the creeper armor texture and energy_swirl
		// after its CreeperModel.
		assertDrawn("npcs", List.of("main/bob"), "bob", "texture npctextures:textures/main/bob.png entity_cutout_no_cull\n  model PlayerModel",
				"x minecraft:creeper {Charged:1b}", "model CreeperModel 1.0 1.0 1.0 1.0\n  texture minecraft:textures/entity/creeper/creeper_armor.png energy_swirl");
	}

	// The skin is the folder's PNG when it exists and is not "default", else Steve, Alex for slim, or the borrowed model's own.
	@Test
	void skinIsTheFolderFileOnlyWhenItExists() throws Exception {
		// bob and default exist as PNGs and tom doesn't. default still falls back like the missing
		// tom, and slim players fall back to Alex instead of Steve.
		assertDrawn("skins", List.of("main/bob", "main/default"),
				"tom", "texture minecraft:textures/entity/player/wide/steve.png",
				"default", "texture minecraft:textures/entity/player/wide/steve.png",
				"tom minecraft:player_slim", "texture minecraft:textures/entity/player/slim/alex.png",
				"bob minecraft:player_slim", "texture npctextures:textures/main/bob.png",
				"bob minecraft:creeper", "texture npctextures:textures/main/bob.png",
				"default minecraft:creeper", "texture minecraft:textures/entity/creeper/creeper.png",
				"tom minecraft:creeper", "texture minecraft:textures/entity/creeper/creeper.png",
				"bob geckolib:example", "geo geckolib:geo/entity/example.geo.json\n  texture npctextures:textures/main/bob.png",
				"tom geckolib:example", "geo geckolib:geo/entity/example.geo.json\n  texture geckolib:textures/entity/example.png");
	}

	// The borrowed model's layers follow the NPC's settings: Charged, Layer, Color, Sheared, Profession, MushroomBlock, IsChild, Armor.
	@Test
	void borrowedLayersFollowTheNpcSettings() throws Exception {
		// "Glow" on the creeper and "glow" on the sheep both give textures/layers/glow.png. For
		// the leather horse armor, Color 16711680 is 0xFF0000, drawn as 1.0 0.0 0.0.
		assertDrawn("layers", List.of("layers/glow"),
				"x minecraft:creeper", "!energy_swirl",
				"x minecraft:creeper {Charged:1b,Layer:\"Glow\"}", "texture npctextures:textures/layers/glow.png energy_swirl",
				"x minecraft:sheep {Color:\"red\"}", "sheep_fur.png entity_cutout_no_cull\n  model SheepFurModel 0.5176471 0.13529412 0.111764714",
				"x minecraft:sheep {Sheared:1b}", "!SheepFurModel",
				"x minecraft:sheep {Layer:\"glow\"}", "texture npctextures:textures/layers/glow.png entity_cutout_no_cull\n  model SheepFurModel",
				"x minecraft:villager {Profession:\"farmer\"}", "type/plains.png entity_cutout_no_cull\n  model VillagerModel 1.0 1.0 1.0 1.0\n"
						+ "  texture minecraft:textures/entity/villager/profession/farmer.png",
				"x minecraft:villager", "!profession",
				"x minecraft:mooshroom {MushroomBlock:\"brown_mushroom\"}", "block minecraft:brown_mushroom",
				"x minecraft:mooshroom", "block minecraft:red_mushroom",
				"x minecraft:mooshroom {IsChild:1b}", "!block",
				"x minecraft:horse {Armor:\"iron_horse_armor\"}", "horse_armor_iron.png entity_cutout_no_cull\n  model HorseModel 1.0 1.0 1.0",
				"x minecraft:horse {Armor:\"leather_horse_armor\",Color:\"16711680\"}", "horse_armor_leather.png entity_cutout_no_cull\n  model HorseModel 1.0 0.0 0.0");
	}
}
