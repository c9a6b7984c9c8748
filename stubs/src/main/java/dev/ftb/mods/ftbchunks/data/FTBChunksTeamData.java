// Stand-in for FTB Chunks (host): what FTB Chunks keeps for a team.
package dev.ftb.mods.ftbchunks.data;

import dev.ftb.mods.ftbteams.data.Team;

public class FTBChunksTeamData
{
    private final Team team;

    public FTBChunksTeamData(Team team)
    {
        this.team = team;
    }

    public Team getTeam()
    {
        return team;
    }
}
