// Stand-in for blaze3d 1.20.6 InputConstants: key names to GLFW key codes.
package com.mojang.blaze3d.platform;

public class InputConstants {
	public static final Key UNKNOWN = new Key(-1);

	public static Key getKey(String name) {
		String key = name.replace("key.keyboard.", "");
		if (key.matches("keypad\\.[0-9]")) {
			return new Key(320 + key.charAt(7) - '0');
		}
		if (key.matches("[a-z0-9]")) {
			return new Key(Character.toUpperCase(key.charAt(0)));
		}
		// Other names give UNKNOWN here, where the game throws.
		return UNKNOWN;
	}

	public static final class Key {
		private final int value;

		private Key(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
