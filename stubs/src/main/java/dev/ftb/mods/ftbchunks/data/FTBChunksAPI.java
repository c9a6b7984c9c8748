// Stand-in for FTB Chunks (host): the claims manager, there once FTB Chunks has loaded it on server start.
package dev.ftb.mods.ftbchunks.data;

public class FTBChunksAPI
{
    private static ClaimedChunkManager manager;

    public static ClaimedChunkManager loadManager()
    {
        manager = new ClaimedChunkManager();
        return manager;
    }

    public static boolean isManagerLoaded()
    {
        return manager != null;
    }

    public static ClaimedChunkManager getManager()
    {
        return manager;
    }
}
