/*
 * Declares an event raised with the server-side player whose container is closing. Listeners are
 * tried in array order, and the first result other than class_1269.field_5811 is returned at once.
 */
package de.milevik.cosmicnpcs.common.events;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_3222;

@FunctionalInterface
public interface ContainerCloseCallback {
    Event<ContainerCloseCallback> EVENT = EventFactory.createArrayBacked(ContainerCloseCallback.class,
            listeners -> (player) -> {
                for (ContainerCloseCallback listener : listeners) {
                    class_1269 result = listener.onContainerClose(player);

                    // ContainerCloseMixin treats any such result as a reason to cancel the close,
                    // so one listener is enough to block it.
                    if (result != class_1269.field_5811) {
                        return result;
                    }
                }

                return class_1269.field_5811;
            });

    class_1269 onContainerClose(class_3222 player);
}
