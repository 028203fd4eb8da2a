// Stand-in for Minecraft 1.20.6 OverlayTexture: packed hurt/white overlay coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
	public static final int NO_OVERLAY = pack(0, 10);

	public static int u(float whiteOverlayProgress) { return (int) (whiteOverlayProgress * 15.0F); }

	public static int v(boolean hurt) { return hurt ? 3 : 10; }

	public static int pack(int u, int v) { return u | v << 16; }
}
