/*
 * Client-side setup: when the client initializes, it loads command data through CosmicNPCs, then
 * sets up keybinds, then registers entity renderers, in that order.
 */
package de.milevik.cosmicnpcs;

import de.milevik.cosmicnpcs.core.init.EntityTypesInit;
import de.milevik.cosmicnpcs.core.init.KeybindsInit;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class CosmicNPCsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        CosmicNPCs.loadCommandData();
        KeybindsInit.init();
        EntityTypesInit.registerEntityRenderers();
    }
}
