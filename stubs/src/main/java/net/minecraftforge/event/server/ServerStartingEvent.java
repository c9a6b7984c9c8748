// Stand-in for Forge (host): fired once as the server starts.
package net.minecraftforge.event.server;

public class ServerStartingEvent
{
}
