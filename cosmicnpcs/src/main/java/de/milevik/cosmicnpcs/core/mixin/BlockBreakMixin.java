/*
 * Hooks the start of destroyBlock on class_3225 so that BlockBreakCallback listeners run before
 * the block is broken. The nested accessor interface reads the level and player fields the event
 * needs. A listener result other than field_5811 becomes destroyBlock's return value, and the rest
 * of the method is skipped.
 */
package de.milevik.cosmicnpcs.core.mixin;

import de.milevik.cosmicnpcs.common.events.BlockBreakCallback;

import net.minecraft.class_1269;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public abstract class BlockBreakMixin {
    @Inject(method = "destroyBlock", at = @At(value = "HEAD"), cancellable = true)
    private void destroyBlock(class_2338 blockPos, CallbackInfoReturnable<class_1269> cir) {
        // The cast succeeds at runtime because Mixin applies AccessMixin to the same target class
        // that this mixin is merged into.
        AccessMixin instance = ((AccessMixin) this);
        class_1269 result = BlockBreakCallback.EVENT.invoker().onBlockBreak(instance.getWorld(), instance.getPlayer(), blockPos);

        // Setting a return value on a cancellable injection ends destroyBlock early; with
        // field_5811 the original body runs unchanged.
        if (result != class_1269.field_5811) {
            cir.setReturnValue(result);
        }
    }

    /**
     * Accessor mixins generate getters for the named fields, so the break hook can read them
     * without reflection.
     */
    @Mixin(class_3225.class)
    public interface AccessMixin {
        @Accessor("level")
        class_3218 getWorld();

        @Accessor("player")
        class_3222 getPlayer();
    }
}
