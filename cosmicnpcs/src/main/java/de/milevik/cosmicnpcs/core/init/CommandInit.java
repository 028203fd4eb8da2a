/*
 * Registers the mod's four commands on the command dispatcher each time the game fires
 * RegisterCommandsEvent on the game event bus.
 */
package de.milevik.cosmicnpcs.core.init;

import de.milevik.cosmicnpcs.common.command.CCAPCommand;
import de.milevik.cosmicnpcs.common.command.NPCModifyCommand;
import de.milevik.cosmicnpcs.common.command.NPCPlayCommand;
import de.milevik.cosmicnpcs.common.command.NPCRecordCommand;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "cosmicnpcs", bus = EventBusSubscriber.Bus.GAME)
public class CommandInit {
	@SubscribeEvent
	public static void onCommandRegister(RegisterCommandsEvent event) {
		// register() returns a command builder, which this line adds to the dispatcher.
		event.getDispatcher().register(NPCRecordCommand.register());
		// These constructors register their commands on the dispatcher themselves
		new NPCPlayCommand(event.getDispatcher(), event.getBuildContext());
		new NPCModifyCommand(event.getDispatcher(), event.getBuildContext());
		// CCAPCommand gets only the dispatcher, without the build context the two before it
		// receive.
		new CCAPCommand(event.getDispatcher());
	}
}
