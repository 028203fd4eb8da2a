/*
 * Declares an event for a player dropping an item, passing the player and the dropped item entity.
 * The invoker returns the first listener result that differs from class_1269.field_5811 and skips
 * all later listeners.
 */
package de.milevik.cosmicnpcs.common.events;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1657;

@FunctionalInterface
public interface ItemDropCallback {
    Event<ItemDropCallback> EVENT = EventFactory.createArrayBacked(ItemDropCallback.class,
            listeners -> (player, itemEntity) -> {
                for (ItemDropCallback listener : listeners) {
                    class_1269 result = listener.onItemDrop(player, itemEntity);

                    if (result != class_1269.field_5811) {
                        return result;
                    }
                }

                // This is reached with zero listeners or when every listener passed with
                // field_5811.
                return class_1269.field_5811;
            });

    class_1269 onItemDrop(class_1657 player, class_1542 itemEntity);
}
