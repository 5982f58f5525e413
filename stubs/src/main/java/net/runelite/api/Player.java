/*
 * Stand-in for a player in the scene, the local one or another.
 */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
    public Player(WorldPoint worldLocation)
    {
        super(worldLocation);
    }
}
