// Stand-in for Minecraft 1.20.6 ResourceManagerReloadListener.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener {
	void onResourceManagerReload(ResourceManager resourceManager);
}
