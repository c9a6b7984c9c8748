// Stand-in for Minecraft (host): a world of one dimension, its chunks loaded on first use.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.chunk.LevelChunk;

public class Level
{
    private final String dimension;
    private final boolean clientSide;
    private final Map<List<Integer>, LevelChunk> chunks = new HashMap<>();

    public Level(String dimension, boolean clientSide)
    {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public boolean m_5776_()
    {
        return clientSide;
    }

    /**
     * Gives the dimension as a plain string; Minecraft returns a ResourceKey.
     */
    public String m_46472_()
    {
        return dimension;
    }

    public LevelChunk m_46745_(BlockPos pos)
    {
        return chunks.computeIfAbsent(List.of(pos.x() >> 4, pos.z() >> 4), k -> new LevelChunk());
    }
}
