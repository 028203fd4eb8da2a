/*
 * Registers the mod's two commands with the dispatcher each time Forge fires
 * RegisterCommandsEvent. It uses the builders that NPCRecordCommand.register and
 * NPCPlayCommand.register return.
 */
package de.milevik.cosmicnpcs.core.init;

import de.milevik.cosmicnpcs.common.command.NPCPlayCommand;
import de.milevik.cosmicnpcs.common.command.NPCRecordCommand;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "cosmicnpcs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CommandInit {
    @SubscribeEvent
    public static void onCommandRegister(final RegisterCommandsEvent event) {
        event.getDispatcher().register(NPCRecordCommand.register());
        event.getDispatcher().register(NPCPlayCommand.register());
    }
}
