// Stand-in for Productive Bees (host): the mod's hive blocks, whose block entities are beehives.
package cy.jdkdigital.productivebees.common.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class AdvancedBeehiveAbstract extends Block
{
    @Override
    public BlockEntity newBlockEntity()
    {
        return new BeehiveBlockEntity();
    }
}
