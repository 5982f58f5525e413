/*
 * Stand-in for a non-player character: a name, a tile, and the actions the player takes on it.
 */
package net.runelite.api;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor
{
    @Getter
    private final String name;

    public NPC(String name, WorldPoint worldLocation)
    {
        super(worldLocation);
        this.name = name;
    }

    /**
     * Only records; nothing reaches the game, unlike the client.
     */
    public void interact(String action)
    {
        Static.getClient().record(name + ": " + action);
    }
}
