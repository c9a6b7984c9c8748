// Stand-in for Minecraft (host): the block entity of a beehive.
package net.minecraft.world.level.block.entity;

public class BeehiveBlockEntity extends BlockEntity
{
}
