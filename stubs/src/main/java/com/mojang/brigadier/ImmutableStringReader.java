// Stand-in for brigadier (ImmutableStringReader): the read-only view of a command line cursor.
package com.mojang.brigadier;

public interface ImmutableStringReader {
	String getString();
	int getTotalLength();
	int getCursor();
	String getRemaining();
	boolean canRead(int length);
	boolean canRead();
	char peek();
}
