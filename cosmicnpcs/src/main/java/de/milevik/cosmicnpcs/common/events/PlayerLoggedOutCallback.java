/*
 * Declares an argument-less event for a logout. Each listener is called in array order until one
 * returns a result other than class_1269.field_5811, which is passed back to the caller.
 */
package de.milevik.cosmicnpcs.common.events;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;

@FunctionalInterface
public interface PlayerLoggedOutCallback {
    Event<PlayerLoggedOutCallback> EVENT = EventFactory.createArrayBacked(PlayerLoggedOutCallback.class,
            listeners -> () -> {
                for (PlayerLoggedOutCallback listener : listeners) {
                    class_1269 result = listener.onLogout();

                    if (result != class_1269.field_5811) {
                        return result;
                    }
                }

                // This is also the result when no listener is registered.
                return class_1269.field_5811;
            });

    class_1269 onLogout();
}
