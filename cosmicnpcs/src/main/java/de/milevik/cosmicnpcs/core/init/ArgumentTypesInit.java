/*
 * Declares the mod's command argument serializers in a deferred register under the cosmicnpcs
 * namespace. Each supplier builds a SingletonArgumentInfo and also maps the argument class to it
 * through ArgumentTypeInfos.registerByClass. That call returns the same info, so it can be cast
 * back to the typed form.
 */
package de.milevik.cosmicnpcs.core.init;

import de.milevik.cosmicnpcs.common.command.argument.CComponentArgument;
import de.milevik.cosmicnpcs.common.command.argument.CEntityArgument;
import de.milevik.cosmicnpcs.common.command.argument.CEntitySummonArgument;

import java.util.function.Supplier;

import net.minecraft.commands.synchronization.ArgumentTypeInfo;
import net.minecraft.commands.synchronization.ArgumentTypeInfos;
import net.minecraft.commands.synchronization.SingletonArgumentInfo;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ArgumentTypesInit {
	public static final DeferredRegister<ArgumentTypeInfo<?, ?>> ARGUMENT_TYPES = DeferredRegister
			.create(Registries.COMMAND_ARGUMENT_TYPE, "cosmicnpcs");

	/**
	 * contextFree means the factory receives no command build context, unlike CCOMPONENT below.
	 */
	public static final Supplier<SingletonArgumentInfo<CEntitySummonArgument>> CENTITY_SUMMON = ARGUMENT_TYPES.register(
			"centity_summon",
			() -> (SingletonArgumentInfo<CEntitySummonArgument>) ArgumentTypeInfos.registerByClass(
					CEntitySummonArgument.class, SingletonArgumentInfo.contextFree(CEntitySummonArgument::entitySummon)));

	public static final Supplier<SingletonArgumentInfo<CEntityArgument>> CENTITY = ARGUMENT_TYPES.register("centity",
			() -> (SingletonArgumentInfo<CEntityArgument>) ArgumentTypeInfos.registerByClass(CEntityArgument.class,
					SingletonArgumentInfo.contextFree(CEntityArgument::entity)));

	/**
	 * contextAware hands the command build context to textComponent each time the argument is
	 * created.
	 */
	public static final Supplier<SingletonArgumentInfo<CComponentArgument>> CCOMPONENT = ARGUMENT_TYPES.register("ccomponent",
			() -> (SingletonArgumentInfo<CComponentArgument>) ArgumentTypeInfos.registerByClass(CComponentArgument.class,
					SingletonArgumentInfo.contextAware(CComponentArgument::textComponent)));
}
