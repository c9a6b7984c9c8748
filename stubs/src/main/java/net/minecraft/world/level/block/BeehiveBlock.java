// Stand-in for Minecraft (host): the vanilla beehive and bee nest.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BeehiveBlock extends Block
{
    @Override
    public BlockEntity newBlockEntity()
    {
        return new BeehiveBlockEntity();
    }
}
