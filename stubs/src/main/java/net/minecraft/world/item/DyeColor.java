// Stand-in for Minecraft 1.20.6 DyeColor.
package net.minecraft.world.item;

/**
 * Holds only name and diffuse colour; Minecraft's also has id, map, firework and text colours.
 */
public enum DyeColor {
	WHITE("white", 16383998), ORANGE("orange", 16351261), MAGENTA("magenta", 13061821), LIGHT_BLUE("light_blue", 3847130),
	YELLOW("yellow", 16701501), LIME("lime", 8439583), PINK("pink", 15961002), GRAY("gray", 4673362),
	LIGHT_GRAY("light_gray", 10329495), CYAN("cyan", 1481884), PURPLE("purple", 8991416), BLUE("blue", 3949738),
	BROWN("brown", 8606770), GREEN("green", 6192150), RED("red", 11546150), BLACK("black", 1908001);

	private final String name;
	private final float[] textureDiffuseColors;

	DyeColor(String name, int color) {
		this.name = name;
		textureDiffuseColors = new float[] {(color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F};
	}

	public String getName() { return name; }

	public float[] getTextureDiffuseColors() { return textureDiffuseColors; }

	public static DyeColor byId(int id) { return id >= 0 && id < 16 ? values()[id] : WHITE; }
}
