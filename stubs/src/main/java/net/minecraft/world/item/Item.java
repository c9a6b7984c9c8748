// Stand-in for Minecraft (host): an item type.
package net.minecraft.world.item;

public class Item
{
    private final String descriptionId;

    public Item(String descriptionId)
    {
        this.descriptionId = descriptionId;
    }

    public String m_5524_()
    {
        return descriptionId;
    }
}
