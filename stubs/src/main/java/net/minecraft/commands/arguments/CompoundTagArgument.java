// Stand-in for Minecraft 1.20.6 CompoundTagArgument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.nbt.*;

public class CompoundTagArgument implements ArgumentType<CompoundTag> {
	public static CompoundTagArgument compoundTag() { return new CompoundTagArgument(); }

	public static <S> CompoundTag getCompoundTag(CommandContext<S> context, String name) { return context.getArgument(name, CompoundTag.class); }

	@Override
	public CompoundTag parse(StringReader reader) throws CommandSyntaxException { return new TagParser(reader).readStruct(); }
}
