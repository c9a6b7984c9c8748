// Stand-in for Minecraft (host): a player, keeping the last message shown to it as its client would.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class Player extends Entity
{
    public Component lastMessage;
    public boolean lastOnActionbar;

    public void m_5661_(Component message, boolean actionbar)
    {
        lastMessage = message;
        lastOnActionbar = actionbar;
    }
}
