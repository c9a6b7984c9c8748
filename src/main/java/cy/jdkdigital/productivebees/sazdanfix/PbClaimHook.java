package cy.jdkdigital.productivebees.sazdanfix;

import dev.ftb.mods.ftbchunks.data.ClaimedChunk;
import dev.ftb.mods.ftbchunks.data.FTBChunksAPI;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import dev.ftb.mods.ftbteams.data.Team;

import java.util.UUID;

import net.minecraft.world.level.Level;

/**
 * Мост к FTB Chunks: определение владельца «взятого» чанка для
 * {@link PbChunkHiveLimit}. Все прямые ссылки на классы FTB Chunks собраны
 * здесь; вызывающий код перехватывает {@link NoClassDefFoundError}, если
 * FTB Chunks не установлен.
 */
public final class PbClaimHook {

    private PbClaimHook() {}

    /**
     * The all-zero UUID is treated the same as a missing owner.
     */
    private static final UUID NIL_UUID = new UUID(0L, 0L);

    /**
     * ДИАГНОСТИКА: человекочитаемое описание команды FTB, которой принадлежит
     * чанк, для логов лимита ульев.
     */
    public static String chunkTeamDebug(Level level, int chunkX, int chunkZ) {
        if (!FTBChunksAPI.isManagerLoaded()) return "ftb-manager-not-loaded";
        // A lookup that finds no claim means the chunk is free. Both methods use the same lookup.
        ClaimedChunk chunk = FTBChunksAPI.getManager().getChunk(new ChunkDimPos(level.m_46472_(), chunkX, chunkZ));
        if (chunk == null) return "chunk-not-claimed";
        if (chunk.getTeamData() == null) return "no-teamdata";
        Team t = chunk.getTeamData().getTeam();
        if (t == null) return "no-team";
        return "teamType=" + t.getType() + " teamId=" + t.getStringID() + " teamRawId=" + t.getId() + " teamName=" + t.getDisplayName() + " teamOwner=" + t.getOwner();
    }

    /**
     * UUID владельца команды, которой принадлежит чанк, иначе {@code null}.
     * Если у команды игрока владелец не задан (null или нулевой UUID),
     * возвращается id самой команды.
     */
    public static UUID chunkOwner(Level level, int chunkX, int chunkZ) {
        if (!FTBChunksAPI.isManagerLoaded()) return null;
        ClaimedChunk claim = FTBChunksAPI.getManager().getChunk(new ChunkDimPos(level.m_46472_(), chunkX, chunkZ));
        if (claim == null || claim.getTeamData() == null) return null;
        Team team = claim.getTeamData().getTeam();
        if (team == null) return null;
        UUID owner = team.getOwner();
        // Only player teams fall back to the team id. Any other team without an owner yields null,
        // and its chunk then counts as unclaimed, with the default limit and the no-claim message.
        if ((owner == null || owner.equals(NIL_UUID)) && team.getType() != null && team.getType().isPlayer()) {
            owner = team.getId();
        }
        return owner;
    }
}
