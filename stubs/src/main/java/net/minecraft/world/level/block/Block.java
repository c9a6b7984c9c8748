// Stand-in for Minecraft (host): a block type.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlockEntity;

public class Block
{
    /** The block entity that a placed block of this type gets, or null for none. */
    public BlockEntity newBlockEntity()
    {
        return null;
    }
}
