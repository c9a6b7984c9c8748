// Stand-in for FTB Library (host): a chunk in a dimension, equal by value.
package dev.ftb.mods.ftblibrary.math;

public record ChunkDimPos(String dimension, int x, int z)
{
}
