/*
 * Stand-in for a 3x3 scene object such as a farming patch: its world location is its centre tile,
 * its world area the 3x3 square around it.
 */
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject
{
    public GameObject(int id, String name, WorldPoint centre, String... actions)
    {
        super(id, name, centre, actions);
    }

    /**
     * Always 3x3 here; the client uses the object's own size.
     */
    public WorldArea getWorldArea()
    {
        WorldPoint centre = getWorldLocation();
        return new WorldArea(centre.getX() - 1, centre.getY() - 1, 3, 3, centre.getPlane());
    }
}
