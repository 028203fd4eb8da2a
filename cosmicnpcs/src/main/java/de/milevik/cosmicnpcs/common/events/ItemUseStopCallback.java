/*
 * Declares an event raised when an entity, in a parameter named player, stops using an item. The
 * invoker returns the first listener answer other than class_1269.field_5811, and falls back to
 * field_5811.
 */
package de.milevik.cosmicnpcs.common.events;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1309;

@FunctionalInterface
public interface ItemUseStopCallback {
    Event<ItemUseStopCallback> EVENT = EventFactory.createArrayBacked(ItemUseStopCallback.class,
            listeners -> (player) -> {
                for (ItemUseStopCallback listener : listeners) {
                    class_1269 result = listener.onItemUseStop(player);

                    // Returning here means listeners after this one are not called for this event.
                    if (result != class_1269.field_5811) {
                        return result;
                    }
                }

                return class_1269.field_5811;
            });

    class_1269 onItemUseStop(class_1309 player);
}
