// Stand-in for Minecraft 1.20.6 WitherBossRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.WitherBossModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.layers.WitherArmorLayer;
import net.minecraft.world.entity.boss.wither.WitherBoss;

public class WitherBossRenderer extends MobRenderer<WitherBoss, WitherBossModel<WitherBoss>> {
	public WitherBossRenderer(EntityRendererProvider.Context context) {
		// Vanilla bakes this part through the context.
		super(context, new WitherBossModel<>(new ModelPart()), 1.0F, "wither/wither");
		addLayer(new WitherArmorLayer(this));
	}
}
