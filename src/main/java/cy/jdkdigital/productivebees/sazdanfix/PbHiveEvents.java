/*
 * Forge event handlers that cancel the placement of beehive blocks whenever
 * PbChunkHiveLimit.blockHivePlacement returns true, and prepare that limit's config when the
 * server starts. Both handlers catch and drop every Throwable, so errors are silently ignored.
 */
package cy.jdkdigital.productivebees.sazdanfix;

import cy.jdkdigital.productivebees.common.block.AdvancedBeehiveAbstract;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "productivebees")
public final class PbHiveEvents
{
    private PbHiveEvents()
    {
    }

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event)
    {
        try
        {
            PbChunkHiveLimit.ensureConfig();
        }
        catch (Throwable ignored)
        {
        }
    }

    @SubscribeEvent
    public static void onHivePlace(BlockEvent.EntityPlaceEvent event)
    {
        try
        {
            Entity entity = event.getEntity();
            BlockState placed = event.getState();
            // A null state gives a null block, which fails both instanceof checks below and
            // returns early.
            Block placedBlock = placed == null ? null : placed.m_60734_();
            // Matches vanilla beehives and the mod's advanced hives; any other block skips the
            // limit check.
            boolean isHive = placedBlock instanceof BeehiveBlock || placedBlock instanceof AdvancedBeehiveAbstract;
            if (!isHive)
            {
                return;
            }

            // The placing entity is passed on unchanged, even if it is null.
            if (PbChunkHiveLimit.blockHivePlacement(event.getLevel(), event.getPos(), entity))
            {
                event.setCanceled(true);
            }
        }
        catch (Throwable ignored)
        {
        }
    }
}
