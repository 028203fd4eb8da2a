/*
 * Declares an event for a chat message reaching the server, carrying the sending player and the
 * message text. The first listener to answer other than class_1269.field_5811 decides, and the
 * rest are skipped.
 */
package de.milevik.cosmicnpcs.common.events;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1657;

@FunctionalInterface
public interface ServerChatCallback {
    Event<ServerChatCallback> EVENT = EventFactory.createArrayBacked(ServerChatCallback.class,
            listeners -> (player, message) -> {
                for (ServerChatCallback listener : listeners) {
                    class_1269 result = listener.onServerChat(player, message);

                    // ServerChatMixin cancels handling of the message on any such result.
                    if (result != class_1269.field_5811) {
                        return result;
                    }
                }

                return class_1269.field_5811;
            });

    class_1269 onServerChat(class_1657 player, String message);
}
