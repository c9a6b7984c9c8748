// Stand-in for Minecraft (host): a stack of an item, with its tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack
{
    private final Item item;
    private final CompoundTag tag;

    public ItemStack(Item item, CompoundTag tag)
    {
        this.item = item;
        this.tag = tag;
    }

    public CompoundTag m_41783_()
    {
        return tag;
    }

    public Item m_41720_()
    {
        return item;
    }
}
