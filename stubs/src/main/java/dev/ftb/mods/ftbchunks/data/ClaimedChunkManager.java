// Stand-in for FTB Chunks (host): the server's claims, by chunk.
package dev.ftb.mods.ftbchunks.data;

import java.util.HashMap;
import java.util.Map;

import dev.ftb.mods.ftblibrary.math.ChunkDimPos;

public class ClaimedChunkManager
{
    private final Map<ChunkDimPos, ClaimedChunk> claims = new HashMap<>();

    public ClaimedChunk claim(ChunkDimPos pos, FTBChunksTeamData teamData)
    {
        ClaimedChunk chunk = new ClaimedChunk(teamData);
        claims.put(pos, chunk);
        return chunk;
    }

    public ClaimedChunk getChunk(ChunkDimPos pos)
    {
        return claims.get(pos);
    }
}
