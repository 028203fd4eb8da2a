package de.milevik.cosmicnpcs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandScreenTest {
	private static final String OPEN = "key key.cosmicnpcs.set_command_key";
	private static final String USE = "key key.cosmicnpcs.use_command_key";

	private static String page(String file) {
		return "type npc-play " + file + " \"x\" default";
	}

	// The files of the pages the hot key ran, in order (each page plays a missing recording).
	private static List<String> ran(String out) {
		return out.lines().filter(line -> line.startsWith("Can't find ")).map(line -> line.substring(11, line.indexOf('.'))).toList();
	}

	// The pages typed in the screen run in turn with use_command_key; pages and counter survive a restart.
	@Test
	void hotKeysRunThePagesInTurnAcrossARestart() throws Exception {
		Game game = new Game("hotKeys");
		assertEquals(List.of("a", "b", "a"), ran(game.play(OPEN, "type /npc-play a \"x\" default", "press >", page("b"), "press Done", USE, USE, USE)));
		assertEquals(List.of("b"), ran(game.play(USE)));
	}

	// < and > keep each page's text within pages 1 to 99; the screen draws title, page label and suggestions; it reopens on page 1.
	@Test
	void pageButtonsKeepEachPageWithinTheNinetyNinePages() throws Exception {
		List<String> lines = new ArrayList<>(List.of(OPEN, page("a"), "press <", "press >", page("b"), "press <", "screen", "press >", "screen"));
		lines.addAll(Collections.nCopies(99, "press >"));
		lines.addAll(List.of("type /npc-re", "screen", "press Done", OPEN, "screen"));
		String[] screens = new Game("pages").play(lines.toArray(String[]::new)).split("\nDone\n");
		assertEquals(5, screens.length, String.join("\nDone\n", screens));
		assertTrue(screens[1].contains("\n-1-\nCommand Keys\nnpc-play a \"x\" default"), screens[1]);
		assertTrue(screens[2].contains("\n-2-\nCommand Keys\nnpc-play b \"x\" default"), screens[2]);
		assertTrue(screens[3].contains("\n-99-\nCommand Keys\n/npc-re\nnpc-record"), screens[3]);
		assertFalse(screens[3].contains("ccap"), screens[3]);
		assertTrue(screens[4].contains("\n-1-\nCommand Keys\nnpc-play a \"x\" default"), screens[4]);
	}

	// The start-here box sets the counter; the hot key skips empty pages and goes back to page 1 after the last command;
	// Clear empties only its page, Ctrl+Clear all pages and puts the counter back to 1.
	@Test
	void clearStartHereAndTheCounterFollowThePages() throws Exception {
		String out = new Game("counter").play(OPEN, page("a"), "press >", page("b"), "press >", page("c"), "press #5", "press <", "press Clear",
				"press Done", USE, USE, USE, USE, USE, OPEN, "ctrl on", "press Clear", "tick", "screen", "press Done", USE);
		assertEquals(List.of("c", "a", "c", "a"), ran(out));
		assertFalse(out.contains("Unknown or incomplete command"), out);
		assertTrue(out.contains("\nx\n\n-1-\nCommand Keys\n\n"), out);
	}
}
