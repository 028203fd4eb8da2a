// Stand-in for NeoForge 20.6 RenderNameTagEvent: whether and what name tag is drawn.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.EntityEvent;

public class RenderNameTagEvent extends EntityEvent {
	private final Component content;
	/**
	 * This is always the default here, whereas the game's event lets listeners set it and the
	 * content.
	 */
	private final TriState canRender = TriState.DEFAULT;

	public RenderNameTagEvent(Entity entity, Component content, EntityRenderer<?> entityRenderer, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, float partialTick) {
		super(entity);
		this.content = content;
	}

	public Component getContent() { return content; }

	public TriState canRender() { return canRender; }
}
