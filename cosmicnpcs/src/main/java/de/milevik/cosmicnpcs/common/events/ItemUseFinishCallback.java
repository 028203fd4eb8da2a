/*
 * Declares an event raised when an entity, in a parameter named player, finishes using an item.
 * Listeners run in array order until one returns something other than class_1269.field_5811, which
 * then becomes the result.
 */
package de.milevik.cosmicnpcs.common.events;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1309;

@FunctionalInterface
public interface ItemUseFinishCallback {
    Event<ItemUseFinishCallback> EVENT = EventFactory.createArrayBacked(ItemUseFinishCallback.class,
            listeners -> (player) -> {
                for (ItemUseFinishCallback listener : listeners) {
                    class_1269 result = listener.onItemUseFinish(player);

                    if (result != class_1269.field_5811) {
                        return result;
                    }
                }

                // This is the default when nobody objects or no listener is registered.
                return class_1269.field_5811;
            });

    class_1269 onItemUseFinish(class_1309 player);
}
