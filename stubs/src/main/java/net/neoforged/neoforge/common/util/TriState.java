// Stand-in for NeoForge 20.6 TriState: true, default or false.
package net.neoforged.neoforge.common.util;

public enum TriState {
	TRUE, DEFAULT, FALSE;

	public boolean isTrue() { return this == TRUE; }

	public boolean isFalse() { return this == FALSE; }
}
