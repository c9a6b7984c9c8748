// Stand-in for FTB Teams (host): a team, its id and its owner.
package dev.ftb.mods.ftbteams.data;

import java.util.UUID;

public class Team
{
    private final TeamType type;
    private final UUID id;
    private final String displayName;
    private final UUID owner;

    public Team(TeamType type, UUID id, String displayName, UUID owner)
    {
        this.type = type;
        this.id = id;
        this.displayName = displayName;
        this.owner = owner;
    }

    public TeamType getType()
    {
        return type;
    }

    public UUID getId()
    {
        return id;
    }

    public String getStringID()
    {
        return displayName + "#" + id;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public UUID getOwner()
    {
        return owner;
    }
}
