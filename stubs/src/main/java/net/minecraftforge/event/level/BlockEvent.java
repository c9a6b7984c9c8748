// Stand-in for Forge (host): block events; the host takes back a placement that a handler cancels.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEvent
{
    public static class EntityPlaceEvent extends BlockEvent
    {
        private final Level level;
        private final BlockPos pos;
        private final BlockState state;
        private final Entity entity;
        private boolean canceled;

        /**
         * Takes level, position and state directly; Forge builds this event from a BlockSnapshot
         * and the state placed against.
         */
        public EntityPlaceEvent(Level level, BlockPos pos, BlockState state, Entity entity)
        {
            this.level = level;
            this.pos = pos;
            this.state = state;
            this.entity = entity;
        }

        public Level getLevel()
        {
            return level;
        }

        public BlockPos getPos()
        {
            return pos;
        }

        public BlockState getState()
        {
            return state;
        }

        public Entity getEntity()
        {
            return entity;
        }

        public boolean isCanceled()
        {
            return canceled;
        }

        public void setCanceled(boolean canceled)
        {
            this.canceled = canceled;
        }
    }
}
