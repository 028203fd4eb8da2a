/*
 * Fires ServerChatCallback at the start of handleChat on class_3244, passing the listener's
 * field_14140 player and the text taken from the filtered message by method_33801. Any result
 * other than field_5811 cancels handleChat, so the method's own handling of that message is
 * skipped.
 */
package de.milevik.cosmicnpcs.core.mixin;

import de.milevik.cosmicnpcs.common.events.ServerChatCallback;

import net.minecraft.class_1269;
import net.minecraft.class_3244;
import net.minecraft.class_5513;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public abstract class ServerChatMixin {
    /**
     * The full descriptor picks the handleChat overload that takes a FilteredText, which matches
     * the handler's parameter type.
     */
    @Inject(method = "handleChat(Lnet/minecraft/server/network/TextFilter$FilteredText;)V", at = @At(value = "HEAD"), cancellable = true)
    private void handleChat(class_5513.class_5837 filteredText, CallbackInfo ci) {
        // The cast through Object lets the mixin reach fields of the target class it is merged
        // into.
        class_3244 packetListener = ((class_3244) ((Object) this));
        class_1269 result = ServerChatCallback.EVENT.invoker().onServerChat(packetListener.field_14140, filteredText.method_33801());

        if (result != class_1269.field_5811) {
            ci.cancel();
        }
    }
}
