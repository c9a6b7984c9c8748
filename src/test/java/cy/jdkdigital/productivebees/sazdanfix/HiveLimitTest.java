/*
 * Checks the per-chunk hive limit through placements: the default limit and its message in
 * unclaimed chunks, the claim message and owner meta in claimed ones, ownerless teams read by team
 * id, loading and cleaning up an offline owner, bad or missing meta, and what is never cancelled.
 * The config and claims are set once for the class, while each test instance gets a new level, so
 * claims persist between tests and every test uses its own chunk x.
 */
package cy.jdkdigital.productivebees.sazdanfix;

import static example.ForgeServerExample.BEEHIVE;
import static example.ForgeServerExample.OVERWORLD;
import static example.ForgeServerExample.fillChunk;
import static example.ForgeServerExample.place;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ftb.mods.ftbchunks.data.ClaimedChunkManager;
import dev.ftb.mods.ftbchunks.data.FTBChunksAPI;
import dev.ftb.mods.ftbchunks.data.FTBChunksTeamData;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import dev.ftb.mods.ftbteams.data.Team;
import dev.ftb.mods.ftbteams.data.TeamType;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import luckperms.LuckPermsPlugin;
import net.luckperms.api.LuckPermsProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HiveLimitTest
{
    private static final String META_KEY = "productivebees.max_hives_per_chunk";
    private static LuckPermsPlugin luckPerms;
    private static ClaimedChunkManager claims;
    private final Level level = new Level(OVERWORLD, false);
    private final Player player = new Player();

    @BeforeAll
    static void startServer() throws Exception
    {
        Path config = Path.of("config/productivebees-sazdanfix.properties");
        Files.createDirectories(config.getParent());
        // Limit 3 with short message templates, so the assertions can match {count}/{limit} filled
        // in.
        Files.writeString(config, "maxHivesPerChunk=3\nchunkFullMessage=claim {count}/{limit}\nnoClaimMessage=open {count}/{limit}\n");
        luckPerms = LuckPermsPlugin.enable();
        claims = FTBChunksAPI.loadManager();
    }

    /**
     * Returns the random team id, kept apart from the owner, for tests that set meta on the team.
     */
    private static UUID claimForPlayer(int chunkX, UUID owner)
    {
        UUID teamId = UUID.randomUUID();
        claims.claim(new ChunkDimPos(OVERWORLD, chunkX, 0), new FTBChunksTeamData(new Team(TeamType.PLAYER, teamId, "team" + chunkX, owner)));
        return teamId;
    }

    @Test
    void unclaimedChunkCancelsTheHivePastTheDefaultLimit()
    {
        // Vanilla and Productive Bees hives by turns: both count towards the limit.
        assertEquals(3, fillChunk(level, 0, 0, player));
        // The fourth hive is the cancelled one; its message reports 3 standing against limit 3.
        assertEquals("open 3/3", player.lastMessage.text());
        assertTrue(player.lastOnActionbar);
    }

    @Test
    void claimedChunkShowsTheClaimMessageAndTakesAnOwnerlessPlayerTeamByItsId()
    {
        UUID owner = UUID.randomUUID();
        claimForPlayer(1, owner);
        assertEquals(3, fillChunk(level, 1, 0, player));
        assertEquals("claim 3/3", player.lastMessage.text());

        int chunkX = 2;
        // Both ownerless forms: meta limit 1 on the team id stops the second hive; chunk x runs 2
        // then 3.
        for (UUID noOwner : new UUID[] {null, new UUID(0L, 0L)})
        {
            luckPerms.setMeta(claimForPlayer(chunkX, noOwner), META_KEY, "1");
            assertEquals(1, fillChunk(level, chunkX++, 0, player));
            assertEquals("claim 1/1", player.lastMessage.text());
        }
    }

    @Test
    void ownerMetaLimitAppliesToAnOnlineOwnerAndToOneThatIsLoaded()
    {
        UUID online = UUID.randomUUID();
        luckPerms.join(online);
        luckPerms.setMeta(online, META_KEY, "2");
        claimForPlayer(4, online);
        assertEquals(2, fillChunk(level, 4, 0, player));
        assertEquals("claim 2/2", player.lastMessage.text());

        UUID offline = UUID.randomUUID();
        // Not joined, so the user is not held loaded and the check must load it.
        luckPerms.setMeta(offline, META_KEY, "2");
        claimForPlayer(5, offline);
        assertEquals(2, fillChunk(level, 5, 0, player));
        assertEquals("claim 2/2", player.lastMessage.text());
        // In the stub, only cleanupUser removes a loaded user, so getUser gives null again.
        assertNull(LuckPermsProvider.get().getUserManager().getUser(offline), "a user loaded for the check is cleaned up");
    }

    @Test
    void metaThatIsNotANumberOrMissingFallsBackToTheDefault()
    {
        UUID badMeta = UUID.randomUUID();
        // A value that is not a number counts as no meta.
        luckPerms.setMeta(badMeta, META_KEY, "lots");
        claimForPlayer(6, badMeta);
        assertEquals(3, fillChunk(level, 6, 0, player));
        claimForPlayer(7, UUID.randomUUID());
        assertEquals(3, fillChunk(level, 7, 0, player));
        assertEquals("claim 3/3", player.lastMessage.text());
    }

    @Test
    void plainBlockAndClientSideLevelAreNeverCancelled()
    {
        assertEquals(3, fillChunk(level, 8, 0, player));
        // x 128 lies in chunk 8, already at its limit, yet a plain block still stands.
        assertTrue(place(level, new BlockPos(128, 65, 0), new Block(), player));

        Level client = new Level(OVERWORLD, true);
        for (int x = 0; x < 4; x++)
        {
            // Four hives, one more than the limit, all stand on the client side.
            assertTrue(place(client, new BlockPos(x, 64, 0), BEEHIVE, player));
        }
    }
}
