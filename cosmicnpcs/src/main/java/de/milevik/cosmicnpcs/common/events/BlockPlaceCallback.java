/*
 * Declares an event for a block being placed, passing the world, the position, the block state,
 * the placing player and the item stack. The invoker walks the listeners in array order and stops
 * at the first result that is not class_1269.field_5811.
 */
package de.milevik.cosmicnpcs.common.events;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

@FunctionalInterface
public interface BlockPlaceCallback {
    Event<BlockPlaceCallback> EVENT = EventFactory.createArrayBacked(BlockPlaceCallback.class,
            listeners -> (world, pos, state, player, stack) -> {
                for (BlockPlaceCallback listener : listeners) {
                    class_1269 result = listener.onBlockPlace(world, pos, state, player, stack);

                    // If no listener gives a result other than field_5811, including the case of
                    // zero listeners, field_5811 is what callers receive.
                    if (result != class_1269.field_5811) {
                        return result;
                    }
                }

                return class_1269.field_5811;
            });

    class_1269 onBlockPlace(class_1937 world, class_2338 pos, class_2680 state, class_1657 player, class_1799 stack);
}
