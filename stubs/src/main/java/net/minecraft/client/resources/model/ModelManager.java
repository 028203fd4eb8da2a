// Stand-in for Minecraft 1.20.6 ModelManager: the baked models (none here).
package net.minecraft.client.resources.model;

public class ModelManager {
}
