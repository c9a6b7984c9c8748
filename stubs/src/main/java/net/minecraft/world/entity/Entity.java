// Stand-in for Minecraft (host): anything that can place a block.
package net.minecraft.world.entity;

public class Entity
{
}
