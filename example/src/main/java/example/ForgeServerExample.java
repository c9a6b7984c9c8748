// Example, not part of the patch: plays the Forge server and Productive Bees around it, against the
// stand-ins in stubs/. Run it from a working folder of its own (the README's start command uses run/).
package example;

import cy.jdkdigital.productivebees.common.block.AdvancedBeehiveAbstract;
import cy.jdkdigital.productivebees.sazdanfix.PbChunkHiveLimit;
import cy.jdkdigital.productivebees.sazdanfix.PbHiveEvents;
import dev.ftb.mods.ftbchunks.data.FTBChunksAPI;
import dev.ftb.mods.ftbchunks.data.FTBChunksTeamData;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import dev.ftb.mods.ftbteams.data.Team;
import dev.ftb.mods.ftbteams.data.TeamType;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import luckperms.LuckPermsPlugin;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

public final class ForgeServerExample
{
    public static final String OVERWORLD = "minecraft:overworld";
    public static final Block BEEHIVE = new BeehiveBlock();
    /**
     * AdvancedBeehiveAbstract is abstract, so an empty subclass stands in for a Productive Bees
     * hive. Its block entity is a BeehiveBlockEntity, like the vanilla hive's.
     */
    public static final Block ADVANCED_BEEHIVE = new AdvancedBeehiveAbstract() {};

    private ForgeServerExample()
    {
    }

    /**
     * Places a block as Forge does: its block entity is set in the chunk first, then the place event
     * goes to the patch, and a cancelled placement is taken back out. Returns whether the block stands.
     */
    public static boolean place(Level level, BlockPos pos, Block block, Player player)
    {
        // Cleared so that report shows only a message sent during this placement.
        player.lastMessage = null;
        Map<BlockPos, BlockEntity> blockEntities = level.m_46745_(pos).m_62954_();
        BlockEntity blockEntity = block.newBlockEntity();
        if (blockEntity != null)
        {
            // The block entity goes in before the event, so the new block is already in the chunk
            // while the handler runs.
            blockEntities.put(pos, blockEntity);
        }
        BlockEvent.EntityPlaceEvent event = new BlockEvent.EntityPlaceEvent(level, pos, new BlockState(block), player);
        PbHiveEvents.onHivePlace(event);
        if (event.isCanceled())
        {
            // A cancelled hive leaves no block entity behind, so later placements in this chunk
            // don't see it.
            blockEntities.remove(pos);
        }
        return !event.isCanceled();
    }

    /** A honeycomb as a hive makes it, naming its bee in {@code EntityTag.type}. */
    public static ItemStack honeycombOf(String bee)
    {
        // Only EntityTag.type is set, so the bee is named by the tag and not by the item.
        CompoundTag tag = new CompoundTag().put("EntityTag", new CompoundTag().put("type", bee));
        return new ItemStack(new Item("item.productivebees.configurable_honeycomb"), tag);
    }

    /**
     * Places hives in one layer of a chunk, vanilla and Productive Bees by turns, until one is
     * cancelled or the layer is full. Returns how many stand.
     */
    public static int fillChunk(Level level, int chunkX, int chunkZ, Player player)
    {
        // 256 positions cover the 16 by 16 columns of one chunk at y 64. For example, i = 17 in
        // chunk 1,0 gives x 17, z 1.
        for (int i = 0; i < 256; i++)
        {
            // Even steps place a vanilla hive and odd steps a Productive Bees hive, so both kinds
            // fill the same chunk.
            Block block = i % 2 == 0 ? BEEHIVE : ADVANCED_BEEHIVE;
            BlockPos pos = new BlockPos(chunkX * 16 + i % 16, 64, chunkZ * 16 + i / 16);
            boolean stands = place(level, pos, block, player);
            report(block == BEEHIVE ? "minecraft:beehive" : "productivebees:advanced_oak_beehive", pos, stands, player);
            if (!stands)
            {
                // Placements 0 to i - 1 stood, so i is the number standing. A chunk with no
                // cancellation returns 256.
                return i;
            }
        }
        return 256;
    }

    public static void main(String[] args) throws Exception
    {
        // Runs first, as on a real server; this writes the default config when none exists.
        PbHiveEvents.onServerStarting(new ServerStartingEvent());
        LuckPermsPlugin luckPerms = LuckPermsPlugin.enable();
        // A name-based UUID gives the same owner id on every run. The team id is random.
        UUID owner = UUID.nameUUIDFromBytes("sazdan".getBytes(StandardCharsets.UTF_8));
        Team team = new Team(TeamType.PLAYER, UUID.randomUUID(), "sazdan", owner);
        // Only chunk 1,0 is claimed, so chunk 0,0 shows the unclaimed message.
        FTBChunksAPI.loadManager().claim(new ChunkDimPos(OVERWORLD, 1, 0), new FTBChunksTeamData(team));
        luckPerms.setMeta(owner, "productivebees.max_hives_per_chunk", "2");
        // A joined owner is held loaded, as an online player is.
        luckPerms.join(owner);
        // false means a server-side level; a client-side level is never limited.
        Level level = new Level(OVERWORLD, false);
        Player player = new Player();

        System.out.println("== Chunk 0,0, not claimed");
        System.out.println("hives standing: " + fillChunk(level, 0, 0, player));
        System.out.println("== Chunk 1,0, claimed by sazdan, whose LuckPerms meta productivebees.max_hives_per_chunk is 2");
        System.out.println("hives standing: " + fillChunk(level, 1, 0, player));
        // x 16 lies in chunk 1,0, which is full by now. A plain block has no block entity and
        // still stands.
        BlockPos stone = new BlockPos(16, 65, 0);
        report("minecraft:stone", stone, place(level, stone, new Block(), player), player);

        System.out.println("== Yields");
        System.out.println("resourceYieldMultiplier=" + PbChunkHiveLimit.getResourceYieldMultiplier()
                + " centrifugeYieldMultiplier=" + PbChunkHiveLimit.getCentrifugeYieldMultiplier());
        // A fixed seed makes the random rounding of fractional yields repeat from run to run.
        RandomSource random = new RandomSource(42L);
        for (String bee : new String[] {"productivebees:redstone", "productivebees:iron"})
        {
            System.out.println("hive, honeycomb of " + bee + ": 100 -> "
                    + PbChunkHiveLimit.scaleYield(100, random, honeycombOf(bee)));
        }
        // Without a tag, the bee is taken from the item's description id.
        ItemStack powdery = new ItemStack(new Item("item.productivebees.honeycomb_powdery"), null);
        System.out.println("hive, item.productivebees.honeycomb_powdery without tag: 100 -> "
                + PbChunkHiveLimit.scaleYield(100, random, powdery));
        System.out.println("centrifuge: 100 -> " + PbChunkHiveLimit.scaleCentrifugeYield(100, random));
    }

    private static void report(String block, BlockPos pos, boolean stands, Player player)
    {
        System.out.println(block + " at " + pos + ": " + (stands ? "placed" : "cancelled")
                + (player.lastMessage == null ? "" : "; " + (player.lastOnActionbar ? "actionbar" : "chat")
                        + " shows: " + player.lastMessage));
    }
}
