// Stand-in for Minecraft 1.20.6 Team: no teams exist here.
package net.minecraft.world.scores;

public abstract class Team {
	public abstract boolean isAlliedTo(Team team);

	public abstract boolean canSeeFriendlyInvisibles();

	public abstract Visibility getNameTagVisibility();

	public enum Visibility {
		ALWAYS, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM
	}
}
