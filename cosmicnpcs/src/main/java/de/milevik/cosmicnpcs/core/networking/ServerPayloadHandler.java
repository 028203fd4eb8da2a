/*
 * Handles a delta-movement payload by queuing work on the main thread that sets the receiving
 * context's player velocity from the payload's three components.
 */
package de.milevik.cosmicnpcs.core.networking;

import de.milevik.cosmicnpcs.core.networking.payload.DeltaMovementPayload;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class ServerPayloadHandler {


    public static void handleData(final DeltaMovementPayload data, final IPayloadContext context) {

        // Apply the received movement on the main thread
        context.enqueueWork(() -> {
        	Player player = context.player();
			Vec3 vec = new Vec3(data.deltaX(), data.deltaY(), data.deltaZ());
			player.setDeltaMovement(vec);
        })
        .exceptionally(e -> {
        	// Returning null completes the chained stage normally, so a failure in the queued work
        	// is only printed and goes no further.
        	System.err.println(e.getMessage());
            return null;
        });

        
    }
}
