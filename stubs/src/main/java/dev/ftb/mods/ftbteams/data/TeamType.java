// Stand-in for FTB Teams (host): the kinds of team.
package dev.ftb.mods.ftbteams.data;

public enum TeamType
{
    PLAYER, PARTY, SERVER;

    public boolean isPlayer()
    {
        return this == PLAYER;
    }
}
