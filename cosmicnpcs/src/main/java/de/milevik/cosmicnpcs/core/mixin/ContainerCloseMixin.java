/*
 * Runs ContainerCloseCallback at the head of doCloseContainer on the player class class_3222. If
 * any listener answers with something other than field_5811, the method is cancelled before its
 * body runs.
 */
package de.milevik.cosmicnpcs.core.mixin;

import de.milevik.cosmicnpcs.common.events.ContainerCloseCallback;

import net.minecraft.class_1269;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ContainerCloseMixin {
    @Inject(method = "doCloseContainer", at = @At(value = "HEAD"), cancellable = true)
    private void doCloseContainer(CallbackInfo cir) {
        // The cast through Object is needed because the mixin class is not declared as a subtype
        // of class_3222, even though at runtime it is merged into one.
        class_1269 result = ContainerCloseCallback.EVENT.invoker().onContainerClose((class_3222)((Object)this));

        if (result != class_1269.field_5811) {
            cir.cancel();
        }
    }
}
