/*
 * Declares an event that carries a world, a player and an integer charge. The combined invoker
 * asks each listener in the order the listener array holds them, and returns the first answer that
 * is not class_1269.field_5811.
 */
package de.milevik.cosmicnpcs.common.events;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

@FunctionalInterface
public interface ArrowLooseCallback {
    Event<ArrowLooseCallback> EVENT = EventFactory.createArrayBacked(ArrowLooseCallback.class,
            listeners -> (world, player, charge) -> {
                for (ArrowLooseCallback listener : listeners) {
                    class_1269 result = listener.onArrowLoose(world, player, charge);

                    // Any other result stops the loop, so later listeners never see the event;
                    // with no listeners, or if all of them answer field_5811, field_5811 is
                    // returned.
                    if (result != class_1269.field_5811) {
                        return result;
                    }
                }

                return class_1269.field_5811;
            });

    class_1269 onArrowLoose(class_1937 world, class_1657 player, int charge);
}
