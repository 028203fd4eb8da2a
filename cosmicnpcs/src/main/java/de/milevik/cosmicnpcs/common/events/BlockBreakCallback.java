/*
 * Declares an event raised with the world, the player and the position of a block being broken.
 * Listeners are asked one after another, and the first one that answers something other than
 * class_1269.field_5811 decides the outcome.
 */
package de.milevik.cosmicnpcs.common.events;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

@FunctionalInterface
public interface BlockBreakCallback {
    Event<BlockBreakCallback> EVENT = EventFactory.createArrayBacked(BlockBreakCallback.class,
            listeners -> (world, player, pos) -> {
                for (BlockBreakCallback listener : listeners) {
                    class_1269 result = listener.onBlockBreak(world, player, pos);

                    // An early return here skips every remaining listener; field_5811 acts as "no
                    // opinion" and is also the result when the listener array is empty.
                    if (result != class_1269.field_5811) {
                        return result;
                    }
                }

                return class_1269.field_5811;
            });

    class_1269 onBlockBreak(class_1937 world, class_1657 player, class_2338 pos);
}
