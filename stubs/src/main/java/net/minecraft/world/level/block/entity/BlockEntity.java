// Stand-in for Minecraft (host): the data a block keeps beside its state.
package net.minecraft.world.level.block.entity;

public class BlockEntity
{
}
