// Stand-in for FTB Chunks (host): a chunk claimed for a team.
package dev.ftb.mods.ftbchunks.data;

public class ClaimedChunk
{
    private final FTBChunksTeamData teamData;

    public ClaimedChunk(FTBChunksTeamData teamData)
    {
        this.teamData = teamData;
    }

    public FTBChunksTeamData getTeamData()
    {
        return teamData;
    }
}
