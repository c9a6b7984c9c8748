/*
 * Checks rereading of the properties config: an edit is ignored until a recheck comes due, then
 * invalid values keep the previous ones while a valid one replaces its value, and a deleted file
 * is written again. Its steps share one claimed chunk, one owner meta limit and the file, so their
 * order matters.
 */
package cy.jdkdigital.productivebees.sazdanfix;

import static example.ForgeServerExample.BEEHIVE;
import static example.ForgeServerExample.OVERWORLD;
import static example.ForgeServerExample.fillChunk;
import static example.ForgeServerExample.honeycombOf;
import static example.ForgeServerExample.place;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ftb.mods.ftbchunks.data.FTBChunksAPI;
import dev.ftb.mods.ftbchunks.data.FTBChunksTeamData;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import dev.ftb.mods.ftbteams.data.Team;
import dev.ftb.mods.ftbteams.data.TeamType;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import luckperms.LuckPermsPlugin;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class ConfigReloadTest
{
    private static final Path CONFIG = Path.of("config/productivebees-sazdanfix.properties");

    @Test
    void editedConfigTakesEffectAfterTheRecheckAndBadValuesKeepThePreviousOne() throws Exception
    {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "maxHivesPerChunk=3\nresourceYieldMultiplier=0.5\ncentrifugeYieldMultiplier=2\nbeeYieldFactor.redstone=3\n");
        UUID owner = UUID.randomUUID();
        LuckPermsPlugin.enable().setMeta(owner, "productivebees.max_hives_per_chunk", "2");
        FTBChunksAPI.loadManager().claim(new ChunkDimPos(OVERWORLD, 0, 0), new FTBChunksTeamData(new Team(TeamType.PLAYER, owner, "owner", owner)));
        Level level = new Level(OVERWORLD, false);
        Player player = new Player();
        // This first read loads the file, so the values in force before the edit are known.
        assertEquals(0.5D, PbChunkHiveLimit.getResourceYieldMultiplier());

        Files.writeString(CONFIG, "maxHivesPerChunk=-1\nresourceYieldMultiplier=abc\ncentrifugeYieldMultiplier=-1\nbeeYieldFactor.redstone=Infinity\n");
        // The owner's meta limit of 2 still holds, because the -1 written just before is not yet
        // read.
        assertEquals(2, fillChunk(level, 0, 0, player), "the edit waits for the recheck");
        Thread.sleep(10_500L);
        // maxHivesPerChunk=-1 turns the limit off, even over the owner's meta.
        for (int x = 0; x < 3; x++)
        {
            // These stand beside the two already in the chunk at y 64, five in all.
            assertTrue(place(level, new BlockPos(x, 65, 0), BEEHIVE, player));
        }
        // abc is not a number, so 0.5 stays; likewise -1 leaves the centrifuge multiplier at 2.
        assertEquals(0.5D, PbChunkHiveLimit.getResourceYieldMultiplier());
        assertEquals(2D, PbChunkHiveLimit.getCentrifugeYieldMultiplier());
        // The redstone factor 3 survives Infinity, so 10 × 3 × 0.5 = 15.
        assertEquals(15, PbChunkHiveLimit.scaleYield(10, new RandomSource(1L), honeycombOf("productivebees:redstone")));

        Files.delete(CONFIG);
        Thread.sleep(1_100L);
        PbChunkHiveLimit.getResourceYieldMultiplier();
        assertTrue(Files.exists(CONFIG), "a deleted config comes back");
    }
}
