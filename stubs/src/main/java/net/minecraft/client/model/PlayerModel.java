// Stand-in for Minecraft 1.20.6 PlayerModel: the humanoid model with its outer layer parts.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
	public final ModelPart leftSleeve = new ModelPart(), rightSleeve = new ModelPart(), leftPants = new ModelPart(), rightPants = new ModelPart(), jacket = new ModelPart();

	/**
	 * Ignores root and slim; Minecraft keeps slim.
	 */
	public PlayerModel(ModelPart root, boolean slim) { super(root); }

	public void setAllVisible(boolean visible) {
		super.setAllVisible(visible);
		leftSleeve.visible = rightSleeve.visible = leftPants.visible = rightPants.visible = jacket.visible = visible;
	}
}
