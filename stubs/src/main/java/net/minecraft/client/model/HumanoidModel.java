// Stand-in for Minecraft 1.20.6 HumanoidModel: body parts and arm poses.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
	public final ModelPart head = new ModelPart(), hat = new ModelPart(), body = new ModelPart(), rightArm = new ModelPart(), leftArm = new ModelPart(), rightLeg = new ModelPart(), leftLeg = new ModelPart();
	public ArmPose leftArmPose = ArmPose.EMPTY, rightArmPose = ArmPose.EMPTY;
	public boolean crouching;

	/**
	 * Ignores root, so each part is a fresh one rather than a child of root as in Minecraft.
	 */
	public HumanoidModel(ModelPart root) {}

	public void setAllVisible(boolean visible) {
		head.visible = hat.visible = body.visible = rightArm.visible = leftArm.visible = rightLeg.visible = leftLeg.visible = visible;
	}

	public enum ArmPose {
		EMPTY, ITEM, BLOCK, BOW_AND_ARROW, THROW_SPEAR, CROSSBOW_CHARGE, CROSSBOW_HOLD;

		public boolean isTwoHanded() { return this == BOW_AND_ARROW || this == CROSSBOW_CHARGE || this == CROSSBOW_HOLD; }
	}
}
