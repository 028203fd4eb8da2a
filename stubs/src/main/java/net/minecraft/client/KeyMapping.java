// Stand-in for Minecraft 1.20.6 KeyMapping: a named key binding that counts its presses.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

public class KeyMapping {
	private static final Map<String, KeyMapping> ALL = new HashMap<>();
	private final String name;
	private int clickCount;

	public KeyMapping(String name, int keyCode, String category) {
		this.name = name;
		ALL.put(name, this);
	}

	// Used by the launcher: one press and release of the mapping with this name.
	public static void click(String name) {
		ALL.get(name).clickCount++;
	}

	public boolean consumeClick() {
		if (clickCount == 0) {
			return false;
		}
		clickCount--;
		return true;
	}

	public String getName() {
		return name;
	}
}
